/*
 * Extends the core contract with what a surface needs to render and query a series. Two locks are
 * exposed, so callers reading the data or the coordinates stay consistent with the series' own
 * updates.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.themes.IThemeProvider;
import com.ixvevio.charting.utility.IReadWriteLock;
import com.ixvevio.charting.visuals.IIxveVioSurfaceProvider;
import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.HitTestInfo;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.ISeriesInfoProvider;
import com.ixvevio.charting.visuals.renderableSeries.paletteProviders.IPaletteProvider;
import com.ixvevio.charting.visuals.renderableSeries.transformation.IRenderPassDataTransformation;
import com.ixvevio.charting.visuals.rendering.RenderPassState;
import com.ixvevio.data.numerics.ResamplingMode;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * A series drawn on a surface: its data, appearance and axes; the render pass that turns its data
 * into pixel coordinates, then updates and draws it; and hit tests against what was drawn.
 */
public interface IRenderableSeries extends IRenderableSeriesCore, IIxveVioSurfaceProvider {
    void applyThemeProvider(IThemeProvider themeProvider);

    ISeriesRenderPassData getCurrentRenderPassData();

    /**
     * The lock to hold while reading the series' data.
     */
    IReadWriteLock getDataSeriesLock();

    /**
     * Guards getCurrentRenderPassData; hold its read lock to read the coordinates outside onDraw.
     */
    IReadWriteLock getRenderPassDataLock();

    IDataSeries getDataSeries();

    void setDataSeries(IDataSeries dataSeries);

    boolean hasDataSeries();

    float getOpacity();

    void setOpacity(float opacity);

    IPaletteProvider getPaletteProvider();

    void setPaletteProvider(IPaletteProvider paletteProvider);

    IPointMarker getPointMarker();

    void setPointMarker(IPointMarker pointMarker);

    IStyle getSelectedSeriesStyle();

    void setSelectedSeriesStyle(IStyle selectedStyle);

    PenStyle getStrokeStyle();

    void setStrokeStyle(PenStyle strokeStyle);

    /**
     * A single colour for the series; the base class takes it from the stroke style, and returns 0
     * when there is none.
     */
    int getSeriesColor();

    IRenderPassDataTransformation getRenderPassDataTransformation();

    void setRenderPassDataTransformation(IRenderPassDataTransformation renderPassDataTransformation);

    ResamplingMode getResamplingMode();

    void setResamplingMode(ResamplingMode resamplingMode);

    ISeriesInfoProvider getSeriesInfoProvider();

    void setSeriesInfoProvider(ISeriesInfoProvider seriesInfoProvider);

    IAxis getXAxis();

    IAxis getYAxis();

    String getXAxisId();

    void setXAxisId(String xAxisId);

    String getYAxisId();

    void setYAxisId(String yAxisId);

    /**
     * Uses a default radius; the base class passes 10.
     */
    void hitTest(HitTestInfo hitTestInfo, float xPos, float yPos);

    /**
     * Resets hitTestInfo first, and on a hit sets its hitRenderableSeries to this series.
     */
    void hitTest(HitTestInfo hitTestInfo, float xPos, float yPos, float hitTestRadius);

    void verticalSliceHitTest(HitTestInfo hitTestInfo, float xPos, float yPos);

    /**
     * Marks the coordinates stale; nothing is recomputed until updateRenderPassData runs.
     */
    void invalidateRenderPassData();

    boolean isValidForDrawing();

    /**
     * True when the series is visible and has a data series; drawing also needs valid render pass
     * data.
     */
    boolean isValidForUpdate();

    void onDraw(IRenderContext2D renderContext, IAssetManager2D assetManager);

    void onRenderSurfaceChanged();

    void update(IAssetManager2D assetManager, RenderPassState renderPassState);

    /**
     * Also records the axes that getXAxis and getYAxis then return.
     */
    void updateRenderPassData(IAxis xAxis, IAxis yAxis, RenderPassState renderPassState);
}
