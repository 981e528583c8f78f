/*
 * Pen and brush factory: each call takes a style and an opacity, and brushes also take a mapping
 * mode.
 */
package com.ixvevio.drawing.common;

/**
 * Makes the pens and brushes a render pass draws with.
 */
public interface IAssetManager2D {
    IPen2D createPen(PenStyle penStyle, float opacity);

    IBrush2D createBrush(BrushStyle brushStyle, BrushMappingMode mappingMode, float opacity);
}
