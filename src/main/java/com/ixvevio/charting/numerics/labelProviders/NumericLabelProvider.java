/*
 * Label provider for numeric axes; it takes INumericAxis as its axis type and defaults to
 * SimpleNumericLabelFormatter.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.INumericAxis;

/**
 * Labels a numeric axis, by default with the axis's text formatting or "0.###".
 */
public class NumericLabelProvider extends FormatterLabelProviderBase<INumericAxis> {
    public NumericLabelProvider() {
        this(new SimpleNumericLabelFormatter<INumericAxis>());
    }

    public NumericLabelProvider(ILabelFormatter<INumericAxis> labelFormatter) {
        super(INumericAxis.class, labelFormatter);
    }
}
