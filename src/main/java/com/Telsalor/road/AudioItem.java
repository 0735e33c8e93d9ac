/*
 * A Parcelable with no state: writeToParcel writes nothing and CREATOR always builds a fresh
 * AudioItem, so any parcelled item comes back as a new blank instance.
 */
package com.Telsalor.road;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(final Parcel in) {
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(final int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
    }
}
