/*
 * Provides per-type scans over primitive arrays through one stateless Provider reached by
 * instance(): NaN detection, ascending checks, even-spacing detection, exact or nearest lookup,
 * and copying into a double buffer. The byte, short, int, long, float and double versions share
 * the same algorithms. Only the integer versions answer containsNaN without reading. getValues
 * alone understands rings, mapping each logical index through toPhysical. The other members take a
 * plain offset and count, check no bounds, and throw ArrayIndexOutOfBoundsException when they
 * reach past the array.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.SearchMode;

/**
 * Searches, checks and copies over primitive arrays, shared by the plain lists and the FIFO
 * buffers. Ranges are given as an offset and a count. Lookups return absolute array indexes.
 */
public final class SciListUtil {
    /**
     * Created once when the class loads; Provider has no fields, so one shared instance serves
     * every caller.
     */
    private static final ISciListUtilProvider INSTANCE = new Provider();

    private SciListUtil() {
    }

    /**
     * Always returns the same Provider.
     */
    public static ISciListUtilProvider instance() {
        return INSTANCE;
    }

    /**
     * A logical index of a ring that starts at ringStart, as a slot of an array of the given
     * length. A ring start of 0 maps every index to itself.
     */
    private static int toPhysical(int logicalIndex, int ringStart, int length) {
        // Example: ringStart 3, length 5, logical 4 gives (3 + 4) % 5 = 2. At start 0 the modulo
        // is skipped, so indexes must already lie below length.
        return ringStart == 0 ? logicalIndex : (ringStart + logicalIndex) % length;
    }

    /**
     * calculateIsEvenlySpaced gives the common step when every step agrees with the first within
     * the absolute tolerance, 0 for fewer than two values, and -1 otherwise, descending data
     * included. findIndex searches unsorted data when isSortedAscending is false, and gives -1
     * when nothing is found. getValues reads logical indexes of a ring that starts at ringStart.
     */
    public interface ISciListUtilProvider {
        boolean containsNaN(byte[] values, int offset, int count);

        boolean isSortedAscending(byte[] values, int offset, int count);

        double calculateIsEvenlySpaced(byte[] values, int offset, int count, double tolerance);

        int findIndex(byte[] values, int offset, int count, boolean isSortedAscending, byte value, SearchMode searchMode);

        void getValues(byte[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(byte[] source, int ringStart, double[] destination, int[] indexes, int count);

        boolean containsNaN(short[] values, int offset, int count);

        boolean isSortedAscending(short[] values, int offset, int count);

        double calculateIsEvenlySpaced(short[] values, int offset, int count, double tolerance);

        int findIndex(short[] values, int offset, int count, boolean isSortedAscending, short value, SearchMode searchMode);

        void getValues(short[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(short[] source, int ringStart, double[] destination, int[] indexes, int count);

        boolean containsNaN(int[] values, int offset, int count);

        boolean isSortedAscending(int[] values, int offset, int count);

        double calculateIsEvenlySpaced(int[] values, int offset, int count, double tolerance);

        int findIndex(int[] values, int offset, int count, boolean isSortedAscending, int value, SearchMode searchMode);

        void getValues(int[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(int[] source, int ringStart, double[] destination, int[] indexes, int count);

        boolean containsNaN(long[] values, int offset, int count);

        boolean isSortedAscending(long[] values, int offset, int count);

        double calculateIsEvenlySpaced(long[] values, int offset, int count, double tolerance);

        int findIndex(long[] values, int offset, int count, boolean isSortedAscending, long value, SearchMode searchMode);

        void getValues(long[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(long[] source, int ringStart, double[] destination, int[] indexes, int count);

        boolean containsNaN(float[] values, int offset, int count);

        boolean isSortedAscending(float[] values, int offset, int count);

        double calculateIsEvenlySpaced(float[] values, int offset, int count, double tolerance);

        int findIndex(float[] values, int offset, int count, boolean isSortedAscending, float value, SearchMode searchMode);

        void getValues(float[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(float[] source, int ringStart, double[] destination, int[] indexes, int count);

        boolean containsNaN(double[] values, int offset, int count);

        boolean isSortedAscending(double[] values, int offset, int count);

        double calculateIsEvenlySpaced(double[] values, int offset, int count, double tolerance);

        int findIndex(double[] values, int offset, int count, boolean isSortedAscending, double value, SearchMode searchMode);

        void getValues(double[] source, int ringStart, double[] destination, int firstIndex, int count);

        void getValues(double[] source, int ringStart, double[] destination, int[] indexes, int count);
    }

    /**
     * Each overload stands alone; toPhysical is the only helper they share.
     */
    private static final class Provider implements ISciListUtilProvider {
        @Override
        public boolean containsNaN(byte[] values, int offset, int count) {
            // A byte cannot hold NaN, so the range is not read.
            return false;
        }

        @Override
        public boolean isSortedAscending(byte[] values, int offset, int count) {
            // Equal neighbours pass, so 1, 1, 2 is ascending; a count of 0 or 1 never enters the
            // loop and gives true.
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(byte[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // The first difference sets the step that every later difference is measured against;
            // e.g. 2, 5, 8, 11 gives 3.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                // Each difference is compared with the first step, not with its neighbour, so
                // drift cannot build up: 0, 10, 21 with tolerance 0.5 fails because 11 is 1 away
                // from 10.
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            // A negative step, as in 9, 6, 3, gives -1; all-equal values give a step of 0.
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(byte[] values, int offset, int count, boolean isSortedAscending, byte value, SearchMode searchMode) {
            // An empty range gives -1 even for a nearest search.
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                // Unsorted path: a linear scan returns the first exact match; otherwise nearest
                // tracks the closest item, keeping the earliest on ties because the comparison is
                // strict.
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    if (values[i] == value)
                        return i;
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                // The unsigned shift halves the sum correctly even when it passes
                // Integer.MAX_VALUE.
                final int middle = (low + high) >>> 1;
                // With duplicates, the index returned is whichever equal item the halving lands
                // on, not necessarily the first.
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            if (low == offset)
                return offset;
            // Example: with 10, 20, 30 and value 25, the search ends with low at 30; 25 - 20 = 5
            // <= 30 - 25 = 5, so the tie goes to the lower index, the one holding 20.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(byte[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // destination is filled from index 0 whatever firstIndex is: firstIndex 2 and
                // count 3 read logical 2, 3 and 4 into destination[0..2].
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(byte[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                // Gathers the first count entries of indexes in their given order; a repeated
                // index is copied each time.
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }

        @Override
        public boolean containsNaN(short[] values, int offset, int count) {
            return false;
        }

        @Override
        public boolean isSortedAscending(short[] values, int offset, int count) {
            // The comparison is signed, so -1 sorts before 0.
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(short[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // Casting before subtracting keeps the step exact; e.g. -100, 0, 100 gives 100.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                // A tolerance of 0 demands exact equality: 0, 3, 6, 10 fails at 10, since 4 - 3 =
                // 1 > 0.
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(short[] values, int offset, int count, boolean isSortedAscending, short value, SearchMode searchMode) {
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                // Example: unsorted 7, 3, 9 searched for 8 gives the index of 7; 9 is just as
                // near, but the earlier item is kept.
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    if (values[i] == value)
                        return i;
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                // Only Exact turns a miss into -1; every other mode returns the nearest index.
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                final int middle = (low + high) >>> 1;
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            // Example: 10, 20, 30 and value 35 push low past end, so the last item wins; value 5
            // leaves low at offset, so the first wins.
            if (low == offset)
                return offset;
            // Example: 10, 20, 30 and value 24 compare 4 <= 6, so the index of 20 is returned.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(short[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // Example: a ring of length 4 starting at 3, with firstIndex 0 and count 2, reads
                // slots 3 then 0.
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(short[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                // Each entry is a logical position, remapped through ringStart just as in the
                // range version.
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }

        @Override
        public boolean containsNaN(int[] values, int offset, int count) {
            return false;
        }

        @Override
        public boolean isSortedAscending(int[] values, int offset, int count) {
            // Stops at the first descent, so the cost depends on where the order breaks.
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(int[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // The double subtraction cannot wrap: Integer.MIN_VALUE to Integer.MAX_VALUE gives
            // 4294967295, where int arithmetic would give -1.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            // Example: 0, 5, 10 gives 5; 10, 5, 0 gives -1; 4, 4, 4 gives 0.
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(int[] values, int offset, int count, boolean isSortedAscending, int value, SearchMode searchMode) {
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    if (values[i] == value)
                        return i;
                    // Distances are taken as doubles, so a gap as wide as MIN_VALUE to MAX_VALUE
                    // does not wrap.
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                final int middle = (low + high) >>> 1;
                // The data must be ascending over offset to end; otherwise the halving can step
                // past items that are present.
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            if (low == offset)
                return offset;
            // Subtracting as doubles avoids wrapping near the int limits.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(int[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // ringStart and every logical index must stay below source.length, so that the
                // mapped slot lands in the array.
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(int[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }

        @Override
        public boolean containsNaN(long[] values, int offset, int count) {
            return false;
        }

        @Override
        public boolean isSortedAscending(long[] values, int offset, int count) {
            // Empty or single-item ranges give true.
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(long[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // Each long converts to double, so values beyond 2^53 are rounded before the step is
            // taken.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(long[] values, int offset, int count, boolean isSortedAscending, long value, SearchMode searchMode) {
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    if (values[i] == value)
                        return i;
                    // Distances between large longs are measured after rounding to double, so two
                    // far-apart candidates can compare as equally near.
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                final int middle = (low + high) >>> 1;
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            if (low == offset)
                return offset;
            // A tie between the two neighbours gives the lower index.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(long[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // Each long widens into the double destination and rounds beyond 2^53.
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(long[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }

        @Override
        public boolean containsNaN(float[] values, int offset, int count) {
            // NaN is the only value unequal to itself; the loop stops at the first one.
            for (int i = offset, end = offset + count; i < end; i++) {
                if (values[i] != values[i])
                    return true;
            }
            return false;
        }

        @Override
        public boolean isSortedAscending(float[] values, int offset, int count) {
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                // Any comparison with NaN is false, so a NaN never breaks the order: 1, NaN, 0
                // gives true.
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(float[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // Float steps are taken after widening to double, so rounding in values such as 0.1f
            // shows up in the differences; a small positive tolerance absorbs it.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                // The negated <= makes a NaN difference fail, giving -1.
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(float[] values, int offset, int count, boolean isSortedAscending, float value, SearchMode searchMode) {
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    // -0.0f == 0.0f, so a search for 0 matches either sign.
                    if (values[i] == value)
                        return i;
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                // Any mode but Exact returns the closest item found.
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                final int middle = (low + high) >>> 1;
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            if (low == offset)
                return offset;
            // Ties between the two neighbours go to the lower index.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(float[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // Each float widens exactly into the double destination.
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(float[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }

        @Override
        public boolean containsNaN(double[] values, int offset, int count) {
            // values[i] != values[i] holds only for NaN; infinities pass.
            for (int i = offset, end = offset + count; i < end; i++) {
                if (values[i] != values[i])
                    return true;
            }
            return false;
        }

        @Override
        public boolean isSortedAscending(double[] values, int offset, int count) {
            for (int i = offset + 1, end = offset + count; i < end; i++) {
                // Example: 0.5, 0.5, 2.0 gives true, because equal neighbours are allowed.
                if (values[i] < values[i - 1])
                    return false;
            }
            return true;
        }

        @Override
        public double calculateIsEvenlySpaced(double[] values, int offset, int count, double tolerance) {
            if (count < 2)
                return 0;
            // Example: 0.0, 0.5, 1.0, 1.6 with tolerance 0.05 fails at the last step, since 0.6 is
            // 0.1 off.
            final double step = (double) values[offset + 1] - values[offset];
            for (int i = offset + 2, end = offset + count; i < end; i++) {
                if (!(Math.abs((double) values[i] - values[i - 1] - step) <= tolerance))
                    return -1;
            }
            return step >= 0 ? step : -1;
        }

        @Override
        public int findIndex(double[] values, int offset, int count, boolean isSortedAscending, double value, SearchMode searchMode) {
            if (count <= 0)
                return -1;
            final int end = offset + count;
            if (!isSortedAscending) {
                int nearest = offset;
                for (int i = offset; i < end; i++) {
                    // Exact matching uses ==, so a NaN value never matches.
                    if (values[i] == value)
                        return i;
                    if (Math.abs((double) values[i] - value) < Math.abs((double) values[nearest] - value))
                        nearest = i;
                }
                // A miss in Exact mode gives -1.
                return searchMode == SearchMode.Exact ? -1 : nearest;
            }
            int low = offset;
            int high = end - 1;
            while (low <= high) {
                final int middle = (low + high) >>> 1;
                if (values[middle] < value)
                    low = middle + 1;
                else if (values[middle] > value)
                    high = middle - 1;
                else
                    return middle;
            }
            if (searchMode == SearchMode.Exact)
                return -1;
            // low is where the value would be inserted; the nearest is it or the one before.
            if (low >= end)
                return end - 1;
            if (low == offset)
                return offset;
            // Example: 1.0, 2.0 and value 1.5 is a tie, so the lower index is returned.
            return (double) value - values[low - 1] <= (double) values[low] - value ? low - 1 : low;
        }

        @Override
        public void getValues(double[] source, int ringStart, double[] destination, int firstIndex, int count) {
            for (int i = 0; i < count; i++) {
                // No conversion happens here; this overload only remaps slots and copies.
                destination[i] = source[toPhysical(firstIndex + i, ringStart, source.length)];
            }
        }

        @Override
        public void getValues(double[] source, int ringStart, double[] destination, int[] indexes, int count) {
            for (int i = 0; i < count; i++) {
                // Indexes are logical and are remapped through ringStart.
                destination[i] = source[toPhysical(indexes[i], ringStart, source.length)];
            }
        }
    }
}
