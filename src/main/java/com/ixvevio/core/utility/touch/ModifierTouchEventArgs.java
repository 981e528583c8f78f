/*
 * Pairs a fixed publisher and receiver with a mutable event slot and handled flag, which are
 * filled again for each event.
 */
package com.ixvevio.core.utility.touch;

import android.view.MotionEvent;

/**
 * The event being routed and whether a receiver has handled it. One instance lives as long as its
 * subscription, so clear() resets the event state only.
 */
public class ModifierTouchEventArgs {
    public final IPublishMotionEvents source;
    public final IReceiveMotionEvents target;
    public MotionEvent e;
    public boolean isHandled;

    public ModifierTouchEventArgs(IPublishMotionEvents source, IReceiveMotionEvents target) {
        this.source = source;
        this.target = target;
    }

    /**
     * Setting e to null drops the reference to the last MotionEvent between events, and the reset
     * flag lets the next receiver start unhandled.
     */
    public void clear() {
        e = null;
        isHandled = false;
    }
}
