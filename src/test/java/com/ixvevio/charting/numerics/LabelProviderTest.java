/*
 * Robolectric tests of the text that label providers give for axis ticks and cursor values. Each
 * case wires a LinearAxis to a tick provider and a label provider and attaches it to a surface's
 * services. It then sets a visible range, calls update and compares the label text. Numeric labels
 * drop trailing zeros unless textFormatting sets a pattern, date labels show the coarser unit
 * where it changes, and log-base labels put the exponent in a superscript span.
 */
package com.ixvevio.charting.numerics;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.SuperscriptSpan;

import com.ixvevio.charting.numerics.labelProviders.CalendarDateLabelFormatter;
import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider;
import com.ixvevio.charting.numerics.labelProviders.LogBaseNumericLabelFormatter;
import com.ixvevio.charting.numerics.labelProviders.NumericLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.DateTickProvider;
import com.ixvevio.charting.numerics.tickProviders.NumericTickProvider;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.LinearAxis;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LabelProviderTest {
    /**
     * A surface without a context, used only for its services.
     */
    private final IxveVioSurface surface = new IxveVioSurface(null);
    private final TimeZone defaultZone = TimeZone.getDefault();

    // Date ticks fall on calendar months in the default time zone; the labels below are in UTC.
    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        // Restoring the saved zone keeps the UTC setting from leaking into other tests.
        TimeZone.setDefault(defaultZone);
    }

    /**
     * A CharSequence label need not compare by content in equals, so each one becomes a String
     * before the comparison with List.of.
     */
    private static List<String> text(List<CharSequence> labels) {
        List<String> result = new ArrayList<>();
        for (CharSequence label : labels)
            result.add(label.toString());
        return result;
    }

    @Test
    public void numericLabelsOfTheMajorTicks() {
        LinearAxis axis = new LinearAxis(0, 4, 400, false);
        NumericLabelProvider labels = new NumericLabelProvider();
        axis.setProviders(new NumericTickProvider(), labels);
        axis.attachTo(surface.getServices());
        axis.setVisibleRange(0, 2, 400);
        axis.update();
        // Over 0..2 the ticks fall every 0.2, giving 11 labels, with whole values written as 1 and
        // 2 rather than 1.0 and 2.0.
        assertEquals(List.of("0", "0.2", "0.4", "0.6", "0.8", "1", "1.2", "1.4", "1.6", "1.8", "2"), text(labels.getFormattedTickLabels()));

        axis.textFormatting = "0.00";
        axis.setVisibleRange(0, 4, 400);
        axis.update();
        // With the 0.00 pattern and the range widened to 0..4, steps of 0.5 give 9 labels, each
        // with two decimals.
        assertEquals(List.of("0.00", "0.50", "1.00", "1.50", "2.00", "2.50", "3.00", "3.50", "4.00"), text(labels.getFormattedTickLabels()));
        assertEquals("1.25", labels.formatCursorLabel(1.25).toString());
    }

    @Test
    public void dateLabelsNameTheCoarserUnitWhereItChanges() {
        TimeZone utc = TimeZone.getTimeZone("UTC");
        LinearAxis axis = new LinearAxis(0, 1, 400, false);
        DateLabelProvider labels = new DateLabelProvider(new CalendarDateLabelFormatter(Locale.US, utc));
        axis.setProviders(new DateTickProvider(), labels);
        axis.attachTo(surface.getServices());

        // 2021-01-26 .. 2021-02-03: a tick every day
        axis.setVisibleRange(1_611_619_200_000d, 1_612_310_400_000d, 400);
        axis.update();
        // Each label begins with a space, and February 1 shows Feb instead of its day number.
        assertEquals(List.of(" 26", " 27", " 28", " 29", " 30", " 31", " Feb", " 02", " 03"), text(labels.getFormattedTickLabels()));
        // The cursor value is 60.5 hours after the range start, January 28 at 12:30, and is
        // written out in full.
        assertEquals("2021 Jan 28 12:30", labels.formatCursorLabel(1_611_837_000_000d).toString());

        // 2020-03 .. 2021-09: a tick on the first of every third month from January
        axis.setVisibleRange(1_583_020_800_000d, 1_630_454_400_000d, 400);
        axis.update();
        // January 2021, the first quarterly tick of the new year, is labelled with the year
        // instead of a month.
        assertEquals(List.of(" Apr", " Jul", " Oct", " 2021", " Apr", " Jul"), text(labels.getFormattedTickLabels()));

        // 1990 .. 2030: a tick on January 1 every 5 years, each labelled with its year, never blank
        axis.setVisibleRange(631_152_000_000d, 1_893_456_000_000d, 400);
        axis.update();
        assertEquals(List.of(" 1990", " 1995", " 2000", " 2005", " 2010", " 2015", " 2020", " 2025", " 2030"), text(labels.getFormattedTickLabels()));

        // 2021-03-01 00:30 .. 2021-03-02 16:30: one day tick inside, so the ticks enclose the range
        axis.setVisibleRange(1_614_558_600_000d, 1_614_702_600_000d, 400);
        axis.update();
        // March 1 00:00 is 30 minutes before the range start, and March 3 00:00 is 7.5 hours after
        // its end.
        assertEquals(List.of(" Mar", " 02", " 03"), text(labels.getFormattedTickLabels()));
    }

    @Test
    public void logBaseLabelsHaveASuperscriptExponent() {
        LinearAxis axis = new LinearAxis(1, 1000, 400, false);
        axis.textFormatting = "0.0E+0";
        axis.cursorTextFormatting = "0.00E+0";
        LogBaseNumericLabelFormatter formatter = new LogBaseNumericLabelFormatter();
        formatter.update(axis);

        CharSequence label = formatter.formatLabel(1000);
        assertEquals("1.0x10+3", label.toString());
        SuperscriptSpan[] spans = ((Spanned) label).getSpans(0, label.length(), SuperscriptSpan.class);
        assertEquals(1, spans.length);
        // The span covers characters 6 to 8 of 1.0x10+3, the +3 exponent.
        assertEquals(6, ((Spanned) label).getSpanStart(spans[0]));
        assertEquals(8, ((Spanned) label).getSpanEnd(spans[0]));
        // The cursor label uses the two-decimal cursor pattern, so 0.01 becomes 1.00x10-2.
        assertEquals("1.00x10-2", formatter.formatCursorLabel(0.01).toString());
        assertEquals("5.0x10+2", formatter.formatLabel(500).toString());

        axis.logarithmicBase = 2;
        formatter.update(axis);
        // 32 is 2 to the 5th, and with base 2 the label shows 2 where it showed 10.
        assertEquals("1.0x2+5", formatter.formatLabel(32).toString());
    }
}
