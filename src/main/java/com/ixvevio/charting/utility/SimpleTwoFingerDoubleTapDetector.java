/*
 * Holds the callback interface invoked for a two-finger double tap.
 */
package com.ixvevio.charting.utility;

/**
 * Detects a double tap made with two fingers.
 */
public class SimpleTwoFingerDoubleTapDetector {
    public interface OnTwoFingerDoubleTapListener {
        void onTwoFingerDoubleTap();
    }
}
