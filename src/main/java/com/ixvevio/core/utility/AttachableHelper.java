/*
 * Keeps an item's attachment in step with its owner series. Items that are not IAttachable, or
 * whose owner is not attached, are left untouched.
 */
package com.ixvevio.core.utility;

import com.ixvevio.charting.visuals.renderableSeries.IRenderableSeriesCore;
import com.ixvevio.core.framework.IAttachable;

/**
 * Attaches or detaches an item that is IAttachable, while its owner is attached.
 */
public final class AttachableHelper {
    private AttachableHelper() {
    }

    public static void tryAttachTo(IRenderableSeriesCore owner, Object item) {
        // The item receives the owner's own service container.
        if (item instanceof IAttachable && owner.isAttached())
            ((IAttachable) item).attachTo(owner.getServices());
    }

    public static void tryDetachFrom(IRenderableSeriesCore owner, Object item) {
        // Detaching also requires the owner to be attached, so the items of a detached owner keep
        // whatever parent they had.
        if (item instanceof IAttachable && owner.isAttached())
            ((IAttachable) item).detach();
    }
}
