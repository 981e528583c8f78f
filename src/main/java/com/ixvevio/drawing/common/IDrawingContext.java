/*
 * Named drawing kind, with AREA and LINE as the named constants.
 */
package com.ixvevio.drawing.common;

/**
 * The kind of primitive being drawn, area or line.
 */
public interface IDrawingContext {
    String AREA = "area";
    String LINE = "line";

    String getName();
}
