/*
 * Callbacks for changes to a chart's series list, item by item or wholesale, and to its list of
 * selected series.
 */
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;
import com.ixvevio.core.observable.CollectionChangedEventArgs;

/**
 * Told when a chart's series, or its selected series, change.
 */
public interface IRenderableSeriesChangeListener {
    void onRenderableSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);

    void onRenderableSeriesDrasticallyChanged();

    void onSelectedSeriesCollectionChanged(CollectionChangedEventArgs<IRenderableSeries> args);
}
