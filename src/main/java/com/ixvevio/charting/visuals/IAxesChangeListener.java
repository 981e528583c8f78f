/*
 * Callbacks for the x and y axis collections: one per itemised change, and a separate one for when
 * a collection changes wholesale.
 */
package com.ixvevio.charting.visuals;

import com.ixvevio.charting.visuals.axes.IAxis;
import com.ixvevio.core.observable.CollectionChangedEventArgs;

/**
 * Told when a chart's x or y axes change, one by one or all at once.
 */
public interface IAxesChangeListener {
    void onXAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void onXAxesDrasticallyChanged();

    void onYAxesCollectionChanged(CollectionChangedEventArgs<IAxis> args);

    void onYAxesDrasticallyChanged();
}
