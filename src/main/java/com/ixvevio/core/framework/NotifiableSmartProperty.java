/*
 * Hooks SmartProperty's change notification to a redraw request.
 */
package com.ixvevio.core.framework;

/**
 * A smart property that asks its element to redraw when its value changes.
 */
public class NotifiableSmartProperty<T> extends SmartProperty<T> {
    private final InvalidatableElementCallback callback;

    public NotifiableSmartProperty(InvalidatableElementCallback callback, T defaultValue) {
        super(defaultValue);
        this.callback = callback;
    }

    /**
     * Reached only when the stored value really changes, whether set strongly or weakly, so
     * setting an equal value causes no redraw.
     */
    @Override
    protected void onValueChanged(T oldValue, T newValue) {
        callback.invalidate();
    }
}
