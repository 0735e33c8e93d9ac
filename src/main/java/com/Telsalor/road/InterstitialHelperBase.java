/*
 * Base for an interstitial helper: show stores a completion callback, asks the subclass to load
 * through tryLoad, and uses getState to decide whether the callback runs at once or later through
 * onFinished or onFailed. InterstitialEvents.notifyDone is sent whenever show returns without
 * waiting, and from onFinished and onFailed. The static fields are shared by every instance of
 * every subclass, and the nested receiver writes currentItem while awaitingItem is set.
 */
package com.Telsalor.road;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

    /**
     * Cleared right after it runs, so one stored callback runs at most once even when several
     * paths reach runPendingAction.
     */
    private Runnable pendingAction;
    static AudioItem currentItem;
    static boolean awaitingItem;
    static Context context;
    static AudioServiceReceiver audioReceiver;
    static android.support.v4.content.c localBroadcastManager;
    boolean active = true;

    abstract protected boolean canShow(final Activity activity);

    abstract protected boolean isReady();

    abstract protected int getState();

    abstract protected boolean isLocked();

    abstract protected boolean tryLoad();

    abstract protected void release();

    private void runPendingAction() {
        if (pendingAction != null)
        {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public String getHelperName() {
        return "developer_forgot_about_this_one";
    }

    public final boolean show(final Runnable onFinished)
    {
        pendingAction = onFinished;
        // The pending action may be set to run before anything is shown
        if (getState() == LoadState.BEFORE_SHOW)
        {
            runPendingAction();
            InterstitialEvents.notifyDone();
        }

        boolean shown = tryLoad();

        // Returning true here leaves the callback for onFinished or onFailed; if the state is
        // already AFTER_SHOW, it runs immediately below instead.
        if (shown && getState() != LoadState.AFTER_SHOW)
        {
            return true;
        }

        runPendingAction();
        InterstitialEvents.notifyDone();

        return shown;
    }

    protected final void onFinished()
    {
        if (getState() == LoadState.ON_FINISHED || getState() == LoadState.ON_FAILED) {
            runPendingAction();
        }
        InterstitialEvents.notifyDone();
    }

    protected final void onFailed()
    {
        // Unlike onFinished, only ON_FAILED runs the callback, while notifyDone is sent in every
        // case.
        if (getState() == LoadState.ON_FAILED) {
            runPendingAction();
        }
        InterstitialEvents.notifyDone();
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null || !"".equals(intent.getAction())) {
                return;
            }
            final String event = intent.getStringExtra("");
            // Enum valueOf throws if the extra is null or names no PlaybackEvent constant.
            switch (PlaybackEvents.PlaybackEvent.valueOf(event)) {
                case Paused:
                    // Only the first Paused event after awaitingItem is set stores an item,
                    // because the flag is cleared at once.
                    if (awaitingItem)
                    {
                        currentItem = intent.getParcelableExtra("");
                        awaitingItem = false;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
