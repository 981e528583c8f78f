/*
 * Drawing one series takes a begin call, any number of line or band iterations, and an end call.
 * Coordinates come as parallel x and y DoubleValues, and each iteration names a drawing context,
 * such as the area or line ones from DrawingContextFactory.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/**
 * Turns a series' pixel coordinates into drawing primitives, between beginDraw and endDraw.
 */
public interface ISeriesDrawingManager {
    void beginDraw(IRenderContext2D renderContext, ISeriesRenderPassData renderPassData);

    /**
     * Fills the band between the y and y1 lines: with the first brush where y lies above y1, with
     * the second elsewhere.
     */
    void iterateBandArea(IDrawingContext drawingContext, IBrush2D brush, IBrush2D brush1, DoubleValues xCoords, DoubleValues yCoords, DoubleValues y1Coords, boolean isDigitalLine, boolean closeGaps, boolean isDigitalLine1);

    void iterateLines(IDrawingContext drawingContext, IPen2D pen, DoubleValues xCoords, DoubleValues yCoords, boolean isDigitalLine, boolean closeGaps);

    /**
     * Same as the pen-only overload, but the point colours come from the stroke palette provider.
     */
    void iterateLines(IDrawingContext drawingContext, IPen2D pen, DoubleValues xCoords, DoubleValues yCoords, IStrokePaletteProvider paletteProvider, boolean isDigitalLine, boolean closeGaps);

    void endDraw();
}
