/*
 * Wraps an element so that the notifiable smart properties can ask it to redraw without knowing
 * its type.
 */
package com.ixvevio.core.framework;

/**
 * Asks its element to redraw when a notifiable property changes.
 */
public class InvalidatableElementCallback {
    private final IInvalidatableElement element;

    public InvalidatableElementCallback(IInvalidatableElement element) {
        this.element = element;
    }

    public void invalidate() {
        element.invalidateElement();
    }
}
