/*
 * Robolectric tests of labels and of index-to-time conversions on a category date axis, where
 * ticks are bar indices. The label provider takes its times from a base series picked among the
 * surface's renderable series. Attaching the axis and adding series therefore decide which data it
 * reads. update() refreshes the tick provider, then the labels, and returns their text. Past the
 * last bar, times are extrapolated at the bar time frame.
 */
package com.ixvevio.charting.numerics;

import static org.junit.Assert.assertEquals;

import com.ixvevio.charting.model.dataSeries.XyDataSeries;
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelFormatter;
import com.ixvevio.charting.numerics.labelProviders.TradeChartAxisLabelProvider;
import com.ixvevio.charting.visuals.IxveVioSurface;
import com.ixvevio.charting.visuals.axes.CategoryDateAxis;
import com.ixvevio.charting.visuals.renderableSeries.StackedMountainRenderableSeries;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TradeChartAxisLabelProviderTest {
    // 2021-03-01 23:58 UTC, then one bar a minute
    private static final long START = 1_614_643_080_000L;

    private final IxveVioSurface surface = new IxveVioSurface(null);
    private final CategoryDateAxis axis = new CategoryDateAxis();
    private final TradeChartAxisLabelProvider labels = new TradeChartAxisLabelProvider(new TradeChartAxisLabelFormatter<>(Locale.US, TimeZone.getTimeZone("UTC")));
    private final StackedMountainRenderableSeries series = new StackedMountainRenderableSeries();

    @Before
    public void setUp() {
        // Five bars one minute apart from START, with y values 0 to 4.
        XyDataSeries<Date, Double> data = new XyDataSeries<>(Date.class, Double.class);
        for (int i = 0; i < 5; i++)
            data.append(new Date(START + i * 60_000L), (double) i);
        series.setDataSeries(data);
        axis.setLabelProvider(labels);
        axis.setMaxAutoTicks(5);
        axis.getVisibleRange().setMinMax(0d, 4d);
    }

    private List<String> update() {
        axis.getTickProvider().update();
        labels.update();
        List<String> result = new ArrayList<>();
        for (CharSequence label : labels.getFormattedTickLabels())
            result.add(label.toString());
        return result;
    }

    @Test
    public void labelsAndTransformsOfIndexTicks() {
        surface.getRenderableSeries().add(series);
        axis.attachTo(surface.getServices());

        // The ticks sit on indices 0 to 4, and the bar at midnight is labelled with its date, Mar
        // 02, instead of 00:00.
        assertEquals(List.of(" 23:58", " 23:59", " Mar 02", " 00:01", " 00:02"), update());
        assertEquals(60_000d, labels.getBarTimeFrame(), 0);
        assertEquals(START + 120_000d, labels.transformIndexToData(2), 0);
        // Index 6 is two bars past the last one at START + 240 000, so it maps to 240 000 + 2 × 60
        // 000 = 360 000 past START.
        assertEquals(START + 360_000d, labels.transformIndexToData(6), 0);
        // 65 s past START maps to index 1, and 420 000 ms, three bars past the last, maps to 7.
        assertEquals(1, labels.transformDataToIndex(START + 65_000d));
        assertEquals(7, labels.transformDataToIndex(START + 420_000d));
        assertEquals("2021 Mar 02 00:01", labels.formatCursorLabel(3).toString());

        // The new frame is in seconds, so 30 becomes 30 000 ms, and index 6 then maps to 240 000 +
        // 2 × 30 000 = 300 000 past START.
        axis.setBarTimeFrame(30);
        update();
        assertEquals(30_000d, labels.getBarTimeFrame(), 0);
        assertEquals(START + 300_000d, labels.transformIndexToData(6), 0);
    }

    @Test
    public void ticksAreWholeBars() {
        // 2021-06-30 21:00 UTC, then one bar an hour
        XyDataSeries<Date, Double> data = new XyDataSeries<>(Date.class, Double.class);
        for (int i = 0; i < 6; i++)
            data.append(new Date(1_625_086_800_000L + i * 3_600_000L), (double) i);
        series.setDataSeries(data);
        surface.getRenderableSeries().add(series);
        axis.attachTo(surface.getServices());
        axis.setMaxAutoTicks(10);
        axis.getVisibleRange().setMinMax(0d, 5d);

        assertEquals(List.of(" 21:00", " 22:00", " 23:00", " Jul 01", " 01:00", " 02:00"), update());
    }

    @Test
    public void baseSeriesFollowsTheSurfaceSeriesAndAxisId() {
        axis.attachTo(surface.getServices());
        // Before any series is added the frame is still 60 000 ms, but index 1 does not map to
        // START + 60 000, and START maps to -1.
        update();
        assertEquals(60_000d, labels.getBarTimeFrame(), 0);
        assertEquals(3.15555177599999E14, labels.transformIndexToData(1), 0);
        assertEquals(-1, labels.transformDataToIndex(START));

        surface.getRenderableSeries().add(series);
        update();
        assertEquals(START + 60_000d, labels.transformIndexToData(1), 0);

        StackedMountainRenderableSeries other = new StackedMountainRenderableSeries();
        XyDataSeries<Date, Double> otherData = new XyDataSeries<>(Date.class, Double.class);
        otherData.append(new Date(0), 1d);
        other.setDataSeries(otherData);
        other.setXAxisId("other");
        // This series is inserted first but uses x-axis id other, and the mapping still comes from
        // the first series.
        surface.getRenderableSeries().add(0, other);
        update();
        assertEquals(START + 60_000d, labels.transformIndexToData(1), 0);
    }
}
