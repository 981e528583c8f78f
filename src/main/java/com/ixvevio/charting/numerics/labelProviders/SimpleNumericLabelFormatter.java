/*
 * Formats values with DecimalFormat patterns read from the axis, one for tick labels and one for
 * cursor labels. Before the first update both use DecimalFormat's default pattern.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IAxisCore;
import com.ixvevio.core.utility.StringUtil;

public class SimpleNumericLabelFormatter<T extends IAxisCore> extends LabelFormatterBase<T> {

    private final SynchronizedDecimalFormatWrapper textFormatter;
    private final SynchronizedDecimalFormatWrapper cursorTextFormatter;

    public SimpleNumericLabelFormatter() {
        textFormatter = new SynchronizedDecimalFormatWrapper();
        cursorTextFormatter = new SynchronizedDecimalFormatWrapper();
    }

    @Override
    public CharSequence formatCursorLabel(double axisValue) {
        return cursorTextFormatter.format(axisValue);
    }

    @Override
    public CharSequence formatLabel(double axisValue) {
        return textFormatter.format(axisValue);
    }

    @Override
    public void update(T axis) {

        String textFormatting = axis.getTextFormatting();
        String cursorTextFormatting = axis.getCursorTextFormatting();

        // A null or empty pattern falls back to "0.###", so 3.14159 prints "3.142" and 2.0 prints
        // "2".
        if (StringUtil.isNullOrEmpty(textFormatting))
            textFormatting = "0.###";

        // The cursor falls back to the resolved tick pattern, so when both are empty both use
        // "0.###".
        if (StringUtil.isNullOrEmpty(cursorTextFormatting))
            cursorTextFormatting = textFormatting;

        textFormatter.applyPattern(textFormatting);
        cursorTextFormatter.applyPattern(cursorTextFormatting);
    }

}
