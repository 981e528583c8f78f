/*
 * Label provider for date axes; it takes IDateAxis as its axis type and defaults to
 * CalendarDateLabelFormatter.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IDateAxis;

/**
 * Labels a date axis, by default with the calendar unit that fits the tick step.
 */
public class DateLabelProvider extends FormatterLabelProviderBase<IDateAxis> {
    public DateLabelProvider() {
        this(new CalendarDateLabelFormatter());
    }

    public DateLabelProvider(ILabelFormatter<IDateAxis> labelFormatter) {
        super(IDateAxis.class, labelFormatter);
    }
}
