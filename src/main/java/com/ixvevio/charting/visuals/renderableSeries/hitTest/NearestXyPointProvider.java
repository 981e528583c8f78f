/*
 * Finds the point whose x pixel lies closest to the touch, ignoring y, and writes its index and
 * pixel coordinates into the hit test info.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.XyRenderPassData;

/**
 * The point nearest to the touch in x.
 */
public class NearestXyPointProvider implements INearestPointProvider {
    @Override
    public void findNearestPoint(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo) {
        // The cast throws ClassCastException when the render pass data is not XyRenderPassData.
        final XyRenderPassData data = (XyRenderPassData) renderPassData;
        final double[] x = data.xCoords.getItemsArray();
        int nearest = -1;
        for (int i = 0, size = data.xCoords.size(); i < size; i++) {
            // Strict less-than keeps the first of equally near points, so a touch at 15 between x
            // pixels 10 and 20 gives index 0.
            if (nearest < 0 || Math.abs(x[i] - hitTestInfo.touchX) < Math.abs(x[nearest] - hitTestInfo.touchX))
                nearest = i;
        }
        hitTestInfo.pointIndex = nearest;
        // With no points, pointIndex stays -1 and the coordinates are left as they were, which is
        // NaN after reset.
        if (nearest >= 0) {
            hitTestInfo.xCoordinate = x[nearest];
            hitTestInfo.yCoordinate = data.yCoords.getItemsArray()[nearest];
        }
    }
}
