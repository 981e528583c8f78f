/*
 * Formats date axis labels by picking a calendar unit from the spacing of the ticks, then widening
 * it for any tick that starts a new larger period than the tick before it. update(labels, ticks)
 * stores the chosen unit in labelUnit, and formatLabel and formatCursorLabel reuse it afterwards,
 * so their output follows the last tick update. update(axis) only passes the axis text formats on
 * to the label and cursor formatters. Two Calendar instances hold the previous and the current
 * tick so that their fields can be compared.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.IDateAxis;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarDateLabelFormatter extends LabelFormatterBase<IDateAxis>
{
    private final ICalendarUnitDateFormatter dateFormatter;
    private final Calendar previousCalendar;
    private final Calendar currentCalendar;
    private final ICalendarUnitDateFormatter cursorDateFormatter;
    private int labelUnit;

    public CalendarDateLabelFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public CalendarDateLabelFormatter(Locale locale, TimeZone timeZone) {
        this(new CalendarUnitDateFormatter(locale, timeZone), new CursorCalendarUnitDateFormatter(locale, timeZone));
    }

    public CalendarDateLabelFormatter(ICalendarUnitDateFormatter dateFormatter, ICalendarUnitDateFormatter cursorDateFormatter) {
        this.dateFormatter = dateFormatter;
        this.cursorDateFormatter = cursorDateFormatter;

        // Both scratch calendars use the label formatter's time zone and locale, so the boundary
        // test works in the same zone the labels are printed in.
        this.previousCalendar = Calendar.getInstance(dateFormatter.getTimeZone(), dateFormatter.getLocale());
        this.currentCalendar = Calendar.getInstance(dateFormatter.getTimeZone(), dateFormatter.getLocale());
    }

    @Override
    public CharSequence formatCursorLabel(double data) {
        final Date date = ComparableUtil.toDate(data);
        return cursorDateFormatter.format(date, labelUnit);
    }

    @Override
    public CharSequence formatLabel(double data) {
        final Date date = ComparableUtil.toDate(data);
        return dateFormatter.format(date, labelUnit);
    }

    @Override
    public void update(IDateAxis axis) {
        dateFormatter.tryApplyDefaultFormat(axis.getTextFormatting());
        cursorDateFormatter.tryApplyDefaultFormat(axis.getCursorTextFormatting());
    }

    @Override
    public boolean update(List<CharSequence> labels, DoubleValues ticksValues) {
        final double[] itemsArray = ticksValues.getItemsArray();

        final double firstDataValue = itemsArray[0];
        final double step = itemsArray[1] - firstDataValue;
        // The first tick has no real predecessor, so a value one step before it is used, which
        // lets the same boundary test run for every tick.
        final double previousDataValue = firstDataValue - step;
        // The unit chosen here from the first step is stored and reused for every later tick and
        // for cursor labels.
        final CharSequence label = formatLabelWithUnit(firstDataValue, previousDataValue, labelUnit = getCalendarUnitForInterval(step));

        labels.add(label);

        final int valuesCount = ticksValues.size();

        for (int i=1; i< valuesCount; i++) {
            double currentDataValue = itemsArray[i];
            double newPreviousDataValue = itemsArray[i-1];
            final CharSequence newLabel = formatLabelWithUnit(currentDataValue, newPreviousDataValue, labelUnit);
            labels.add(newLabel);
        }

        return true;
    }

    // Returns the calendar unit flags used to format labels for the given tick step
    private int getCalendarUnitForInterval(double step) {
        int unit;

        // Steps under a day give 16, under a month 8, under a year 4, and anything longer 2; for
        // example, a 6-hour step yields 16.
        if (step < DateIntervalUtil.fromDays(1)) {
            unit = 16;
        }
        else if (step < DateIntervalUtil.fromMonths(1)) {
            unit = 8;
        }
        else if (step < DateIntervalUtil.fromYears(1)) {
            unit = 4;
        }
        else {
            unit = 2;
        }

        return unit;
    }

    private CharSequence formatLabelWithUnit(double data, double previousData, int unit) {
        final Date date = new Date((long) data);
        previousCalendar.setTimeInMillis((long) previousData);
        currentCalendar.setTime(date);

        // Shifting right by one bit gives the next larger unit, for example 16 to 8 or 8 to 4, and
        // that unit's calendar field is compared between the two ticks.
        final int baseUnit = unit >> 1;
        final int nativeCalendarUnit = CalendarUnit.getNativeCalendarUnit(baseUnit);

        final boolean boundaryCrossed = previousCalendar.get(nativeCalendarUnit) != currentCalendar.get(nativeCalendarUnit);
        if (boundaryCrossed) {
            // switch to the larger unit when its boundary is crossed
            unit = unit == 16 ? 12 : baseUnit;
        }

        return dateFormatter.format(date, unit);
    }
}
