package com.ixvevio.charting.visuals.renderableSeries.hitTest;

/**
 * Describes a series for tooltips and legends.
 */
public interface ISeriesInfoProvider {
}
