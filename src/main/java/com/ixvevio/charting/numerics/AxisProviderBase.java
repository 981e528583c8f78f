/*
 * Base for per-axis helpers: attaching looks up the IAxisCore registered in a service container
 * and checks it against the class given at construction.
 */
package com.ixvevio.charting.numerics;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.IServiceContainer;
import com.ixvevio.core.framework.IAttachable;
import com.ixvevio.core.utility.Guard;

/**
 * Something that works for one axis: attached to the axis's services, it takes the axis
 * registered there, which must be a T.
 */
public abstract class AxisProviderBase<T extends IAxisCore> implements IAttachable {
    private final Class<T> type;
    protected T axis;

    protected AxisProviderBase(Class<T> type) {
        this.type = type;
    }

    @Override
    public void attachTo(IServiceContainer services) {
        // Once attached, subclasses read axis directly; isAttached is true while axis is non-null.
        axis = Guard.instanceOfAndNotNull(services.getService(IAxisCore.class), type);
    }

    @Override
    public void detach() {
        axis = null;
    }

    @Override
    public boolean isAttached() {
        return axis != null;
    }
}
