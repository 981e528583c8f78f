/*
 * Keeps a value and a flag recording whether a strong set has happened. Both setters go through
 * setValue, which notifies subclasses only when the value differs.
 */
package com.ixvevio.core.framework;

import java.util.Objects;

/**
 * A value set strongly by the user or weakly by the library. A weak value applies only until a
 * strong one has been set.
 */
public class SmartProperty<T> {
    private T value;
    private boolean hasStrongValue;

    public SmartProperty(T defaultValue) {
        value = defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setStrongValue(T value) {
        // The flag is set before storing and is never cleared, so every later weak set is ignored.
        hasStrongValue = true;
        setValue(value);
    }

    public void setWeakValue(T value) {
        if (!hasStrongValue)
            setValue(value);
    }

    private void setValue(T newValue) {
        final T oldValue = value;
        value = newValue;
        // Objects.equals handles null on either side, so setting null over null calls no hook.
        if (!Objects.equals(oldValue, newValue))
            onValueChanged(oldValue, newValue);
    }

    protected void onValueChanged(T oldValue, T newValue) {
    }
}
