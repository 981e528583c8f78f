/*
 * Two choices for how far a brush's fill is stretched.
 */
package com.ixvevio.drawing.common;

/**
 * Whether a brush spans each primitive or the whole viewport.
 */
public enum BrushMappingMode {
    PerPrimitive,
    PerScreen
}
