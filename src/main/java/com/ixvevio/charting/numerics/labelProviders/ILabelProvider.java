/*
 * An attachable source of axis labels: update refreshes the cached list of tick labels, and the
 * format methods label single values, given as doubles or as raw comparables.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.core.framework.IAttachable;

import java.util.List;

/**
 * The tick labels and cursor labels of the axis it is attached to; update recomputes the tick
 * labels from the axis's major ticks.
 */
@SuppressWarnings("rawtypes")
public interface ILabelProvider extends IAttachable {
    List<CharSequence> getFormattedTickLabels();

    void update();

    CharSequence formatLabel(double data);

    CharSequence formatCursorLabel(double data);

    CharSequence formatLabel(Comparable data);

    CharSequence formatCursorLabel(Comparable data);
}
