/*
 * The changed series is passed in, so one listener can serve several series.
 */
package com.ixvevio.charting.visuals.renderableSeries;

/**
 * Told when a series' visibility or selection changes.
 */
public interface RenderableSeriesChangeListener {
    void onSeriesChanged(IRenderableSeriesCore changedSeries);
}
