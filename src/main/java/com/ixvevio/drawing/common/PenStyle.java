/*
 * Immutable pen description holding an int color, a float thickness and a visibility flag, all set
 * once by the constructor.
 */
package com.ixvevio.drawing.common;

public class PenStyle {
    private final int color;
    private final float thickness;
    private final boolean isVisible;

    public PenStyle(int color, float thickness, boolean isVisible) {
        this.color = color;
        this.thickness = thickness;
        this.isVisible = isVisible;
    }

    public int getColor() {
        return color;
    }

    public float getThickness() {
        return thickness;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
