/*
 * Gives access to the surface that owns the implementing object.
 */
package com.ixvevio.charting.visuals;

public interface IIxveVioSurfaceProvider {
    IIxveVioSurface getParentSurface();
}
