/*
 * Stand-in for the ad network's interstitial, which is not had here: a plain dialog shows in the
 * ad's place, and closing it finishes the ad.
 */
package com.Telsalor.road;

import android.app.Activity;
import android.app.AlertDialog;

public class InterstitialHelper extends InterstitialHelperBase {

    private final Activity activity;

    public InterstitialHelper(final Activity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean canShow(final Activity activity) {
        return true;
    }

    @Override
    protected boolean isReady() {
        return true;
    }

    @Override
    protected int getState() {
        return LoadState.ON_FINISHED;
    }

    @Override
    protected boolean isLocked() {
        return false;
    }

    @Override
    protected boolean tryLoad() {
        new AlertDialog.Builder(activity)
                .setMessage("Ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(dialog -> onFinished())
                .show();
        return true;
    }

    @Override
    protected void release() {
    }
}
