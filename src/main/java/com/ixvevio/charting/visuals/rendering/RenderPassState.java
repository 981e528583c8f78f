/*
 * Holds the viewport size of a render pass, fixed at construction and read through
 * getViewportSize.
 */
package com.ixvevio.charting.visuals.rendering;

import com.ixvevio.core.common.Size;

public class RenderPassState {
    private final Size viewportSize;

    public RenderPassState(Size viewportSize) {
        this.viewportSize = viewportSize;
    }

    public Size getViewportSize() {
        return viewportSize;
    }
}
