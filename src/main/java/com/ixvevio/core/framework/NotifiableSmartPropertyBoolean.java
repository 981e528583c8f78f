/*
 * The boolean counterpart of NotifiableSmartProperty, without boxing. SmartPropertyBoolean calls
 * onValueChanged only on a real change, and this class turns that call into a redraw request.
 */
package com.ixvevio.core.framework;

/**
 * A smart boolean that asks its element to redraw when its value changes.
 */
public class NotifiableSmartPropertyBoolean extends SmartPropertyBoolean {
    private final InvalidatableElementCallback callback;

    public NotifiableSmartPropertyBoolean(InvalidatableElementCallback callback) {
        // The one-argument form starts the value at false.
        this(callback, false);
    }

    public NotifiableSmartPropertyBoolean(InvalidatableElementCallback callback, boolean defaultValue) {
        super(defaultValue);
        this.callback = callback;
    }

    /**
     * For example, with default false, a weak set to true redraws once, and a later strong set to
     * true does not.
     */
    @Override
    protected void onValueChanged(boolean oldValue, boolean newValue) {
        callback.invalidate();
    }
}
