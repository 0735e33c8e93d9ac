/*
 * Drives a small InterstitialHelperBase subclass whose hooks always allow showing and whose
 * tryLoad logs "load" and returns a fixed result. The tests then check the order of the "action",
 * "load" and "done" entries in one shared log. The "done" entries come from a listener that is
 * added to InterstitialEvents before each test and cleared after it.
 */
package com.Telsalor.road;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** When show, onFinished and onFailed run the pending action, for each LoadState. */
public class InterstitialHelperBaseTest {

    private final List<String> log = new ArrayList<>();

    /**
     * Not static, so that tryLoad and the action can write to the test's log.
     */
    private class Helper extends InterstitialHelperBase {
        private final int state;
        private final boolean loads;

        Helper(int state, boolean loads) {
            this.state = state;
            this.loads = loads;
        }

        @Override protected boolean canShow(Activity activity) { return true; }
        @Override protected boolean isReady() { return true; }
        @Override protected int getState() { return state; }
        @Override protected boolean isLocked() { return false; }
        @Override protected void release() { }

        @Override
        protected boolean tryLoad() {
            log.add("load");
            return loads;
        }

        /**
         * Passes a new action that logs "action" and returns show's own result.
         */
        boolean show() {
            return show(() -> log.add("action"));
        }
    }

    @Before
    public void listen() {
        InterstitialEvents.listeners.add(() -> log.add("done"));
    }

    @After
    public void clear() {
        InterstitialEvents.listeners.clear();
    }

    @Test
    public void showRunsTheActionBeforeOrRightAfterTheLoad() {
        assertTrue(new Helper(LoadState.BEFORE_SHOW, true).show());
        // With BEFORE_SHOW, the action and its done come before tryLoad is called.
        assertEquals(List.of("action", "done", "load"), log);

        log.clear();
        assertTrue(new Helper(LoadState.AFTER_SHOW, true).show());
        assertEquals(List.of("load", "action", "done"), log);

        log.clear();
        // With ON_FINISHED and a failed load, show returns false but still runs the action right
        // after the load. The later onFinished only logs another done.
        Helper failed = new Helper(LoadState.ON_FINISHED, false);
        assertFalse(failed.show());
        failed.onFinished();
        assertEquals(List.of("load", "action", "done", "done"), log);
    }

    @Test
    public void theAdsEndRunsAPendingActionOnce() {
        Helper finishing = new Helper(LoadState.ON_FINISHED, true);
        assertTrue(finishing.show());
        // onFailed while waiting for ON_FINISHED logs done and keeps the action pending. The first
        // onFinished runs the action, and the second only logs done.
        finishing.onFailed();
        assertEquals(List.of("load", "done"), log);
        finishing.onFinished();
        finishing.onFinished();
        assertEquals(List.of("load", "done", "action", "done", "done"), log);

        log.clear();
        Helper failing = new Helper(LoadState.ON_FAILED, true);
        failing.show();
        // With ON_FAILED, the action runs in onFailed, and the later onFinished does not run it
        // again.
        failing.onFailed();
        failing.onFinished();
        assertEquals(List.of("load", "action", "done", "done"), log);
    }
}
