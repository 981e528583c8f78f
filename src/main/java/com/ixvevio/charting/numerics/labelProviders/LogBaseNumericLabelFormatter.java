/*
 * Formats logarithmic-axis values as a mantissa, an "x", the base label and a superscript
 * exponent. update reads the base and the tick and cursor format patterns from the axis. It splits
 * each pattern at its exponent character into a mantissa pattern and an exponent pattern, stored
 * in two format pairs. formatLabel and formatCursorLabel then run the same routine with the tick
 * pair or the cursor pair. update must run before formatting, since the base and its label are
 * only set there.
 */
package com.ixvevio.charting.numerics.labelProviders;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.SuperscriptSpan;

import com.ixvevio.charting.visuals.axes.ILogarithmicNumericAxis;
import com.ixvevio.core.utility.DoubleUtil;

public class LogBaseNumericLabelFormatter extends LabelFormatterBase<ILogarithmicNumericAxis> {
    private static char[] exponentChars = {'e', 'E'};

    /**
     * Returns the index of the first 'e' in the pattern if there is one, and only otherwise the
     * first 'E', so a lowercase 'e' anywhere wins over an earlier 'E'.
     */
    private static int indexOfExponentChar(String formatPattern) {

        for (int i = 0; i < exponentChars.length; i++) {
            int exponentIndex = formatPattern.indexOf(exponentChars[i]);
            if (exponentIndex != -1) {
                return exponentIndex;
            }
        }

        return -1;
    }

    /**
     * Prints the base with the "0" pattern, so a fractional base loses its fraction.
     */
    private final SynchronizedDecimalFormatWrapper baseFormat;
    private final SynchronizedDecimalFormatWrapper exponentFormat;
    /**
     * The tick-label pair and the cursor-label pair, each re-patterned on every update.
     */
    private final SynchronizedDecimalFormatWrapper mantissaFormat;
    private final SynchronizedDecimalFormatWrapper cursorExponentFormat;
    private final SynchronizedDecimalFormatWrapper cursorMantissaFormat;

    private double logBase;
    private String logBaseLabel;

    public LogBaseNumericLabelFormatter() {
        baseFormat = new SynchronizedDecimalFormatWrapper("0");
        exponentFormat = new SynchronizedDecimalFormatWrapper();
        mantissaFormat = new SynchronizedDecimalFormatWrapper();
        cursorExponentFormat = new SynchronizedDecimalFormatWrapper();
        cursorMantissaFormat = new SynchronizedDecimalFormatWrapper();
    }

    @Override
    public CharSequence formatCursorLabel(double axisValue) {
        return formatWithExponent(axisValue, cursorMantissaFormat, cursorExponentFormat, logBase, logBaseLabel);
    }

    @Override
    public CharSequence formatLabel(double axisValue) {
        return formatWithExponent(axisValue, mantissaFormat, exponentFormat, logBase, logBaseLabel);
    }

    @Override
    public void update(ILogarithmicNumericAxis axis) {
        logBase = axis.getLogarithmicBase();
        // Only a base exactly equal to Math.E gets the label "E"; base 10 prints as "10".
        logBaseLabel = Double.compare(logBase, Math.E) == 0 ? "E" : baseFormat.format(logBase);

        String textFormatting = axis.getTextFormatting();
        applyFormatPattern(textFormatting, mantissaFormat, exponentFormat);

        textFormatting = axis.getCursorTextFormatting();
        applyFormatPattern(textFormatting, cursorMantissaFormat, cursorExponentFormat);
    }

    private static void applyFormatPattern(String formatPattern, SynchronizedDecimalFormatWrapper mantissaFormat, SynchronizedDecimalFormatWrapper exponentFormat) {
        String mantissaPattern;
        String exponentPattern;

        // For example, "0.##E+0" splits into mantissa pattern "0.##" and exponent pattern "+0";
        // with no exponent character, the exponent pattern is empty.
        int exponentIndex = indexOfExponentChar(formatPattern);
        if (exponentIndex != -1) {
            mantissaPattern = formatPattern.substring(0, exponentIndex);
            exponentPattern = formatPattern.substring(exponentIndex + 1);
        } else {
            mantissaPattern = formatPattern;
            exponentPattern = "";
        }

        mantissaFormat.applyPattern(mantissaPattern);

        // A leading "+" gets an explicit negative half, so "+0" becomes "+0;-0": exponent 3 prints
        // "+3" and -2 prints "-2". Without it, DecimalFormat would put its minus sign before the
        // literal "+".
        if (exponentPattern.startsWith("+")) {
            exponentFormat.applyPattern(String.format("%s;%s", exponentPattern, exponentPattern.replace('+', '-')));
        } else {
            exponentFormat.applyPattern(exponentPattern);
        }
    }

    private static CharSequence formatWithExponent(double axisValue,
                                                   SynchronizedDecimalFormatWrapper mantissaFormat,
                                                   SynchronizedDecimalFormatWrapper exponentFormat,
                                                   double logarithmicBase, String logarithmicBaseString) {
        // exp is the whole power of the base at or below the value, so 500 on base 10 gives 5 and
        // 2. The log is rounded to 9 decimals first, so that an exact power such as 1000 is not
        // floored one below by floating error.
        double exp = Math.floor(DoubleUtil.roundOff(DoubleUtil.log(Math.abs(axisValue), logarithmicBase), 9, true));
        // The mantissa keeps the value's sign because only the log used its absolute value, so
        // -500 on base 10 gives -5 with exponent 2.
        double mantissa = axisValue / Math.pow(logarithmicBase, exp);

        final String mantissaStr = mantissaFormat.format(mantissa) + "x";
        final String exponentStr = exponentFormat.format(exp);

        final SpannableStringBuilder labelSpan = new SpannableStringBuilder();
        labelSpan.append(mantissaStr).append(logarithmicBaseString).append(exponentStr);

        // The superscript covers only the exponent text: "5x" plus "10" gives a start of 4, so in
        // "5x102" only the final "2" is raised.
        final int startIndex = mantissaStr.length() + logarithmicBaseString.length();
        labelSpan.setSpan(new SuperscriptSpan(), startIndex, startIndex + exponentStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return labelSpan;
    }
}
