/*
 * Callback for chart changes, told by index which collection or property changed, with change
 * arguments for collections.
 */
package com.ixvevio.charting.visuals.changeListener;

import com.ixvevio.core.observable.CollectionChangedEventArgs;

/**
 * Told of changes to a chart's collections and properties. Index 0 is the renderable series.
 */
public interface IChartListener {
    void onCollectionChanged(int index, CollectionChangedEventArgs<?> args);

    void onPropertyChanged(int index);
}
