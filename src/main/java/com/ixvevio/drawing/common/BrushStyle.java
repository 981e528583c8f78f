/*
 * Immutable brush description holding an int color and a visibility flag, both fixed at
 * construction.
 */
package com.ixvevio.drawing.common;

public class BrushStyle {
    private final int color;
    private final boolean isVisible;

    public BrushStyle(int color, boolean isVisible) {
        this.color = color;
        this.isVisible = isVisible;
    }

    public int getColor() {
        return color;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
