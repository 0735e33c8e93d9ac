/*
 * Builds a one-column list whose rows are the texts of the SUBLINKS strings. Tapping row i hands
 * links[i] to the interstitial helper, which decides when that link opens, so a tap never starts
 * the link by itself. onCreate registers the shared audio receiver before creating the helper, and
 * onDestroy unregisters that same receiver.
 */
package com.Telsalor.road;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** The app's start: a list of the store links; a tap shows the interstitial, then opens the link. */
public class MainActivity extends Activity {

    /**
     * Row labels. Index i here must match index i in links, because the click handler uses one row
     * position for both arrays.
     */
    private static final int[] SUBLINKS = {
        R.string.Market305853_sublink,
        R.string.Market305854_sublink,
        R.string.Market305855_sublink,
        R.string.Market305857_sublink,
        R.string.Market305858_sublink,
        R.string.Market305859_sublink,
        R.string.Market305860_sublink,
        R.string.Market305861_sublink,
        R.string.Market305862_sublink,
        R.string.Market305863_sublink,
        R.string.Googleplay_1599545318_a3aa613d24_sublink,
        R.string.Googleplay_1599545349_9e41fe6fa3_sublink,
        R.string.Googleplay_1599545439_87f4c8d875_sublink,
        R.string.Googleplay_1599545480_e931e393e1_sublink,
        R.string.Googleplay_1599545929_d72f5ce569_sublink,
        R.string.Googleplay_1599545977_3984cda54e_sublink,
        R.string.Googleplay_1599546046_ea95821e4d_sublink,
    };

    /** The link actions, in the order of SUBLINKS. */
    private final Runnable[] links = {
        () -> new Market305853().runIntent(this),
        () -> new Market305854().runIntent(this),
        () -> new Market305855().runIntent(this),
        () -> new Market305857().runIntent(this),
        () -> new Market305858().runIntent(this),
        () -> new Market305859().runIntent(this),
        () -> new Market305860().runIntent(this),
        () -> new Market305861().runIntent(this),
        () -> new Market305862().runIntent(this),
        () -> new Market305863().runIntent(this),
        () -> new Googleplay_1599545318_a3aa613d24().runIntent(this),
        () -> new Googleplay_1599545349_9e41fe6fa3().runIntent(this),
        () -> new Googleplay_1599545439_87f4c8d875().runIntent(this),
        () -> new Googleplay_1599545480_e931e393e1().runIntent(this),
        () -> new Googleplay_1599545929_d72f5ce569().runIntent(this),
        () -> new Googleplay_1599545977_3984cda54e().runIntent(this),
        () -> new Googleplay_1599546046_ea95821e4d().runIntent(this),
    };

    /**
     * Set in onCreate before the list gets its click listener, so every tap finds it non-null.
     */
    private InterstitialHelperBase interstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver lives in a static field of InterstitialHelperBase so that onDestroy can
        // unregister the same instance. Its filter's action is the empty string, so a broadcast
        // with any other action, such as "other" in the test, does not reach it.
        InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
        interstitial = new InterstitialHelper(this);

        String[] rows = new String[SUBLINKS.length];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = getString(SUBLINKS[i]);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        // position indexes rows and links alike, so tapping row i passes link i to show, which may
        // run it later.
        list.setOnItemClickListener((parent, view, position, id) -> interstitial.show(links[position]));
        setContentView(list);
    }

    @Override
    protected void onDestroy() {
        // After this, Paused broadcasts no longer clear InterstitialHelperBase.awaitingItem, as
        // MainActivityTest checks.
        unregisterReceiver(InterstitialHelperBase.audioReceiver);
        super.onDestroy();
    }
}
