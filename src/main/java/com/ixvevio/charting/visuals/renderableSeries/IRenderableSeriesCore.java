/*
 * Attachment supplies the service container and, through the parent surface, the Android context,
 * while suspension batches redraw requests into one. Listeners registered here are told of
 * visibility and selection changes.
 */
package com.ixvevio.charting.visuals.renderableSeries;

import android.content.Context;

import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.framework.IInvalidatableElement;
import com.ixvevio.core.framework.ISuspendable;

/**
 * What every series offers, whatever it draws: attachment to a surface's services, suspension,
 * visibility and selection with their listeners.
 */
public interface IRenderableSeriesCore extends IAttachable, ISuspendable, IInvalidatableElement {
    Context getContext();

    IServiceContainer getServices();

    boolean getIsVisible();

    void setIsVisible(boolean isVisible);

    boolean getIsSelected();

    /**
     * In the base class, selecting also applies the selected series style, and deselecting
     * discards it.
     */
    void setIsSelected(boolean isSelected);

    void addIsVisibleChangeListener(RenderableSeriesChangeListener listener);

    void removeIsVisibleChangeListener(RenderableSeriesChangeListener listener);

    void addIsSelectedChangeListener(RenderableSeriesChangeListener listener);

    void removeIsSelectedChangeListener(RenderableSeriesChangeListener listener);
}
