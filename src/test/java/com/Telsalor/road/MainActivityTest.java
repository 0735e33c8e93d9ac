/*
 * Runs the real MainActivity under Robolectric with the dialog interstitial. Rows are tapped
 * through the ListView, the dialog's Close button finishes the ad, and the next started Intent
 * shows which link opened. Static state shared with the app (the store, awaitingItem and the
 * InterstitialEvents listeners) is reset after each test so that changes do not leak into other
 * tests.
 */
package com.Telsalor.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The app as a user runs it: MainActivity started, its rows tapped, the interstitial closed. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    @Before
    public void start() {
        // setup() runs onCreate through onResume, so the list and the audio receiver exist before
        // each test starts.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = (ListView) shadowOf(activity).getContentView();
    }

    @After
    public void restore() {
        MarketLinks.store = "google";
        InterstitialHelperBase.awaitingItem = false;
        InterstitialEvents.listeners.clear();
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    private void tap(String sublink) {
        // Rows are found by their text, so tests name a row by its sublink, not by its index.
        int position = rows().indexOf(sublink);
        list.performItemClick(null, position, position);
    }

    private void closeInterstitial() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row labelled sublink and closes the interstitial: the link that opened, or null. */
    private String open(String sublink) {
        tap(sublink);
        closeInterstitial();
        // getNextStartedActivity consumes the intent it returns, so each open sees only what it
        // started; null means nothing started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    private int marketEvents() {
        int events = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // The Analytics stub logs category, then a space, then action, so this counts the
            // events whose category is Market.
            events += item.msg.startsWith("Market ") ? 1 : 0;
        }
        return events;
    }

    /** No store app: only a browser takes ACTION_VIEW, for http and https. */
    private void noStoreApp() throws Exception {
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // registered activity matches the intent, which drives the fallback cases below.
        shadowOf(activity.getApplication()).checkActivities(true);
    }

    @Test
    public void listsEachLinkBySublinkAndOpensItOnGooglePlay() {
        List<String> rows = rows();
        // All 17 labels are distinct, so indexOf in tap finds the intended row.
        assertEquals(17, new HashSet<>(rows).size());
        for (String sublink : rows) {
            assertEquals("market://" + sublink, open(sublink));
        }
        assertEquals(17, marketEvents());
    }

    @Test
    public void googlePlayFallsBackToItsWebPages() throws Exception {
        noStoreApp();
        assertEquals("http://play.google.com/store/apps/details?id=com.Telsalor.road", open("details?id=com.Telsalor.road"));
        assertEquals("http://play.google.com/store/apps/developer?id=Telsalor", open("developer?id=Telsalor"));
        assertEquals("https://play.google.com/store/apps/dev?id=6720847872553662727", open("dev?id=6720847872553662727"));
        assertEquals("http://play.google.com/store/search?q=road+trip+games", open("search?q=road+trip+games"));
    }

    @Test
    public void amazonOpensItsStoreOnlyForAPackage() throws Exception {
        MarketLinks.store = "amazon";
        assertEquals("amzn://apps/com.Telsalor.road", open("details?id=com.Telsalor.road"));
        noStoreApp();
        // With only a browser installed, the package link falls back to Amazon's web page, and
        // &hl=en is dropped because only the id is kept.
        assertEquals("http://www.amazon.com/gp/mas/dl/com.Telsalor.roadkids", open("details?id=com.Telsalor.roadkids&hl=en"));
        // A sublink that names no package opens nothing and shows the unable_to_open_market_link
        // toast. Only the two package links count as Market events.
        assertNull(open("developer?id=Telsalor"));
        assertEquals(activity.getString(R.string.unable_to_open_market_link), ShadowToast.getTextOfLatestToast());
        assertEquals(2, marketEvents());
    }

    @Test
    public void anotherStoreOpensItsOwnLinkOnlyForAPackage() {
        MarketLinks.store = "samsung";
        // The link is other_store_link formatted with the package id. A search sublink has no
        // package, so nothing opens and, unlike the Amazon case, no toast appears.
        assertEquals(activity.getString(R.string.other_store_link, "com.Telsalor.road"), open("details?id=com.Telsalor.road"));
        assertNull(open("search?q=road+trip+games"));
        assertNull(ShadowToast.getLatestToast());
        assertEquals(1, marketEvents());
    }

    @Test
    public void theInterstitialShowsBeforeTheLinkOpens() {
        int[] done = {0};
        InterstitialEvents.listeners.add(() -> done[0]++);
        tap("details?id=com.Telsalor.road");
        // While the dialog shows, the link has not started and no done listener has run.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, done[0]);

        closeInterstitial();
        assertEquals("market://details?id=com.Telsalor.road", shadowOf(activity).getNextStartedActivity().getDataString());
        // Closing the dialog starts exactly one activity and runs the done listeners once.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, done[0]);
    }

    private void broadcast(String action, PlaybackEvents.PlaybackEvent event) {
        // The event name goes under the extra key "", and the action "" matches the receiver's
        // filter.
        activity.sendBroadcast(new Intent(action).putExtra("", event.name()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPausedBroadcastEndsTheWaitForAnItem() {
        InterstitialHelperBase.awaitingItem = true;
        broadcast("", PlaybackEvents.PlaybackEvent.Playing);
        // Playing, and a Paused sent with another action, both leave awaitingItem set; only a
        // Paused with action "" clears it.
        broadcast("other", PlaybackEvents.PlaybackEvent.Paused);
        assertTrue(InterstitialHelperBase.awaitingItem);
        broadcast("", PlaybackEvents.PlaybackEvent.Paused);
        assertFalse(InterstitialHelperBase.awaitingItem);

        InterstitialHelperBase.awaitingItem = true;
        // destroy unregisters the receiver, so the same broadcast no longer clears the flag.
        controller.destroy();
        broadcast("", PlaybackEvents.PlaybackEvent.Paused);
        assertTrue(InterstitialHelperBase.awaitingItem);
    }
}
