/*
 * A suspendable, invalidatable surface that exposes its Android Context and its renderable series;
 * gesture modifiers build their detector from that Context.
 */
package com.ixvevio.charting.visuals;

import android.content.Context;

import com.ixvevio.charting.model.RenderableSeriesCollection;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.ISuspendable;

/**
 * The chart surface that series are drawn on.
 */
public interface IIxveVioSurface extends ISuspendable, IInvalidatableElement {
    Context getContext();

    RenderableSeriesCollection getRenderableSeries();
}
