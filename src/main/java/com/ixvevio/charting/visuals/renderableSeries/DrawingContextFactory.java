/*
 * Hands out one shared drawing context for areas and one for lines, each a lambda returning the
 * matching IDrawingContext constant; the class cannot be instantiated.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IDrawingContext;

/**
 * The drawing contexts a series draws its primitives in.
 */
public final class DrawingContextFactory {
    private static final IDrawingContext AREA = () -> IDrawingContext.AREA;
    private static final IDrawingContext LINE = () -> IDrawingContext.LINE;

    private DrawingContextFactory() {
    }

    public static IDrawingContext getAreaDrawingContext() {
        return AREA;
    }

    public static IDrawingContext getLineDrawingContext() {
        return LINE;
    }
}
