/*
 * Adds to the base series an area fill style and a brush mapping mode, both kept in notifiable
 * properties that report changes through the inherited invalidation callback, plus a helper for
 * subclasses to draw point markers. Subclasses pass their render pass data, hit provider and
 * nearest-point provider up through the constructor and do the area drawing themselves.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.visuals.pointmarkers.IPointMarker;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.IHitProvider;
import com.ixvevio.charting.visuals.renderableSeries.hitTest.INearestPointProvider;
import com.ixvevio.core.framework.NotifiableSmartProperty;
import com.ixvevio.core.framework.SmartProperty;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.drawing.common.BrushMappingMode;
import com.ixvevio.drawing.common.BrushStyle;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/**
 * A series drawn as a filled area under a line.
 */
public abstract class BaseMountainRenderableSeries extends BaseRenderableSeries {
    /**
     * The default fill uses the same RGB as the base class's default stroke pen, with an alpha of
     * 0x88 instead of 0xFF.
     */
    protected final SmartProperty<BrushStyle> areaStyleProperty = new NotifiableSmartProperty<>(invalidateElementCallback, new BrushStyle(0x884682B4, true));
    /**
     * Defaults to mapping the brush per primitive.
     */
    protected final SmartProperty<BrushMappingMode> areaBrushMappingModeProperty = new NotifiableSmartProperty<>(invalidateElementCallback, BrushMappingMode.PerPrimitive);

    protected BaseMountainRenderableSeries(ISeriesRenderPassData renderPassData, IHitProvider hitProvider, INearestPointProvider nearestPointProvider) {
        super(renderPassData, hitProvider, nearestPointProvider);
    }

    public BrushStyle getAreaStyle() {
        return areaStyleProperty.getValue();
    }

    public void setAreaStyle(BrushStyle areaStyle) {
        areaStyleProperty.setStrongValue(areaStyle);
    }

    public BrushMappingMode getAreaBrushMappingMode() {
        return areaBrushMappingModeProperty.getValue();
    }

    public void setAreaBrushMappingMode(BrushMappingMode mappingMode) {
        areaBrushMappingModeProperty.setStrongValue(mappingMode);
    }

    /**
     * Draws nothing when no point marker is set, so subclasses can call this on every pass without
     * checking.
     */
    protected void drawPointMarkers(IRenderContext2D renderContext, IAssetManager2D assetManager, DoubleValues xCoords, DoubleValues yCoords) {
        final IPointMarker pointMarker = getPointMarker();
        if (pointMarker != null)
            pointMarker.draw(renderContext, assetManager, xCoords, yCoords);
    }
}
