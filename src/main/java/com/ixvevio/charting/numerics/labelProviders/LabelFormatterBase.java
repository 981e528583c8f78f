/*
 * Base for label formatters: the list update returns false so the provider formats each tick
 * itself, unless a subclass overrides it to fill the whole list.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.model.DoubleValues;

import java.util.List;

public abstract class LabelFormatterBase<T extends IAxisCore> implements ILabelFormatter<T> {

    @Override
    public abstract CharSequence formatCursorLabel(double data);

    @Override
    public abstract CharSequence formatLabel(double data);

    @Override
    public abstract void update(T axis);

    @Override
    public boolean update(List<CharSequence> labels, DoubleValues ticksValues) {
        return false;
    }
}
