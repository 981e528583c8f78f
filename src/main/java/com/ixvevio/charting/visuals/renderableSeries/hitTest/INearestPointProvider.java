/*
 * First step of a hit test: fills the info's pointIndex and pixel coordinates, which a hit
 * provider then judges.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

/**
 * Finds the point of a series nearest to a touch and puts it in the info.
 */
public interface INearestPointProvider {
    void findNearestPoint(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo);
}
