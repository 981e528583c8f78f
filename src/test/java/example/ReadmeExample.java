/*
 * Builds a week of daily readings as a date-valued series, asks the date delta calculator for tick
 * spacing over that span and prints it in hours. It then formats date tick labels for an x axis
 * measured in epoch milliseconds and prints them. Last it renders one stacked mountain series on a
 * surface whose renderer records primitives, and prints each primitive's kind and coordinates.
 * Results only go to standard output; nothing is checked.
 */
package example;

import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.numerics.deltaCalculators.DateDeltaCalculator;
import com.ixvevio.charting.numerics.deltaCalculators.IAxisDelta;
import com.ixvevio.charting.numerics.labelProviders.CalendarDateLabelFormatter;
import com.ixvevio.charting.numerics.labelProviders.DateLabelProvider;
import com.ixvevio.charting.numerics.tickProviders.DateTickProvider;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.LinearAxis;
import com.ixvevio.charting.visuals.renderableSeries.StackedMountainRenderableSeries;
import com.ixvevio.core.common.Size;
import com.ixvevio.drawing.common.RecordingRenderContext2D;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The README's example: does the host's part, a week of daily readings on a date axis, drawn as a
 * stacked mountain.
 */
public class ReadmeExample {
    public static void main(String[] args) {
        // Milliseconds per day; each reading is one day after the one before.
        final long day = 86_400_000L;
        final long start = 1_614_556_800_000L; // 2021-03-01 UTC
        XyDataSeries<Date, Double> readings = new XyDataSeries<>(Date.class, Double.class);
        double[] values = {72, 75, 71, 78, 80, 76, 74};
        for (int i = 0; i < values.length; i++)
            readings.append(new Date(start + i * day), values[i]);

        Date first = readings.getXValues().get(0);
        Date last = readings.getXValues().get(values.length - 1);
        // The span runs six days, from the first reading to the last.
        IAxisDelta<Long> delta = new DateDeltaCalculator().getDeltaFromRange(first, last, 5, 8);
        // Dividing by 3,600,000 milliseconds per hour gives the deltas in whole hours; long
        // division drops any remainder.
        System.out.println("deltas: minor " + delta.getMinorDelta() / 3_600_000 + " h, major " + delta.getMajorDelta() / 3_600_000 + " h");

        IxveVioSurface surface = new IxveVioSurface(null);
        // The axis covers the first and last readings as epoch milliseconds across 600 pixels, so
        // the week fills the whole width.
        LinearAxis xAxis = new LinearAxis(first.getTime(), last.getTime(), 600, false);
        // A fixed locale and the UTC zone make the labels the same on every host.
        DateLabelProvider labels = new DateLabelProvider(new CalendarDateLabelFormatter(Locale.US, TimeZone.getTimeZone("UTC")));
        xAxis.setProviders(new DateTickProvider(), labels);
        xAxis.attachTo(surface.getServices());
        // update runs after the providers are set and the axis is attached, and fills the labels
        // printed next.
        xAxis.update();
        System.out.println("tick labels: " + labels.getFormattedTickLabels());

        StackedMountainRenderableSeries mountain = new StackedMountainRenderableSeries();
        mountain.setDataSeries(readings);
        surface.getRenderableSeries().add(mountain);
        // The y axis spans 0..100 over 300 flipped pixels, the same height as the render size.
        surface.render(xAxis, new LinearAxis(0, 100, 300, true), new Size(600, 300));
        for (RecordingRenderContext2D.Primitive primitive : surface.getRenderer().primitives)
            System.out.println(primitive.kind + ": x " + Arrays.toString(primitive.x) + " y " + Arrays.toString(primitive.y));
    }
}
