/*
 * Checks each target against the type given to the constructor and silently ignores targets of
 * other types; matching targets are cast and handed to the subclass's apply or discard hook.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.core.framework.ISuspendable;
import com.ixvevio.core.framework.IUpdateSuspender;

/**
 * A style for targets of one type. It is applied to and discarded from a target under the
 * target's update suspension, so the target redraws once.
 */
public abstract class StyleBase<T extends ISuspendable> implements IStyle {
    private final Class<T> styleableType;

    protected StyleBase(Class<T> styleableType) {
        this.styleableType = styleableType;
    }

    @Override
    public void applyStyle(Object target) {
        if (styleableType.isInstance(target)) {
            final T styleable = styleableType.cast(target);
            // try-with-resources closes the suspender even when the hook throws, so the suspension
            // always ends.
            try (IUpdateSuspender suspender = styleable.suspendUpdates()) {
                applyStyleInternal(styleable);
            }
        }
    }

    @Override
    public void discardStyle(Object target) {
        if (styleableType.isInstance(target)) {
            final T styleable = styleableType.cast(target);
            // The suspender is closed in the same way as in applyStyle.
            try (IUpdateSuspender suspender = styleable.suspendUpdates()) {
                discardStyleInternal(styleable);
            }
        }
    }

    protected abstract void applyStyleInternal(T styleable);

    protected abstract void discardStyleInternal(T styleable);
}
