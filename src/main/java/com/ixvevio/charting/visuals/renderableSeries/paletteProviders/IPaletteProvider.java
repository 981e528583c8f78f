/*
 * Shared base of the stroke and point marker colour providers.
 */
package com.ixvevio.charting.visuals.renderableSeries.paletteProviders;

/**
 * Gives colours point by point; updated on every render pass.
 */
public interface IPaletteProvider {
    void update();
}
