/*
 * Second step of a hit test: sets isHit in the info, for a 2D touch or a vertical slice, using the
 * nearest point already found.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

/**
 * Decides whether a touch hits a series; the nearest point is already in the info.
 */
public interface IHitProvider {
    void hitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo);

    void verticalSliceHitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo);
}
