/*
 * Wraps the base pen and reports its colour, thickness and opacity, so it can stand in wherever an
 * IPen2D is expected.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import com.ixvevio.drawing.common.IAssetManager2D;
import com.ixvevio.drawing.common.IPen2D;
import com.ixvevio.drawing.common.PenStyle;

/**
 * A pen whose colour a stroke palette provider sets point by point. Each colour other than the
 * base pen's gets a pen of its own from the asset manager, with the base pen's thickness and
 * opacity.
 */
public class PaletteStrokePen implements IPen2D {
    private final IAssetManager2D assetManager;
    private final IPen2D pen;

    public PaletteStrokePen(IAssetManager2D assetManager, IPen2D pen) {
        this.assetManager = assetManager;
        this.pen = pen;
    }

    public IPen2D getPenForColor(int color) {
        // Nothing is cached here, so every call with a non-base colour requests a new pen; for
        // example, ten points in one other colour make ten requests.
        return color == pen.getColor() ? pen : assetManager.createPen(new PenStyle(color, pen.getThickness(), true), pen.getOpacity());
    }

    @Override
    public int getColor() {
        return pen.getColor();
    }

    @Override
    public float getThickness() {
        return pen.getThickness();
    }

    @Override
    public float getOpacity() {
        return pen.getOpacity();
    }
}
