/*
 * Tests the typed lists made by SciListFactory and the ring buffers made by FifoBufferFactory:
 * editing, searching, sortedness and spacing checks, and bulk reads into DoubleValues. The values
 * helper trims a DoubleValues to its size, since its items array can be longer than the data. A
 * fifo of capacity n keeps the newest n items and answers every query in oldest-to-newest order,
 * whatever its physical start slot.
 */
package com.ixvevio.data.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class SciListTest {
    private static double[] values(DoubleValues values) {
        return Arrays.copyOf(values.getItemsArray(), values.size());
    }

    /**
     * The starting capacity 2 is below the data size, so adding must grow the list. set returns
     * the old value and remove returns the removed one. Exact search on 3.5 gives -1, and Nearest
     * on 3.7 picks index 3, the value 4. isEvenlySpaced returns the common step, here 1. subList
     * takes an end index, but getDoubleValues takes a start and a count: 1, 3 reads 2, 3, 4. The
     * indexed read follows the order of the indexes.
     */
    @Test
    public void listFromFactoryEditsSearchesAndReads() {
        ISciList<Double> list = SciListFactory.create(Double.class, 2);
        list.addRange(new Double[] {1d, 2d, 4d});
        list.add(5d);
        list.add(2, 3d);
        assertEquals(Arrays.asList(1d, 2d, 3d, 4d, 5d), list);
        assertEquals(4d, list.set(3, 6d), 0);
        assertEquals(6d, list.remove(3), 0);
        list.add(3, 4d);

        assertEquals(2, list.findIndex(3d, SearchMode.Exact, true));
        assertEquals(-1, list.findIndex(3.5, SearchMode.Exact, true));
        assertEquals(3, list.findIndex(3.7, SearchMode.Nearest, true));
        assertEquals(1, list.findIndex(2d, SearchMode.Exact, false));
        assertTrue(list.isSortedAscending(0, 5));
        assertEquals(1d, list.isEvenlySpaced(0, 5, 0.000125), 0);
        assertFalse(list.containsNaN(0, 5));

        assertEquals(Arrays.asList(2d, 3d), list.subList(1, 3));

        DoubleValues out = new DoubleValues();
        list.getDoubleValues(out, 1, 3);
        assertArrayEquals(new double[] {2, 3, 4}, values(out), 0);
        IntegerValues indexes = new IntegerValues();
        indexes.setSize(2);
        indexes.getItemsArray()[0] = 4;
        indexes.getItemsArray()[1] = 0;
        list.getDoubleValues(out, indexes);
        assertArrayEquals(new double[] {5, 1}, values(out), 0);

        DoubleRange range = new DoubleRange();
        list.getMinMax(range);
        assertEquals(new DoubleRange(1d, 5d), range);
        assertEquals(1d, list.getMinimum(), 0);
        assertEquals(5d, list.getMaximum(), 0);
    }

    /**
     * A smart list keeps its sorted and evenly spaced answers in step with its data. Dates compare
     * by milliseconds, so the double 2900 finds the nearest item, 3000 at index 2. Inserting 500
     * at index 1 makes both answers false, and exact search still finds 2000, now at index 2.
     */
    @Test
    public void smartListAnswersFromItsData() {
        ISmartList<Date> dates = SciListFactory.createSmart(Date.class, 4);
        dates.addRange(Arrays.asList(new Date(1000), new Date(2000), new Date(3000)));
        assertTrue(dates.isDataSortedAscending());
        assertTrue(dates.isDataEvenlySpaced());
        assertEquals(1, dates.findIndex(new Date(2000), SearchMode.Exact));
        assertEquals(2, dates.findIndex(2900d, SearchMode.Nearest));
        assertEquals(new Date(3000), dates.get(2));

        dates.add(1, new Date(500));
        assertFalse(dates.isDataSortedAscending());
        assertFalse(dates.isDataEvenlySpaced());
        assertEquals(2, dates.findIndex(new Date(2000), SearchMode.Exact));
    }

    /**
     * Indexes outside 0..size-1 throw, and subList rejects an end past the size. setSize truncates
     * or pads with 0. setRange overwrites in place from its start index, and removeRange(0, 2)
     * removes two items starting at 0. Element types the factories do not support throw
     * UnsupportedOperationException.
     */
    @Test
    public void listRulesAndErrors() {
        ISciList<Double> list = SciListFactory.create(Double.class, 0);
        list.addRange(new Double[] {1d, Double.NaN, -2d});
        assertTrue(list.containsNaN(0, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> list.set(-1, 0d));
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(0, 4));

        ISciList<Integer> ints = SciListFactory.create(Integer.class, 1);
        ints.addRange(Arrays.asList(3, -1, 7, 5));
        ints.setSize(2);
        assertEquals(Arrays.asList(3, -1), ints);
        ints.setSize(3);
        assertEquals(Arrays.asList(3, -1, 0), ints);
        ints.setRange(1, new Integer[] {9, 8});
        assertEquals(Arrays.asList(3, 9, 8), ints);
        ints.removeRange(0, 2);
        assertEquals(Arrays.asList(8), ints);

        assertThrows(UnsupportedOperationException.class, () -> SciListFactory.create(String.class, 1));
        assertThrows(UnsupportedOperationException.class, () -> FifoBufferFactory.create(String.class, 1));
    }

    /**
     * After six adds into four slots the two oldest are gone, and the oldest kept item, 3, sits at
     * physical slot 2, as getStartIndex shows. Searches and reads use logical indexes, so 4 is at
     * 1 and Nearest 5.2 gives 2. getItemsArray(true) returns the items in logical order and resets
     * the start to 0. A bulk add longer than the capacity keeps its last four values.
     */
    @Test
    public void fifoBufferWrapsAndKeepsTheNewest() {
        ISciList<Double> fifo = FifoBufferFactory.create(Double.class, 4);
        for (int i = 1; i <= 6; i++)
            fifo.add((double) i);
        assertEquals(Arrays.asList(3d, 4d, 5d, 6d), fifo);
        assertEquals(4, ((IFifoBuffer) fifo).getFifoSize());

        assertTrue(fifo.isSortedAscending(0, 4));
        assertEquals(1, fifo.findIndex(4d, SearchMode.Exact, true));
        assertEquals(3, fifo.findIndex(6d, SearchMode.Exact, true));
        assertEquals(2, fifo.findIndex(5.2, SearchMode.Nearest, true));
        assertEquals(1d, fifo.isEvenlySpaced(0, 4, 0.000125), 0);

        DoubleValues out = new DoubleValues();
        fifo.getDoubleValues(out, 1, 3);
        assertArrayEquals(new double[] {4, 5, 6}, values(out), 0);

        FifoBufferFactory.DoubleFifoBuffer buffer = (FifoBufferFactory.DoubleFifoBuffer) fifo;
        assertEquals(2, buffer.getStartIndex());
        assertArrayEquals(new double[] {3, 4, 5, 6}, buffer.getItemsArray(true), 0);
        assertEquals(0, buffer.getStartIndex());

        fifo.addRange(new Double[] {10d, 11d, 12d, 13d, 14d, 15d});
        assertEquals(Arrays.asList(12d, 13d, 14d, 15d), fifo);

        assertThrows(UnsupportedOperationException.class, () -> fifo.add(0, 1d));
        assertThrows(UnsupportedOperationException.class, () -> fifo.subList(0, 1));
    }

    /**
     * An empty buffer finds nothing even with Nearest. With one item, Exact 0 misses and Nearest 4
     * returns that item's index, 0.
     */
    @Test
    public void fifoWithOneOrNoItemsReadsOnlyItsItems() {
        ISciList<Long> fifo = FifoBufferFactory.create(Long.class, 4);
        assertEquals(-1, fifo.findIndex(3d, SearchMode.Nearest, true));
        fifo.add(5L);
        assertTrue(fifo.isSortedAscending(0, 1));
        assertEquals(-1, fifo.findIndex(0d, SearchMode.Exact, true));
        assertEquals(0, fifo.findIndex(4d, SearchMode.Nearest, true));
    }

    /**
     * Removing index 0 drops the oldest item, 3, leaving three. Two more adds fill the buffer
     * again and push 4 out. set returns the replaced value, and a 9 at the front makes the data
     * unsorted.
     */
    @Test
    public void fifoRemovalKeepsTheRingInOrder() {
        ISciList<Long> fifo = FifoBufferFactory.create(Long.class, 4);
        fifo.addRange(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L));
        assertEquals(3L, (long) fifo.remove(0));
        assertEquals(Arrays.asList(4L, 5L, 6L), fifo);
        fifo.add(7L);
        fifo.add(8L);
        assertEquals(Arrays.asList(5L, 6L, 7L, 8L), fifo);
        assertEquals(5L, (long) fifo.set(0, 9L));
        assertFalse(fifo.isSortedAscending(0, 4));
        assertEquals(Arrays.asList(9L, 6L, 7L, 8L), fifo);
    }
}
