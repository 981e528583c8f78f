// Stand-in for the renderer (render context, asset manager and series drawing manager) that a
// chart surface draws with. It draws nothing: it records each primitive it is asked to draw, with
// its colour and pixel coordinates. A pen or brush of a missing or hidden style records nothing.
package com.ixvevio.drawing.common;

import com.ixvevio.charting.visuals.renderableSeries.ISeriesDrawingManager;
import com.ixvevio.charting.visuals.renderableSeries.PaletteStrokePen;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.core.model.DoubleValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecordingRenderContext2D implements IRenderContext2D, IAssetManager2D, ISeriesDrawingManager {
    /**
     * One drawn primitive: a band between y and y1, or a line along y, in one colour per point.
     */
    public static class Primitive {
        public final String kind;
        public final int[] colors;
        public final double[] x;
        public final double[] y;
        public final double[] y1;

        Primitive(String kind, int[] colors, double[] x, double[] y, double[] y1) {
            this.kind = kind;
            this.colors = colors;
            this.x = x;
            this.y = y;
            this.y1 = y1;
        }
    }

    private static class Tool implements IPen2D, IBrush2D {
        final int color;
        final float thickness;
        final float opacity;
        final boolean isVisible;

        Tool(int color, float thickness, float opacity, boolean isVisible) {
            this.color = color;
            this.thickness = thickness;
            this.opacity = opacity;
            this.isVisible = isVisible;
        }

        @Override
        public int getColor() {
            return color;
        }

        @Override
        public float getThickness() {
            return thickness;
        }

        @Override
        public float getOpacity() {
            return opacity;
        }
    }

    public final List<Primitive> primitives = new ArrayList<>();
    private boolean isDrawing;

    @Override
    public IPen2D createPen(PenStyle penStyle, float opacity) {
        return penStyle == null ? new Tool(0, 0, opacity, false) : new Tool(penStyle.getColor(), penStyle.getThickness(), opacity, penStyle.isVisible());
    }

    @Override
    public IBrush2D createBrush(BrushStyle brushStyle, BrushMappingMode mappingMode, float opacity) {
        return brushStyle == null ? new Tool(0, 0, opacity, false) : new Tool(brushStyle.getColor(), 0, opacity, brushStyle.isVisible());
    }

    private static boolean isVisible(Object tool) {
        return !(tool instanceof Tool) || ((Tool) tool).isVisible;
    }

    private static double[] copy(DoubleValues values) {
        return Arrays.copyOf(values.getItemsArray(), values.size());
    }

    @Override
    public void beginDraw(IRenderContext2D renderContext, ISeriesRenderPassData renderPassData) {
        isDrawing = true;
    }

    @Override
    public void iterateBandArea(IDrawingContext drawingContext, IBrush2D brush, IBrush2D brush1, DoubleValues xCoords, DoubleValues yCoords, DoubleValues y1Coords, boolean isDigitalLine, boolean closeGaps, boolean isDigitalLine1) {
        if (!isDrawing)
            throw new IllegalStateException("iterateBandArea outside beginDraw");
        if (!isVisible(brush))
            return;
        final int[] colors = new int[xCoords.size()];
        for (int i = 0; i < colors.length; i++)
            colors[i] = yCoords.getItemsArray()[i] <= y1Coords.getItemsArray()[i] ? brush.getColor() : brush1.getColor();
        primitives.add(new Primitive(drawingContext.getName(), colors, copy(xCoords), copy(yCoords), copy(y1Coords)));
    }

    @Override
    public void iterateLines(IDrawingContext drawingContext, IPen2D pen, DoubleValues xCoords, DoubleValues yCoords, boolean isDigitalLine, boolean closeGaps) {
        iterateLines(drawingContext, pen, xCoords, yCoords, null, isDigitalLine, closeGaps);
    }

    @Override
    public void iterateLines(IDrawingContext drawingContext, IPen2D pen, DoubleValues xCoords, DoubleValues yCoords, IStrokePaletteProvider paletteProvider, boolean isDigitalLine, boolean closeGaps) {
        if (!isDrawing)
            throw new IllegalStateException("iterateLines outside beginDraw");
        if (!isVisible(pen))
            return;
        final int[] colors = new int[xCoords.size()];
        for (int i = 0; i < colors.length; i++) {
            IPen2D pointPen = pen;
            if (paletteProvider != null && pen instanceof PaletteStrokePen)
                pointPen = ((PaletteStrokePen) pen).getPenForColor(paletteProvider.getStrokeColors().getItemsArray()[i]);
            colors[i] = pointPen.getColor();
        }
        primitives.add(new Primitive(drawingContext.getName(), colors, copy(xCoords), copy(yCoords), null));
    }

    @Override
    public void endDraw() {
        isDrawing = false;
    }
}
