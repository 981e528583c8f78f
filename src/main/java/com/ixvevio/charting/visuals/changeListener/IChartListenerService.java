/*
 * Lets chart listeners be added to and removed from a chart.
 */
package com.ixvevio.charting.visuals.changeListener;

public interface IChartListenerService {
    void addListener(IChartListener listener);

    void removeListener(IChartListener listener);
}
