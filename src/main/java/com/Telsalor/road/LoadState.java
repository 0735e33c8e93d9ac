package com.Telsalor.road;

/** The moment at which InterstitialHelperBase runs the pending action. */
public final class LoadState {
    /** In show, before the ad is loaded. */
    public static final int BEFORE_SHOW = 0;
    /** In show, right after a load that showed the ad. */
    public static final int AFTER_SHOW = 1;
    /** In onFinished, once the ad is closed. */
    public static final int ON_FINISHED = 2;
    /** In onFailed, or in onFinished. */
    public static final int ON_FAILED = 3;
}
