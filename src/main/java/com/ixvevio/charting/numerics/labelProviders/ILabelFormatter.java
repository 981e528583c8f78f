/*
 * Reads its settings from the axis in update(axis), then formats cursor and tick labels; the list
 * update fills the labels in bulk.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;

import java.util.List;

/**
 * Formats the labels of an axis. update(labels, ticks) returns false to have the provider format
 * each tick itself.
 */
public interface ILabelFormatter<T extends IAxisCore> {
    CharSequence formatCursorLabel(double data);

    CharSequence formatLabel(double data);

    void update(T axis);

    boolean update(List<CharSequence> labels, DoubleValues ticksValues);
}
