/*
 * Builds date labels for a category date axis whose tick coordinates are bar indices. update(axis)
 * stores the axis's category label provider, which converts indices to times, and must run before
 * the tick update. The tick update picks a calendar unit flag from the time between the first two
 * ticks and the bar time frame, and stores it in labelUnit, which formatLabel and
 * formatCursorLabel also use. It then formats each tick, comparing its date with the previous
 * tick's date. When the next coarser unit differs between the two, the label uses that coarser
 * unit.
 */
package com.ixvevio.charting.numerics.labelProviders;

import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.DateIntervalUtil;
import com.ixvevio.core.utility.Guard;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class TradeChartAxisLabelFormatter<T extends CategoryDateAxis> extends LabelFormatterBase<T> {
    private final ICalendarUnitDateFormatter textFormatter;
    private final ICalendarUnitDateFormatter cursorTextFormatter;

    /**
     * Reset in every formatDateLabel call to hold the previous and current tick times; they use
     * the text formatter's time zone and locale, so field comparisons match the labels.
     */
    private final Calendar previousCalendar;
    private final Calendar currentCalendar;

    private ICategoryLabelProvider categoryLabelProvider;
    private int labelUnit;

    public TradeChartAxisLabelFormatter() {
        this(Locale.getDefault(), TimeZone.getDefault());
    }

    public TradeChartAxisLabelFormatter(Locale locale, TimeZone timeZone) {
        this(new CalendarUnitDateFormatter(locale, timeZone), new CursorCalendarUnitDateFormatter(locale, timeZone));
    }

    public TradeChartAxisLabelFormatter(ICalendarUnitDateFormatter dateFormatter, ICalendarUnitDateFormatter cursorDateFormatter) {
        textFormatter = dateFormatter;
        cursorTextFormatter = cursorDateFormatter;

        previousCalendar = Calendar.getInstance(textFormatter.getTimeZone(), textFormatter.getLocale());
        currentCalendar = Calendar.getInstance(textFormatter.getTimeZone(), textFormatter.getLocale());
    }

    @Override
    public CharSequence formatCursorLabel(double axisValue) {
        Date date = ComparableUtil.toDate(axisValue);
        return cursorTextFormatter.format(date, labelUnit);
    }

    @Override
    public CharSequence formatLabel(double axisValue) {
        Date date = ComparableUtil.toDate(axisValue);
        return textFormatter.format(date, labelUnit);
    }

    @Override
    public void update(T axis) {
        categoryLabelProvider = Guard.instanceOfAndNotNull(axis.getLabelProvider(), ICategoryLabelProvider.class);

        textFormatter.tryApplyDefaultFormat(axis.getTextFormatting());
        cursorTextFormatter.tryApplyDefaultFormat(axis.getCursorTextFormatting());
    }

    @Override
    public boolean update(List<CharSequence> formattedVisibleLabels, DoubleValues tickCoordinates) {
        // At least two tick coordinates are needed, since the first two are read to find the tick
        // spacing.
        double[] coordinatesCollection = tickCoordinates.getItemsArray();

        int firstVisibleIndex = (int) coordinatesCollection[0];
        int secondVisibleIndex = (int) coordinatesCollection[1];

        double minVisibleRange = categoryLabelProvider.transformIndexToData(firstVisibleIndex);
        double maxVisibleRange = categoryLabelProvider.transformIndexToData(secondVisibleIndex);

        // The unit depends on the time between two adjacent ticks, not on the whole visible range.
        double interval = maxVisibleRange - minVisibleRange;
        double barTimeFrame = categoryLabelProvider.getBarTimeFrame();

        labelUnit = selectDateUnit(interval, barTimeFrame);

        // The first tick has no predecessor, so a point one tick spacing back is used: ticks at 10
        // and 15 compare 10 with 5, while ticks at 2 and 7 give -3, clamped to 0.
        int previousLabelIndex = firstVisibleIndex - (secondVisibleIndex - firstVisibleIndex);
        if (previousLabelIndex < 0) {
            previousLabelIndex = 0;
        }

        CharSequence label = formatDateLabel(firstVisibleIndex, previousLabelIndex, labelUnit);
        formattedVisibleLabels.add(label);

        int coordinatesCollectionLength = tickCoordinates.size();
        // Every later tick is compared with the tick just before it.
        for (int i = 1; i < coordinatesCollectionLength; i++) {
            int labelIndex = (int) coordinatesCollection[i];
            int previousIndex = (int) coordinatesCollection[i - 1];

            label = formatDateLabel(labelIndex, previousIndex, labelUnit);
            formattedVisibleLabels.add(label);
        }

        return true;
    }

    private CharSequence formatDateLabel(int currentIndex, int previousIndex, int calendarUnit) {

        double previousLabelXCoord = categoryLabelProvider.transformIndexToData(previousIndex);
        double currentLabelXCoord = categoryLabelProvider.transformIndexToData(currentIndex);

        Date currentDate = new Date((long) currentLabelXCoord);

        previousCalendar.setTimeInMillis((long) previousLabelXCoord);
        currentCalendar.setTime(currentDate);

        // the unit flag shifted right is compared between the previous and the current label
        int shiftedCalendarUnit = calendarUnit >> 1;

        int nativeCalendarUnit = CalendarUnit.getNativeCalendarUnit(shiftedCalendarUnit);
        boolean isLabelChanged = previousCalendar.get(nativeCalendarUnit) != currentCalendar.get(nativeCalendarUnit);

        if (isLabelChanged) {
            // Flag 16 maps to flag 12 when the label changes, not to the shifted 8.
            if (calendarUnit == 16) {
                calendarUnit = 12;
            } else {
                calendarUnit = shiftedCalendarUnit;
            }
        }

        return textFormatter.format(currentDate, calendarUnit);
    }

    // picks the calendar unit flag from the visible interval and the bar time frame
    private int selectDateUnit(double interval, double barTimeFrame) {
        // At least a day between ticks: under a month gives 4 on monthly-or-longer bars and 8
        // otherwise, under a year gives 4, and a year or more gives 2. Under a day gives 8 on
        // daily-or-longer bars and 16 otherwise. So ticks 6 hours apart on 5-minute bars give 16,
        // and ticks 2 years apart give 2. A NaN interval fails every "<" test and gives 2.
        if (!(interval < DateIntervalUtil.fromDays(1))) {
            if (interval < DateIntervalUtil.fromMonths(1))
                return barTimeFrame >= DateIntervalUtil.fromMonths(1) ? 4 : 8;

            return interval < DateIntervalUtil.fromYears(1) ? 4 : 2;
        }

        return barTimeFrame >= DateIntervalUtil.fromDays(1) ? 8 : 16;
    }
}
