/*
 * A shared static list of Runnables that notifyDone runs in the order they were added.
 */
package com.Telsalor.road;

import java.util.ArrayList;
import java.util.List;

public class InterstitialEvents {

    static final List<Runnable> listeners = new ArrayList<>();

    static void notifyDone() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
