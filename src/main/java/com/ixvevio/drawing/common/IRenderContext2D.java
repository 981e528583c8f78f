package com.ixvevio.drawing.common;

/**
 * The canvas that a render pass draws on.
 */
public interface IRenderContext2D {
}
