/*
 * An attachable source of an axis's minor and major ticks.
 */
package com.ixvevio.charting.numerics.tickProviders;

import com.ixvevio.core.framework.IAttachable;

/**
 * Computes the ticks of the axis it is attached to; update recomputes them.
 */
public interface ITickProvider extends IAttachable {
    void update();

    Ticks getTicks();
}
