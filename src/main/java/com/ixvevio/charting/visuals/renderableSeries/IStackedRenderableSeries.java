/*
 * Exposes the series' first data series and render pass data alongside its own, so a stacked
 * collection can decide when to rebuild and what to show in a legend.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.charting.model.dataSeries.IDataSeries;
import com.ixvevio.charting.numerics.coordinateCalculators.ICoordinateCalculator;
import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.core.common.Size;

import java.util.List;

/**
 * A series that a stacked collection stacks on the ones before it.
 */
public interface IStackedRenderableSeries extends IRenderableSeries {
    IDataSeries getFirstDataSeries();

    ISeriesRenderPassData getFirstRenderPassData();

    boolean hasValidRenderPassData();

    /**
     * Takes the same inputs as the base rebuild check: x and y calculators and the viewport size.
     */
    boolean isUpdateOfStackedRenderPassDataRequired(ICoordinateCalculator xCoordinateCalculator, ICoordinateCalculator yCoordinateCalculator, Size viewportSize);

    void tryAddSeriesToLegendDataSource(List<IRenderableSeries> legendDataSource);
}
