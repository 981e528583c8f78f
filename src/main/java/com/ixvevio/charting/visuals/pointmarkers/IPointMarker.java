/*
 * Point markers draw from pixel coordinates a series has already computed, using the render
 * context and asset manager passed on each call.
 */
package com.ixvevio.charting.visuals.pointmarkers;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IRenderContext2D;

/**
 * Draws a marker at each point of a series.
 */
public interface IPointMarker {
    void draw(IRenderContext2D renderContext, IAssetManager2D assetManager, DoubleValues xCoords, DoubleValues yCoords);
}
