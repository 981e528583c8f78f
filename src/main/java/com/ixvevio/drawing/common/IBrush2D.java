/*
 * Read-only view of a created brush's color and opacity.
 */
package com.ixvevio.drawing.common;

public interface IBrush2D {
    int getColor();

    float getOpacity();
}
