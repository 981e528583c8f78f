/*
 * Judges hits from the nearest point alone and ignores the render pass data. A 2D test measures
 * the distance from the touch to that point; a slice test only needs a point to exist.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;

/**
 * A hit when the touch lies within the hit test radius of the nearest point, as drawn with its
 * point marker. A vertical slice hits the point nearest in x.
 */
public class PointMarkerHitProvider implements IHitProvider {
    @Override
    public void hitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo) {
        update2D(hitTestInfo);
    }

    @Override
    public void verticalSliceHitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo) {
        hitTestInfo.isHit = hitTestInfo.pointIndex >= 0;
    }

    public void update2D(HitTestInfo hitTestInfo) {
        // Euclidean pixel distance compared to the radius, inclusive: a touch at (3,4) against a
        // point at (0,0) is a hit at radius 5 and a miss at radius 4.
        hitTestInfo.isHit = hitTestInfo.pointIndex >= 0
                && Math.hypot(hitTestInfo.touchX - hitTestInfo.xCoordinate, hitTestInfo.touchY - hitTestInfo.yCoordinate) <= hitTestInfo.hitTestRadius;
    }
}
