/*
 * Checks clipping, union, limiting and change notification on a double range, each time against
 * the exact bounds expected.
 */
package com.ixvevio.data.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DoubleRangeTest {
    /**
     * clipTo with no mode clips both ends; Min only raises the minimum and Max only lowers the
     * maximum. A limit lying wholly above the range, 12..20 against 0..10, leaves both bounds at
     * 12.
     */
    @Test
    public void clipsInEachMode() {
        DoubleRange range = new DoubleRange(0d, 10d);
        range.clipTo(new DoubleRange(2d, 8d));
        assertEquals(new DoubleRange(2d, 8d), range);

        range = new DoubleRange(0d, 10d);
        range.clipTo(new DoubleRange(2d, 8d), RangeClipMode.Min);
        assertEquals(new DoubleRange(2d, 10d), range);

        range = new DoubleRange(0d, 10d);
        range.clipTo(new DoubleRange(2d, 8d), RangeClipMode.Max);
        assertEquals(new DoubleRange(0d, 8d), range);

        range = new DoubleRange(0d, 10d);
        range.clipTo(new DoubleRange(12d, 20d));
        assertEquals(new DoubleRange(12d, 12d), range);
    }

    @Test
    public void unionAndLimitAndObservers() {
        DoubleRange range = new DoubleRange(2d, 5d);
        List<Integer> flags = new ArrayList<>();
        range.addRangeChangeObserver((oldMin, oldMax, newMin, newMax, flag) -> flags.add(flag));

        range.union(4d, 9d);
        assertEquals(new DoubleRange(2d, 9d), range);
        range.setMax(9d);
        range.setMax(10d);
        range.setMin(1d);
        range.setMinMaxWithLimit(-5, 8, new DoubleRange(0d, 3d));
        assertEquals(new DoubleRange(0d, 3d), range);
        assertEquals(3d, range.getDiff(), 0);
        assertEquals(List.of(0, 1, 2, 0), flags);
    }
}
