/*
 * Separate entry points for touch and generic motion events, mirroring the Android View callbacks.
 */
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

/**
 * Takes an event from a publisher to its receivers; returns whether a receiver handled it.
 */
public interface IMotionEventDispatcher {
    boolean onTouchEvent(MotionEvent e);

    boolean onGenericMotionEvent(MotionEvent e);
}
