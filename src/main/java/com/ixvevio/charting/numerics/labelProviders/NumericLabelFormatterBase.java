/*
 * Delegates tick and cursor formatting to an inner formatter chosen by the axis's
 * scientific-notation setting, which subclasses build in createLabelFormatterFor. The constructor
 * starts with ScientificNotation.None, and update swaps the inner formatter only when the axis
 * reports a different setting.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.INumericAxis;
import com.ixvevio.charting.visuals.axes.ScientificNotation;

public abstract class NumericLabelFormatterBase<T extends INumericAxis> extends LabelFormatterBase<T> {
    private ScientificNotation scientificNotation;
    private ILabelFormatter<T> labelFormatter;

    protected NumericLabelFormatterBase() {
        scientificNotation = ScientificNotation.None;
        // createLabelFormatterFor runs from this constructor, before a subclass's own fields are
        // set, so an override must not rely on them.
        labelFormatter = createLabelFormatterFor(scientificNotation);
    }

    @Override
    public CharSequence formatCursorLabel(double axisValue) {
        return labelFormatter.formatCursorLabel(axisValue);
    }

    @Override
    public CharSequence formatLabel(double axisValue) {
        return labelFormatter.formatLabel(axisValue);
    }

    @Override
    public void update(T axis) {
        ScientificNotation scientificNotation = axis.getScientificNotation();
        // A formatter is kept while the notation is unchanged, so its applied patterns carry over
        // between updates.
        if (this.scientificNotation != scientificNotation) {
            labelFormatter = createLabelFormatterFor(scientificNotation);
            this.scientificNotation = scientificNotation;
        }

        // Forwarded on every update, so a new or kept formatter picks up the axis's current
        // patterns.
        labelFormatter.update(axis);
    }

    protected abstract ILabelFormatter<T> createLabelFormatterFor(ScientificNotation scientificNotation);
}
