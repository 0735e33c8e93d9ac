/*
 * Picks a store from the static store string and turns a Play-style sublink into links for other
 * stores. extractPackageName pulls out the package id, getOtherStoreLink formats that id into the
 * other_store_link string, and openLink starts ACTION_VIEW with a web URI as fallback.
 */
package com.Telsalor.road;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MarketLinks {

    /** The store this build is for: "google" (the default), "amazon", or another store's name. */
    static String store = "google";

    static boolean isAmazonStore() {
        return "amazon".equals(store);
    }

    static boolean isOtherStore() {
        return !"google".equals(store) && !isAmazonStore();
    }

    /** The id of a details?id=… sublink, up to any &; "" for any other sublink. */
    static String extractPackageName(String subLink) {
        Uri uri = Uri.parse("market://" + subLink);
        String id = "details".equals(uri.getHost()) ? uri.getQueryParameter("id") : null;
        return id == null ? "" : id;
    }

    /** The other store's page for the sublink's package, or null when it names none. */
    static String getOtherStoreLink(Context context, String subLink) {
        String packageName = extractPackageName(subLink);
        return packageName.length() > 0 ? context.getString(R.string.other_store_link, packageName) : null;
    }

    /** Opens uri, or webUri where no app takes uri. */
    static void openLink(Context context, String uri, String webUri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            // This second start is not caught, so an ActivityNotFoundException thrown here reaches
            // the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
        }
    }
}
