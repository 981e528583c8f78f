/*
 * Target of InvalidatableElementCallback, which calls invalidateElement on property changes.
 */
package com.ixvevio.core.framework;

/**
 * An element that can be asked to redraw.
 */
public interface IInvalidatableElement {
    void invalidateElement();
}
