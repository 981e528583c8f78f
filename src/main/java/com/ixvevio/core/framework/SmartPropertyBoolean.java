/*
 * Primitive boolean version of SmartProperty: a strong set locks out every later weak set, and
 * onValueChanged fires only on a real change.
 */
package com.ixvevio.core.framework;

/**
 * A boolean set strongly by the user or weakly by the library. A weak value applies only until a
 * strong one has been set.
 */
public class SmartPropertyBoolean {
    private boolean value;
    private boolean hasStrongValue;

    public SmartPropertyBoolean(boolean defaultValue) {
        value = defaultValue;
    }

    public boolean getValue() {
        return value;
    }

    public void setStrongValue(boolean value) {
        // Once set, the flag stays set for the life of the object.
        hasStrongValue = true;
        setValue(value);
    }

    public void setWeakValue(boolean value) {
        // For example, with default false, a strong set to false, then a weak set to true: the
        // value stays false and no hook fires.
        if (!hasStrongValue)
            setValue(value);
    }

    private void setValue(boolean newValue) {
        final boolean oldValue = value;
        value = newValue;
        if (oldValue != newValue)
            onValueChanged(oldValue, newValue);
    }

    protected void onValueChanged(boolean oldValue, boolean newValue) {
    }
}
