/*
 * Draws one layer of a stacked mountain chart: a filled band between this series' Y coordinates
 * and the previous layer's Y coordinates, then an outline along its own top edge, then point
 * markers. internalUpdate runs the base update and copies the digital-line flag into the
 * StackedMountainRenderPassData, and internalDraw reads the flag back from that data rather than
 * from the live property. As an IStackedRenderableSeries it reports itself as its own first data
 * series and first render pass data, so a stacking collection can query and restack it like any
 * other layer. Showing or hiding the layer invalidates its render pass data so the stack is
 * rebuilt.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.NearestXyPointProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.StackedMountainHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IStrokePaletteProvider;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.core.common.Size;
import com.ixvevio.core.framework.NotifiableSmartPropertyBoolean;
import com.ixvevio.core.framework.SmartPropertyBoolean;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IBrush2D;
import com.ixvevio.drawing.common.IDrawingContext;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

import java.util.List;

public class StackedMountainRenderableSeries extends BaseMountainRenderableSeries implements IStackedRenderableSeries
{
    /**
     * Changing this value calls invalidateElementCallback to request a redraw; the value reaches
     * drawing only when internalUpdate copies it into the render pass data.
     */
    protected final SmartPropertyBoolean isDigitalLineProperty = new NotifiableSmartPropertyBoolean(invalidateElementCallback);

    public StackedMountainRenderableSeries()
    {
        // The default wiring uses a stacked-mountain render pass data, hit provider and
        // nearest-XY-point provider; internalDraw and internalUpdate rely on the render pass data
        // being of this type.
        this(new StackedMountainRenderPassData(), new StackedMountainHitProvider(), new NearestXyPointProvider());
    }

    protected StackedMountainRenderableSeries(
            StackedMountainRenderPassData stackedMountainRenderPassData,
            IHitProvider stackedMountainHitProvider,
            INearestPointProvider nearestPointProvider)
    {
        super(stackedMountainRenderPassData, stackedMountainHitProvider, nearestPointProvider);

        // Hiding or showing a layer changes what lies under the layers stacked on it, so the
        // render pass data is invalidated and rebuilt on the next pass.
        addIsVisibleChangeListener(core -> invalidateRenderPassData());
    }

    @Override
    public IDataSeries getFirstDataSeries()
    {
        // A single layer is the only member of its own stack, so its own data series is the first
        // one.
        return getDataSeries();
    }

    @Override
    public ISeriesRenderPassData getFirstRenderPassData()
    {
        return getCurrentRenderPassData();
    }

    @Override
    public final boolean hasValidRenderPassData()
    {
        // The stacking collection ORs this across its visible children to decide whether a restack
        // can run at all.
        return getCurrentRenderPassData().isValid();
    }

    @Override
    protected void internalDraw(IRenderContext2D renderContext, IAssetManager2D assetManager,
                                ISeriesRenderPassData renderPassData)
    {
        float opacity = getOpacity();
        // A fully transparent layer returns before anything is drawn, point markers included.
        if (opacity == 0f)
        {
            return;
        }

        PenStyle strokeStyle = getStrokeStyle();
        BrushStyle areaStyle = getAreaStyle();
        // The method returns only when neither style is visible; a visible area alone or a visible
        // stroke alone is enough to continue.
        if (!(strokeStyle != null && strokeStyle.isVisible()) && !(areaStyle != null && areaStyle.isVisible()))
        {
            return;
        }

        // This cast relies on the render pass data created in the constructor being a
        // StackedMountainRenderPassData.
        StackedMountainRenderPassData mountainRenderData = (StackedMountainRenderPassData)renderPassData;

        ISeriesDrawingManager renderer = getServices().getService(ISeriesDrawingManager.class);
        // A single beginDraw/endDraw pair wraps both the area pass and the line pass.
        renderer.beginDraw(renderContext, mountainRenderData);

        // draw the area
        {
            IDrawingContext context = DrawingContextFactory.getAreaDrawingContext();

            // create the brush
            IBrush2D brush = assetManager.createBrush(areaStyle, getAreaBrushMappingMode(), opacity);

            boolean isDigitalLine = mountainRenderData.isDigitalLine;
            boolean closeGaps = mountainRenderData.closeGaps;

            // The band is filled between this layer's yCoords and the previous layer's
            // prevSeriesYCoords, with the same brush passed for both fill arguments.
            renderer.iterateBandArea(context, brush, brush,
                    mountainRenderData.xCoords, mountainRenderData.yCoords, mountainRenderData.prevSeriesYCoords,
                    isDigitalLine, closeGaps, false);
        }

        // draw the line
        {
            IDrawingContext context = DrawingContextFactory.getLineDrawingContext();

            // create the pen
            IPen2D pen = assetManager.createPen(strokeStyle, opacity);

            boolean isDigitalLine = mountainRenderData.isDigitalLine;
            boolean closeGaps = mountainRenderData.closeGaps;

            final IPaletteProvider paletteProvider = getPaletteProvider();

            // With a stroke palette provider the pen is wrapped in a PaletteStrokePen and the
            // provider is passed along so each point can get its own stroke colour; any other
            // provider leaves the line in the plain pen.
            if (paletteProvider instanceof IStrokePaletteProvider)
            {
                IStrokePaletteProvider strokePaletteProvider = (IStrokePaletteProvider)paletteProvider;
                IPen2D strokePalettePen = new PaletteStrokePen(assetManager, pen);
                renderer.iterateLines(context, strokePalettePen, mountainRenderData.xCoords, mountainRenderData.yCoords, strokePaletteProvider, isDigitalLine, closeGaps);
            }
            else
            {
                renderer.iterateLines(context, pen, mountainRenderData.xCoords, mountainRenderData.yCoords, isDigitalLine, closeGaps);
            }
        }

        renderer.endDraw();

        // Point markers are drawn after endDraw, so they sit on top of both the area and the line.
        drawPointMarkers(renderContext, assetManager, mountainRenderData.xCoords, mountainRenderData.yCoords);
    }

    @Override
    protected void internalUpdate(IAssetManager2D assetManager, RenderPassState renderPassState)
    {
        // The base update runs first; the flags below are written into the render pass data it
        // leaves current.
        super.internalUpdate(assetManager, renderPassState);

        // Apply the series relevant properties to the render pass data
        StackedMountainRenderPassData currentRenderPassData = (StackedMountainRenderPassData)getCurrentRenderPassData();
        currentRenderPassData.isDigitalLine = isDigitalLine();
        // Gaps are never closed for this series, whatever the data holds.
        currentRenderPassData.closeGaps = false;
    }

    public final boolean isDigitalLine()
    {
        return isDigitalLineProperty.getValue();
    }
    @Override
    public boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator, Size viewportSize)
    {
        // A stacked layer needs an update under the same conditions as any other series.
        return isUpdateOfRenderPassDataRequired(xCoordinateCalculator, yCoordinateCalculator, viewportSize);
    }
    public final void setIsDigitalLine(boolean isDigitalLine)
    {
        isDigitalLineProperty.setStrongValue(isDigitalLine);
    }
    @Override
    public void tryAddSeriesToLegendDataSource(List<IRenderableSeries> legendDataSource)
    {
        // Each layer adds itself unconditionally, so a stack of three layers gives three legend
        // entries.
        legendDataSource.add(this);
    }

}
