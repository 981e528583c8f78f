/*
 * Carries one hit test from start to finish. reset stores the touch and radius and clears the
 * results, a nearest point provider then fills pointIndex and the point's pixel coordinates, and a
 * hit provider sets isHit.
 */
package com.ixvevio.charting.visuals.renderableSeries.hitTest;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeries;

/**
 * The touch being tested and what the test found: the nearest point, in pixels, and whether the
 * series was hit.
 */
public class HitTestInfo {
    public float touchX;
    public float touchY;
    public float hitTestRadius;
    /**
     * -1 and NaN mean no point has been found yet.
     */
    public int pointIndex = -1;
    public double xCoordinate = Double.NaN;
    public double yCoordinate = Double.NaN;
    public boolean isHit;
    public IRenderableSeries hitRenderableSeries;

    /**
     * Call before each new test so that no result from an earlier touch survives.
     */
    public void reset(float touchX, float touchY, float hitTestRadius) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.hitTestRadius = hitTestRadius;
        pointIndex = -1;
        xCoordinate = yCoordinate = Double.NaN;
        isHit = false;
        hitRenderableSeries = null;
    }
}
