/*
 * Holds the Playing and Paused states; tests send their names as broadcast extras.
 */
package com.Telsalor.road;

public class PlaybackEvents {

    public enum PlaybackEvent {
        Playing,
        Paused
    }
}
