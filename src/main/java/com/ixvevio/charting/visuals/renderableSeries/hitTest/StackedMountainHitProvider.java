/*
 * Hit tests a stacked mountain band from its own coordinate arrays, not from the nearest point.
 * hitTest finds the segment under the touch's x, interpolates both the series' top edge and the
 * lower edge from prevSeriesYCoords there, and checks that the touch's y lies between them.
 * verticalSliceHitTest checks only x against the first and last x pixels.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.data.ISeriesRenderPassData;
import com.ixvevio.charting.visuals.renderableSeries.data.StackedMountainRenderPassData;

/**
 * A hit when the touch lies inside the band between the series and the one below it, at the
 * touch's x. A vertical slice hits anywhere within the series' x extent.
 */
public class StackedMountainHitProvider implements IHitProvider {
    @Override
    public void hitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo) {
        // The cast throws ClassCastException for any other kind of render pass data.
        final StackedMountainRenderPassData data = (StackedMountainRenderPassData) renderPassData;
        final double[] x = data.xCoords.getItemsArray();
        // Segments run between neighbouring points. With fewer than two points, or a touch outside
        // every segment, the loop finds nothing and isHit keeps its earlier value.
        for (int i = 0, last = data.xCoords.size() - 1; i < last; i++) {
            // The first segment containing the touch wins, so a touch exactly on an inner point
            // uses the segment to its left; only segments whose x pixels ascend can match.
            if (hitTestInfo.touchX >= x[i] && hitTestInfo.touchX <= x[i + 1]) {
                // Fraction of the way along the segment, so a touch at 15 between 10 and 20 gives
                // 0.5. A zero-width segment uses 0 instead of dividing by zero.
                final double fraction = x[i + 1] == x[i] ? 0 : (hitTestInfo.touchX - x[i]) / (x[i + 1] - x[i]);
                final double top = interpolate(data.yCoords.getItemsArray(), i, fraction);
                final double bottom = interpolate(data.prevSeriesYCoords.getItemsArray(), i, fraction);
                // Min and max make the test work whichever edge has the larger pixel y; for
                // example, top 100 and bottom 300 accept touch y from 100 to 300 inclusive.
                hitTestInfo.isHit = hitTestInfo.touchY >= Math.min(top, bottom) && hitTestInfo.touchY <= Math.max(top, bottom);
                return;
            }
        }
    }

    /**
     * Linear interpolation between the values at index and index + 1; fraction 0 gives the first,
     * fraction 1 the second.
     */
    private static double interpolate(double[] values, int index, double fraction) {
        return values[index] + (values[index + 1] - values[index]) * fraction;
    }

    @Override
    public void verticalSliceHitTest(ISeriesRenderPassData renderPassData, HitTestInfo hitTestInfo) {
        final StackedMountainRenderPassData data = (StackedMountainRenderPassData) renderPassData;
        final int size = data.xCoords.size();
        // Inclusive at both ends and false when there are no points; the touch's y plays no part.
        hitTestInfo.isHit = size > 0 && hitTestInfo.touchX >= data.xCoords.getItemsArray()[0] && hitTestInfo.touchX <= data.xCoords.getItemsArray()[size - 1];
    }
}
