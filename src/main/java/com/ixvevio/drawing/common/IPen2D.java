/*
 * Read-only view of a created pen's color, thickness and opacity.
 */
package com.ixvevio.drawing.common;

public interface IPen2D {
    int getColor();

    float getThickness();

    float getOpacity();
}
