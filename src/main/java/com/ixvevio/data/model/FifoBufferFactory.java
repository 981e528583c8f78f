/*
 * Builds fixed-capacity ring buffers for seven element types (Double, Float, Long, Integer, Short,
 * Byte and Date) and hands them out through a table of factories keyed by element class. Each
 * plain buffer keeps its values in the parent list's primitive items array, plus a startIndex
 * naming the oldest slot once the array has wrapped. Appends fill slots from 0 until size reaches
 * capacity; after that each new value overwrites the oldest and moves startIndex on. Indexed get
 * and set, and the range queries, turn logical positions into slots through the shared
 * toPhysicalIndex and back through toLogicalIndex, and they split a range that crosses the array
 * end into a tail run and a head run. The sortedness and spacing checks also test the seam pair
 * where the two runs meet. The Smart subclasses add deprecated whole-buffer helpers on top of the
 * same storage.
 */
package com.ixvevio.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvevio.core.model.DoubleValues;
import com.ixvevio.core.model.IntegerValues;
import com.ixvevio.data.numerics.SearchMode;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class FifoBufferFactory {
    /**
     * Equals the start index that getItemsArray(true) leaves behind, so a normalized array can be
     * read from slot 0 in logical order.
     */
    public static final int NORMALIZED_BASE_INDEX = 0;
    /**
     * Filled once by the static block below and only read afterwards, by create and createSmart.
     * Keys are boxed classes, so create(int.class, n) finds no entry and throws, while
     * create(Integer.class, n) succeeds.
     */
    private static final HashMap<Class<?>, TypeFactory<?>> factories = new HashMap<>();
    static {
        // Each entry pairs the plain buffer returned by create with its Smart subclass returned by
        // createSmart. Both get the same capacity, which becomes the fixed FIFO size.
        factories.put(Double.class, new TypeFactory<Double>() {
            @Override
            public ISmartList<Double> newSmart(int capacity) {
               return new SmartDoubleFifoBuffer(capacity);
            }

            @Override
            public ISciList<Double> newList(int capacity) {
               return new DoubleFifoBuffer(capacity);
            }
         });
factories.put(Float.class, new TypeFactory<Float>() {
            @Override
            public ISmartList<Float> newSmart(int capacity) {
               return new SmartFloatFifoBuffer(capacity);
            }

            @Override
            public ISciList<Float> newList(int capacity) {
               return new FloatFifoBuffer(capacity);
            }
         });
         factories.put(Long.class, new TypeFactory<Long>() {
            @Override
            public ISmartList<Long> newSmart(int capacity) {
               return new SmartLongFifoBuffer(capacity);
            }

            @Override
            public ISciList<Long> newList(int capacity) {
               return new LongFifoBuffer(capacity);
            }
         });
         factories.put(Integer.class, new TypeFactory<Integer>() {
            @Override
            public ISmartList<Integer> newSmart(int capacity) {
               return new SmartIntegerFifoBuffer(capacity);
            }

            @Override
            public ISciList<Integer> newList(int capacity) {
               return new IntegerFifoBuffer(capacity);
            }
         });
         factories.put(Short.class, new TypeFactory<Short>() {
            @Override
            public ISmartList<Short> newSmart(int capacity) {
               return new SmartShortFifoBuffer(capacity);
            }

            @Override
            public ISciList<Short> newList(int capacity) {
               return new ShortFifoBuffer(capacity);
            }
         });
         factories.put(Byte.class, new TypeFactory<Byte>() {
            @Override
            public ISmartList<Byte> newSmart(int capacity) {
               return new SmartByteFifoBuffer(capacity);
            }

            @Override
            public ISciList<Byte> newList(int capacity) {
               return new ByteFifoBuffer(capacity);
            }
         });
         // Date values are held by DateFifoBuffer, whose items array is long[]; searches use the
         // Date's getTime() millisecond count as the key.
         factories.put(Date.class, new TypeFactory<Date>() {
            @Override
            public ISmartList<Date> newSmart(int capacity) {
               return new FifoBufferFactory.SmartDateFifoBuffer(capacity);
            }

            @Override
            public ISciList<Date> newList(int capacity) {
               return new FifoBufferFactory.DateFifoBuffer(capacity);
            }
         });
    }

    // Maps a logical index to its slot in the ring buffer.
    static int toPhysicalIndex(int index, int listLength, int startIndex) {
        // With start 0 the index comes back unchanged and no modulo is taken, so an index equal to
        // listLength stays listLength; in setValues this keeps a range ending at size as one
        // straight copy. Otherwise the offset is applied modulo listLength, e.g. listLength 8,
        // start 5, index 4 gives (4 + 5) % 8 = 1. A listLength of 0 with a nonzero start throws
        // ArithmeticException from the modulo.
        return startIndex == 0 ? index : (index + startIndex) % listLength;
    }

    // Maps a ring buffer slot back to its logical index.
    static int toLogicalIndex(int index, int listLength, int startIndex) {
        // Inverse of toPhysicalIndex. Adding listLength before the modulo keeps the result
        // non-negative when the slot lies before the start, e.g. slot 1 with listLength 8 and
        // start 5 gives (1 - 5 + 8) % 8 = 4.
        return startIndex == 0 ? index : (index - startIndex + listLength) % listLength;
    }

    /**
     * Looks up the factory for the exact element class and returns a new plain buffer with
     * fifoSize slots. Any class outside the seven registered ones raises
     * UnsupportedOperationException with the class's simple name. The raw cast is unchecked, but
     * it matches because each map entry was stored under the class its factory produces.
     */
    public static <T extends Comparable<T>> ISciList<T> create(Class<T> elementType, int fifoSize) {
        TypeFactory<T> factory = (TypeFactory)factories.get(elementType);
        if (factory == null) {
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", elementType.getSimpleName()));
        } else {
            return factory.newList(fifoSize);
        }
    }

    /**
     * Same lookup as create, but returns the Smart subclass, which adds whole-buffer sortedness,
     * spacing and two-argument searches on top of the same ring storage.
     */
    @Deprecated
    public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> elementType, int fifoSize) {
        TypeFactory<T> factory = (TypeFactory)factories.get(elementType);
        if (factory == null) {
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", elementType.getSimpleName()));
        } else {
            return factory.newSmart(fifoSize);
        }
    }

    /**
     * Adds the ISmartList calls to DateFifoBuffer. Each one fixes the range to the whole buffer,
     * logical 0 to size, and delegates to the parent's range methods, so all wrap handling stays
     * in the parent.
     */
    static class SmartDateFifoBuffer extends FifoBufferFactory.DateFifoBuffer implements ISmartList<Date> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartDateFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartDateFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartDateFifoBuffer[] newArray(int size) {
               return new FifoBufferFactory.SmartDateFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartDateFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public SmartDateFifoBuffer(int capacity) {
            super(capacity);
        }

        /**
         * The wrapped branch of isEvenlySpaced returns -1 when its runs disagree, so any result of
         * zero or more counts as evenly spaced. The tolerance 0.000125 is fixed here and cannot be
         * passed in.
         */
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        /**
         * Checks logical positions 0 to size - 1, so it is the arrival order, not the raw array
         * order, that must be ascending.
         */
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        /**
         * Recomputes isDataSortedAscending on every call, which is a full pass over the buffer,
         * before it searches. Callers that already know the order can call the three-argument form
         * and skip that pass.
         */
        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        /**
         * The Date becomes its getTime() millisecond count, goes through the double overload and
         * is cast back to long there. Doubles hold whole numbers exactly up to 2^53, so
         * millisecond counts in that range are matched unchanged.
         */
        @Override
        @Deprecated
        public int findIndex(Date x, SearchMode searchMode) {
            return this.findIndex(x.getTime(), searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over the long[] items of DateSciList. startIndex marks the oldest value once the
     * array has wrapped, capacity is fixed at construction, and scratch is a half-size work array
     * used only when getItemsArray normalizes the order. Logical position i lives in slot (i +
     * startIndex) % size.
     */
    static class DateFifoBuffer extends DateSciList implements IFifoBuffer {
        /**
         * Stays 0 until the first write after the buffer fills. From then on it names both the
         * oldest value's slot and the next slot to overwrite.
         */
        private int startIndex = 0;
        /**
         * Fixed slot count, also returned by getFifoSize. addValue and addValues clamp size with
         * Math.min, so size never goes above it through those paths.
         */
        public final int capacity;
        /**
         * Holds the smaller of the two runs during normalization. The runs add up to size, which
         * is at most capacity, so the smaller one fits in capacity / 2 slots. With capacity 7 the
         * array has 3 slots, and a full buffer split into runs of 3 and 4 uses all 3.
         */
        private long[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.DateFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.DateFifoBuffer>() {
            @Override
            public FifoBufferFactory.DateFifoBuffer[] newArray(int size) {
               return new FifoBufferFactory.DateFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.DateFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public DateFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            // Integer division rounds down, so capacity 1 gives an empty scratch. That is still
            // enough, because a one-slot buffer never rotates anything.
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            // Start 0 with free space means no wrap has happened yet, so the next slot is simply
            // size and startIndex stays 0. A full buffer, or any nonzero start, overwrites the
            // slot at startIndex instead.
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            // Moving the start before returning makes the slot being written the newest and the
            // following slot the oldest. For example, in a full 4-slot buffer with start 3, slot 3
            // is written and the start wraps to 0.
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        /**
         * nextWriteIndex picks the slot and, when the buffer is full, advances the start. The size
         * clamp keeps size at capacity after the first wrap, so a fifth add to a four-slot buffer
         * leaves size at 4.
         */
        @Override
        protected boolean addValue(long value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        /**
         * Translates the logical index before writing and returns the value that was replaced.
         * Neither the start nor the size changes.
         */
        @Override
        protected long setValue(int index, long value) {
            index = this.toPhysicalIndex(index);
            long result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        /**
         * Zeroing [0, size) reaches every used slot, because the add paths fill slots upward from
         * 0; a full buffer is zeroed completely. An empty buffer returns without touching
         * changeCount, so clearing twice counts as one change.
         */
        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, 0L);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        /**
         * Returns the fixed slot count rather than size, so a 10-slot buffer holding 4 values
         * reports 10.
         */
        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        @Override
        public boolean isSortedAscending(int index, int length) {
            // index and length are logical. A first slot at or below the last slot means one
            // contiguous run. Otherwise the range crosses the array end, so the tail run, the head
            // run and the seam pair must all be ascending.
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                // Comparing the two slots that meet across the array end catches a drop between
                // the runs. For example, tail 5,6,7 and head 3,4 each pass alone but fail on the
                // pair 7,3.
                long[] discontinuity = new long[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        /**
         * For a contiguous range this returns the util's result. For a wrapped range it measures
         * the tail run, the head run and the seam pair separately. It keeps the tail's result only
         * when the head's result matches the tail's within tolerance and the seam's matches the
         * head's; otherwise it returns -1. Because the tests are negated < comparisons, a NaN
         * result from any run also gives -1, since every comparison with NaN is false.
         */
        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                // The seam pair matters when both runs are even on their own. For example, tail
                // 10,20,30 and head 45,55 each step by 10, but the pair 30,45 steps by 15, and
                // only this third check tells them apart.
                long[] discontinuity = new long[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        /**
         * The two runs are tested in turn and no seam pair is built, because NaN is a property of
         * single values. The || skips the head run once the tail run has reported a NaN.
         */
        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * Searches logical positions 0 to size - 1 for x cast to long, which drops any fraction
         * toward zero, so 2.9 becomes 2. In a full buffer the single-run branch is taken only when
         * startIndex is 0, because any nonzero start maps the last position to the slot just
         * before the first. Slots returned by the util are turned into logical indexes, and -1
         * passes through as not found.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            // The size == 0 clause matters only with start 0, where first is 0 and last is -1. The
            // search then runs over zero values instead of falling into the two-run path.
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (long)x, searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                // Exact mode returns from the first run that has a hit, checking the older tail
                // run before the newer head run. When equal values sit on both sides of the array
                // end, the older one wins.
                if (searchMode == SearchMode.Exact) {
                    // In this branch first equals startIndex, so the length capacity - startIndex
                    // covers the tail run up to the array end.
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (long)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (long)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    // Outside Exact mode, each run can return its own best candidate. When both
                    // do, the two candidate values are searched again as a two-element array with
                    // the same mode and direction, and position 0 or 1 of that result picks the
                    // tail slot or the head slot.
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (long)x, searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (long)x, searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        long[] nearestValues = new long[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (long)x, searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    // When one run has no hit, its -1 loses to the other's slot in Math.max; for
                    // example, max(-1, 2) returns head slot 2.
                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                // Reached only when neither run has a hit.
                return -1;
            }
        }

        /**
         * destValues is resized to the number of requested indexes before its backing array is
         * taken, so the array has room for every result. The raw items and the current ring start
         * go to the util along with the indexes; no mapping is done here.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        /**
         * The parameter startIndex is the first position wanted and shadows the field. The field,
         * read as this.startIndex, is the ring offset passed alongside it.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        /**
         * Same translation as setValue. Logical 0 is the oldest value, so in a full 8-slot buffer
         * with start 3 it reads slot 3.
         */
        @Override
        protected long getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * Without normalize, or when the start is already 0, the live array is returned in ring
         * order and the caller must apply getStartIndex itself. With normalize, the array is
         * rotated in place so logical i sits in slot i. Either way the buffer's own array object
         * is returned, not a copy.
         */
        @Override
        public long[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                // swapPoint is the length of the tail run, slots startIndex to size - 1. It is
                // also the slot where the head run lands after rotation.
                int swapPoint = this.size - this.startIndex;
                // The smaller run goes through scratch and the larger one is moved within items.
                // For example, size 8 and start 3 give swapPoint 5: slots 0..2 go to scratch,
                // slots 3..7 move down to 0..4, and scratch fills 5..7.
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    // System.arraycopy copies overlapping ranges of the same array as if through a
                    // temporary copy, so this shift within items does not corrupt the values it is
                    // moving.
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    // Zeroing the used part of scratch means no stale values stay in it between
                    // calls.
                    Arrays.fill(this.scratch, 0, this.startIndex, 0L);
                } else {
                    // Here the tail run is the smaller or equal one. For example, size 8 and start
                    // 6 give swapPoint 2: slots 6..7 go to scratch, slots 0..5 move up to 2..7,
                    // and scratch fills 0..1.
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, 0L);
                }

                // After rotation, logical and physical indexes coincide, so toPhysicalIndex is
                // back on its identity path.
                this.startIndex = 0;
            }

            return this.items;
        }

        /**
         * Lets callers that read the raw array from getItemsArray(false) map logical positions
         * themselves.
         */
        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        /**
         * Values enter only at the newest end through addValue and addValues, so this insert and
         * insertValues both throw UnsupportedOperationException instead of shifting values.
         */
        @Override
        protected boolean insertValue(int index, long value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addValues(long[] values, int count) {
            // The values are taken from values[0]. nextWriteIndex is called once to find where the
            // batch begins. When the buffer is full it also moves startIndex on by one, so every
            // branch below must leave startIndex consistent after that step.
            int nextWriteIndex = this.nextWriteIndex();
            // Counts the slots from the write position to the array end. It decides whether the
            // batch fits in one copy or has to wrap to slot 0.
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            // More values than capacity means only the last capacity values can survive. The
            // leading ones are skipped and the array is rewritten from slot 0 with startIndex 0.
            // For example, with capacity 4 and count 6, values[2..5] fill slots 0..3. A count
            // exactly equal to capacity does not come here.
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                // The batch fits before the array end. For example, in a full 8-slot buffer with
                // start 0, nextWriteIndex returns 0 and moves the start to 1, and count 3 fills
                // slots 0..2.
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                // A nonzero start here means nextWriteIndex advanced it, so the oldest surviving
                // value now sits just past the batch; in the example above the start becomes 3. A
                // start still at 0 means the buffer was filling up from slot 0 and stays
                // unwrapped.
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                // The batch reaches or passes the array end: the first spaceToEnd values fill up
                // to the end and the rest wrap to slot 0. For example, a full 8-slot buffer with
                // start 5 and count 5 writes slots 5..7 and 0..1, and the start becomes 2, the
                // oldest remaining value.
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                // When the write began at size, count is at least capacity - size, so size + count
                // reaches capacity and the clamp marks the buffer full.
                this.size = Math.min(this.size + count, this.capacity);
                // The wrapped part ends at slot dataLength - 1, so dataLength is the slot after
                // the newest value. When the batch ends exactly at the array end, as with an empty
                // 4-slot buffer taking 4 values, dataLength is 0 and the start stays 0.
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, long[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, long[] values, int count) {
            // count values are copied from values[0] over logical positions index through index +
            // count - 1. An end slot at or below the first slot means the range crosses the array
            // end. For example, with size 8, start 5, index 1 and count 4,
            // slots 6..7 take two values and slots 0..1 the other two.
            int physicalIndex = this.toPhysicalIndex(index);
            // index + count is the position just past the range. With start 0 it maps to itself
            // even when it equals size, so a range ending at size is copied in one piece.
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                // swapPoint is the number of values that fit from the first slot to the top of the
                // used slots; the remaining secondaryPhysicalIndex values go to the slots from 0
                // upward.
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        /**
         * Removes length positions starting at logical index, shrinks size by length and zeroes
         * the slots freed at the top. For example, with start 0, size 6, index 1 and length 2,
         * slots 3..5 move down to 1..3, slots 4..5 are zeroed and size becomes 4.
         */
        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            // old keeps the size from before removal, because size is reassigned only at the end
            // and the shift below still reads from the old top.
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, 0L);
            this.size = actualLength;
        }

        /**
         * Throws UnsupportedOperationException on every call, so a range has to be read through
         * getDoubleValues or the indexed getters.
         */
        @Override
        public List<Date> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Searches by the millisecond count from getTime, routed through the double overload. A
         * null Date throws NullPointerException at getTime.
         */
        @Override
        public int findIndex(Date x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.getTime(), searchMode, isAscending);
        }

        /**
         * Writes capacity and then startIndex after the parent's data, so a reader has to take the
         * two ints in that order after the parent's fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }

    /**
     * Byte form of the Smart buffer. Its deprecated helpers cover logical positions 0 to size and
     * take the search direction from a full sortedness pass.
     */
    static class SmartByteFifoBuffer extends FifoBufferFactory.ByteFifoBuffer implements ISmartList<Byte> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartByteFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartByteFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartByteFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartByteFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartByteFifoBuffer createFromParcel(Parcel source) {
                return null;
            }
        };

        public SmartByteFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        @Override
        @Deprecated
        public int findIndex(Byte x, SearchMode searchMode) {
            // Overload resolution picks findIndex(Byte, SearchMode, boolean) over the double form,
            // because it matches without unboxing. That method then passes x.doubleValue() on, so
            // a Byte key ends up on the same path as a numeric key.
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over the byte[] items of ByteSciList, with the same roles for startIndex,
     * capacity and scratch as the Date buffer. Only the element type and the cast of search keys
     * differ.
     */
    static class ByteFifoBuffer extends ByteSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private byte[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.ByteFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.ByteFifoBuffer>() {
            @Override
            public FifoBufferFactory.ByteFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.ByteFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.ByteFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public ByteFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            // Trace for capacity 3: the first and second adds go to slots 0 and 1 with start 0,
            // and the third goes to slot 2 and fills the buffer. The fourth overwrites slot 0 and
            // moves the start to 1.
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        /**
         * Always returns true, because a full buffer drops its oldest value instead of rejecting
         * the new one.
         */
        @Override
        protected boolean addValue(byte value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        @Override
        protected byte setValue(int index, byte value) {
            index = this.toPhysicalIndex(index);
            byte result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, (byte)0);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        @Override
        public boolean isSortedAscending(int index, int length) {
            // A first slot above the last one is treated as a wrapped range and checked as
            // tail, head and seam.
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            // index + length - 1 is the last position in the range, so a range of length 1 maps
            // first and last to the same slot and takes the single-run path.
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                byte[] discontinuity = new byte[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        /**
         * The tolerance is used twice: by the util inside each run, and here to compare the three
         * run results with one another.
         */
        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                byte[] discontinuity = new byte[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        /**
         * A byte cannot hold NaN, but the same two-run split is kept so that the util decides for
         * each run as it does for the other types.
         */
        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * x is narrowed first to int and then to byte, which keeps the low 8 bits. So 300.0
         * becomes 300 and then 44, and -1.5 becomes -1.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            // Trace for a full 4-slot buffer with start 2: first is 2 and last is (3 + 2) % 4 = 1,
            // so the search splits into slots 2..3 and 0..1.
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (byte)((int)x), searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                if (searchMode == SearchMode.Exact) {
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (byte)((int)x), searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (byte)((int)x), searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    // The tail search starts at startIndex, which equals firstPhysicalIndex in
                    // this branch, and runs to the array end.
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (byte)((int)x), searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (byte)((int)x), searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        byte[] nearestValues = new byte[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (byte)((int)x), searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        /**
         * Results land in a double array. Widening a byte to double is exact, so each value
         * arrives unchanged.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected byte getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * Example for a full 5-slot buffer with start 4: swapPoint is 1, so only slot 4 goes to
         * scratch, slots 0..3 shift up to 1..4, and the saved value lands in slot 0.
         */
        @Override
        public byte[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, (byte)0);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, (byte)0);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        /**
         * Throws on every call; new bytes can only be appended at the newest end.
         */
        @Override
        protected boolean insertValue(int index, byte value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected boolean addValues(byte[] values, int count) {
            // nextWriteIndex may already have moved startIndex by one.
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            // A batch longer than the buffer overwrites every slot. For example, capacity 3 and
            // count 5 keep values[2..4] in slots 0..2 with start 0, and values[0..1] are never
            // stored.
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                // Example with a nonzero start: in a full 6-slot buffer with start 2,
                // nextWriteIndex returns 2 and moves the start to 3. Count 2 fills slots 2..3, and
                // the start becomes 4.
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                // Example from a partly filled buffer: capacity 6, size 4, start 0. Count 3 gives
                // spaceToEnd 2, so slots 4..5 and slot 0 are written, size becomes 6 and the start
                // becomes 1, the slot with the oldest value.
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, byte[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, byte[] values, int count) {
            // An end slot at or below the first slot means the range crosses the array end.
            int physicalIndex = this.toPhysicalIndex(index);
            // Example with start 0: size 6, index 2 and count 4 give first slot 2 and end position
            // 6, which stays 6, so a single copy fills slots 2..5.
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        /**
         * actualLength is the size left after removal; it is also where zero-filling of the freed
         * slots begins.
         */
        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, (byte)0);
            this.size = actualLength;
        }

        @Override
        public List<Byte> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Unboxes to double, so a null Byte throws NullPointerException here.
         */
        @Override
        public int findIndex(Byte x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        /**
         * Two ints follow the parent's fields: capacity first, then startIndex.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
    /**
     * Short form of the Smart buffer. isDataSortedAscending passes the logical range 0 to size, so
     * wrapping is resolved by the parent's split checks.
     */
    static class SmartShortFifoBuffer extends FifoBufferFactory.ShortFifoBuffer implements ISmartList<Short> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartShortFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartShortFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartShortFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartShortFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartShortFifoBuffer createFromParcel(Parcel source) {
                return null;
            }
        };

        public SmartShortFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        /**
         * The direction given to the search comes from a full sortedness check, so any buffer that
         * is not in ascending order is searched with isAscending false.
         */
        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        @Override
        @Deprecated
        public int findIndex(Short x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }
    /**
     * Ring buffer over the short[] items of ShortSciList, laid out and indexed like the other
     * buffers in this factory.
     */
    static class ShortFifoBuffer extends ShortSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private short[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.ShortFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.ShortFifoBuffer>() {
            @Override
            public FifoBufferFactory.ShortFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.ShortFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.ShortFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public ShortFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            // The <= 0 test treats start 0 as the unwrapped state. The modulo below keeps each
            // advance within 0 to capacity - 1.
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        /**
         * Example in a full 4-slot buffer with start 1: the value replaces slot 1, the oldest, and
         * the start moves to 2.
         */
        @Override
        protected boolean addValue(short value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        @Override
        protected short setValue(int index, short value) {
            index = this.toPhysicalIndex(index);
            short result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        /**
         * After clear the buffer behaves as new: start 0 with free space sends the next add to
         * slot 0 through nextWriteIndex.
         */
        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, (short)0);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        /**
         * Example for a full 5-slot buffer with start 3: the tail run is slots 3..4, the head run
         * is slots 0..2, and the seam compares slot 4 with slot 0.
         */
        @Override
        public boolean isSortedAscending(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                short[] discontinuity = new short[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        /**
         * With start 0 and the full range, the first slot is 0 and the last is size - 1, so the
         * whole array goes to the util in one call.
         */
        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                short[] discontinuity = new short[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                // The two differences link tail to head and head to seam; the seam is never
                // compared with the tail directly, so agreement at each link is enough.
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * (short)((int)x) keeps the low 16 bits, so 70000.0 becomes 4464.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (short)((int)x), searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                if (searchMode == SearchMode.Exact) {
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (short)((int)x), searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (short)((int)x), searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    // Outside Exact mode both runs are always searched, because the best match can
                    // lie on either side of the array end.
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (short)((int)x), searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (short)((int)x), searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        short[] nearestValues = new short[]{this.items[firstIndex], this.items[secondIndex]};
                        // Searching the two candidate values again applies the mode's own rule for
                        // choosing between them, so this class does not compare them itself.
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (short)((int)x), searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected short getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * Rotation moves only slots 0 to size - 1; any slots from size up to capacity - 1 are left
         * where they are.
         */
        @Override
        public short[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, (short)0);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, (short)0);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        protected boolean insertValue(int index, short value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * Every branch returns true: the buffer accepts any batch and drops the oldest values it
         * has no room for.
         */
        @Override
        protected boolean addValues(short[] values, int count) {
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                // Without this update the start would still point one slot past the first
                // overwritten slot, inside the batch just written, and logical order would begin
                // among the new values.
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                // The start has to be set here even if it was 0 before, because a batch that
                // reaches the array end leaves the oldest value at slot dataLength.
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, short[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, short[] values, int count) {
            // A wrapped range is split at the array end.
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                // Example for a full 6-slot buffer with start 4, index 0 and count 3: the first
                // slot is 4 and the end position maps to (3 + 4) % 6 = 1, so slots 4..5 take two
                // values and slot 0 takes the third.
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        /**
         * Removing from the end, e.g. start 0, size 5, index 3 and length 2, copies nothing, since
         * old - secondaryPhysicalIndex is 0, and only zeroes slots 3..4.
         */
        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, (short)0);
            this.size = actualLength;
        }

        @Override
        public List<Short> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * A Short widens exactly to double and is narrowed back to short in the search, so the key
         * is matched unchanged.
         */
        @Override
        public int findIndex(Short x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
    /**
     * findIndex(Integer, SearchMode) resolves to findIndex(Integer, SearchMode, boolean), because
     * that overload matches without unboxing. That method then calls doubleValue.
     */
    static class SmartIntegerFifoBuffer extends FifoBufferFactory.IntegerFifoBuffer implements ISmartList<Integer> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartIntegerFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartIntegerFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartIntegerFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartIntegerFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartIntegerFifoBuffer createFromParcel(Parcel source) {
                return null;
            }
        };

        public SmartIntegerFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        @Override
        @Deprecated
        public int findIndex(Integer x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over the int[] items of IntegerSciList, with the same slot layout, start
     * handling and normalization as the other buffers.
     */
    static class IntegerFifoBuffer extends IntegerSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private int[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.IntegerFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.IntegerFifoBuffer>() {
            @Override
            public FifoBufferFactory.IntegerFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.IntegerFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.IntegerFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public IntegerFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            // Example for a full 3-slot buffer with start 2: the next write goes to slot 2, and
            // the modulo turns the start back to 0.
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        /**
         * size counts the values held, capped at capacity, not the number of values ever added.
         */
        @Override
        protected boolean addValue(int value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        /**
         * Only one slot changes; the start and size stay the same, so every other value keeps its
         * logical position.
         */
        @Override
        protected int setValue(int index, int value) {
            index = this.toPhysicalIndex(index);
            int result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, 0);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        /**
         * With start 0, a range covering the full size maps last to size - 1 and is checked as one
         * run. Any nonzero start in a full buffer takes the three-part check.
         */
        @Override
        public boolean isSortedAscending(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                int[] discontinuity = new int[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        /**
         * The result is a double for every element type, so the cross-run comparisons use the same
         * tolerance arithmetic for int values.
         */
        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                int[] discontinuity = new int[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * (int)x truncates toward zero, so -3.7 becomes -3. Doubles beyond the int range become
         * Integer.MAX_VALUE or Integer.MIN_VALUE, and NaN becomes 0.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (int)x, searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                // Example for a full 5-slot buffer with start 3, searching exactly for the value
                // in slot 1: the tail slots 3..4 miss, the head slots 0..1 hit at slot 1, and
                // toLogicalIndex gives (1 - 3 + 5) % 5 = 3.
                if (searchMode == SearchMode.Exact) {
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (int)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (int)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (int)x, searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (int)x, searchMode);
                    // Both candidates are physical slots. The two-value array only breaks the tie:
                    // the position it returns, not the value, decides which slot is converted.
                    if (firstIndex != -1 && secondIndex != -1) {
                        int[] nearestValues = new int[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (int)x, searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        /**
         * An empty indexValues resizes destValues to 0 and still calls the util with length 0.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected int getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * A call with normalize true and a nonzero start moves size values once. Later calls find
         * start 0 and return at once until an overwrite moves the start again.
         */
        @Override
        public int[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, 0);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, 0);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        protected boolean insertValue(int index, int value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * nextWriteIndex runs before count is checked, so its one-step start advance happens in
         * every branch; the first and last branches then replace that start outright.
         */
        @Override
        protected boolean addValues(int[] values, int count) {
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, int[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, int[] values, int count) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        /**
         * The freed slots from actualLength up to the old size are zeroed after the shift, so no
         * removed value stays visible above the new size.
         */
        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, 0);
            this.size = actualLength;
        }

        @Override
        public List<Integer> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        /**
         * Every int converts to double exactly, so the key reaches the int search unchanged.
         */
        @Override
        public int findIndex(Integer x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
    /**
     * Smart form for long values. isDataSortedAscending also supplies the direction for both
     * two-argument searches.
     */
    static class SmartLongFifoBuffer extends FifoBufferFactory.LongFifoBuffer implements ISmartList<Long> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartLongFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartLongFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartLongFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartLongFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartLongFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public SmartLongFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        /**
         * Through the Long overload the key passes through doubleValue. Keys up to 2^53 in
         * magnitude are exact; larger ones are rounded to the nearest double before the cast back
         * to long.
         */
        @Override
        @Deprecated
        public int findIndex(Long x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over long[] items, laid out like the Date buffer, which also stores long values.
     */
    static class LongFifoBuffer extends LongSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private long[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.LongFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.LongFifoBuffer>() {
            @Override
            public FifoBufferFactory.LongFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.LongFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.LongFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public LongFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            // Example for capacity 2 starting empty: the first add goes to slot 0, the second to
            // slot 1, and the third overwrites slot 0 and sets the start to 1.
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        @Override
        protected boolean addValue(long value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        @Override
        protected long setValue(int index, long value) {
            index = this.toPhysicalIndex(index);
            long result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        /**
         * Fills with 0L only up to size; in a buffer that is not full, slots above size are not
         * touched by this call.
         */
        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, 0L);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        /**
         * Sortedness follows logical order. Adding 1..6 to a 4-slot buffer leaves the array as
         * 5,6,3,4 with start 2; the tail 3,4, the head 5,6 and the seam 4,5 all pass.
         */
        @Override
        public boolean isSortedAscending(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                long[] discontinuity = new long[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        /**
         * In the same example the tail 3,4, the head 5,6 and the seam 4,5 each step by 1; the
         * three results are compared, and the tail's is returned if they agree within tolerance.
         */
        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                long[] discontinuity = new long[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * (long)x truncates toward zero and saturates at Long.MAX_VALUE or Long.MIN_VALUE for
         * doubles outside the long range.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (long)x, searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                if (searchMode == SearchMode.Exact) {
                    // The search stops at the first run that answers, so the head run is searched
                    // only when the tail run has no match.
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (long)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (long)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (long)x, searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (long)x, searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        long[] nearestValues = new long[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (long)x, searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        /**
         * The destination is a double array, so long values above 2^53 in magnitude are rounded
         * when stored there.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected long getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * The returned array is the buffer's own storage, so writing to it changes the buffer
         * without any change to changeCount.
         */
        @Override
        public long[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, 0L);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, 0L);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        protected boolean insertValue(int index, long value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * In this class, capacity 4 with count 4 is not larger than capacity and goes to the wrap
         * branch, while count 5 drops values[0] and keeps values[1..4].
         */
        @Override
        protected boolean addValues(long[] values, int count) {
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, long[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * The end position index + count is mapped with the current start, so the split point
         * falls exactly where the range crosses the array end.
         */
        @Override
        protected void setValues(int index, long[] values, int count) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, 0L);
            this.size = actualLength;
        }

        @Override
        public List<Long> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public int findIndex(Long x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
    /**
     * Smart form for float values; each helper covers logical positions 0 to size.
     */
    static class SmartFloatFifoBuffer extends FifoBufferFactory.FloatFifoBuffer implements ISmartList<Float> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartFloatFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartFloatFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartFloatFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartFloatFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartFloatFifoBuffer createFromParcel(Parcel source) {
                return null;
            }
        };

        public SmartFloatFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        @Override
        @Deprecated
        public int findIndex(Float x, SearchMode searchMode) {
            // findIndex(Float, SearchMode) goes through findIndex(Float, SearchMode, boolean),
            // which widens the Float to double. The widening is exact, and the search narrows it
            // back to the same float.
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over the float[] items of FloatSciList. Float slots can hold NaN, which
     * containsNaN reports for a range.
     */
    static class FloatFifoBuffer extends FloatSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private float[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.FloatFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.FloatFifoBuffer>() {
            @Override
            public FifoBufferFactory.FloatFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.FloatFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.FloatFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public FloatFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        /**
         * A NaN is stored like any other value; nothing on this path checks the value.
         */
        @Override
        protected boolean addValue(float value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        @Override
        protected float setValue(int index, float value) {
            index = this.toPhysicalIndex(index);
            float result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, 0.0F);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        @Override
        public boolean isSortedAscending(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                float[] discontinuity = new float[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                float[] discontinuity = new float[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        /**
         * Example for a full 4-slot buffer with start 3 and a NaN in slot 1: the tail run is slot
         * 3 alone, and the head run over slots 0..2 finds the NaN.
         */
        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * x is narrowed to float, so keys are matched at float precision; for example, 0.1 becomes
         * the float nearest to 0.1 before the search.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, (float)x, searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                if (searchMode == SearchMode.Exact) {
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, (float)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (float)x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, (float)x, searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, (float)x, searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        float[] nearestValues = new float[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, (float)x, searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        /**
         * Widening float to double is exact, so the copied values keep their float values.
         */
        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected float getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        @Override
        public float[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, 0.0F);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, 0.0F);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        protected boolean insertValue(int index, float value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * A batch of exactly spaceToEnd values, e.g. capacity 4, size 2 and count 2, goes to the
         * wrap branch with dataLength 0, so the start stays 0 and size becomes 4.
         */
        @Override
        protected boolean addValues(float[] values, int count) {
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, float[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, float[] values, int count) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, 0.0F);
            this.size = actualLength;
        }

        @Override
        public List<Float> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public int findIndex(Float x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
    /**
     * Double is the only type whose search key needs no cast, so the two-argument findIndex
     * searches with x exactly as given.
     */
    static class SmartDoubleFifoBuffer extends FifoBufferFactory.DoubleFifoBuffer implements ISmartList<Double> {
        public static final Parcelable.Creator<FifoBufferFactory.SmartDoubleFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.SmartDoubleFifoBuffer>() {
            @Override
            public FifoBufferFactory.SmartDoubleFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.SmartDoubleFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.SmartDoubleFifoBuffer createFromParcel(Parcel source) {
                return null;
            }
        };

        public SmartDoubleFifoBuffer(int capacity) {
            super(capacity);
        }

        @Override
        @Deprecated
        public boolean isDataEvenlySpaced() {
            // 0.000125 goes unchanged to isEvenlySpaced, where it serves as the tolerance for both
            // the util's per-run test and the cross-run comparisons.
            return this.isEvenlySpaced(0, this.size, 0.000125D) >= 0.0D;
        }

        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return this.isSortedAscending(0, this.size);
        }

        @Override
        @Deprecated
        public int findIndex(double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }

        @Override
        @Deprecated
        public int findIndex(Double x, SearchMode searchMode) {
            return this.findIndex(x, searchMode, this.isDataSortedAscending());
        }
    }

    /**
     * Ring buffer over double[] items. Search keys are used as given, and stored values need no
     * widening for getDoubleValues.
     */
    static class DoubleFifoBuffer extends DoubleSciList implements IFifoBuffer {
        private int startIndex = 0;
        public final int capacity;
        private double[] scratch;
        public static final Parcelable.Creator<FifoBufferFactory.DoubleFifoBuffer> CREATOR = new Parcelable.Creator<FifoBufferFactory.DoubleFifoBuffer>() {
            @Override
            public FifoBufferFactory.DoubleFifoBuffer[] newArray(int size) {
                return new FifoBufferFactory.DoubleFifoBuffer[size];
            }

            @Override
            public FifoBufferFactory.DoubleFifoBuffer createFromParcel(Parcel source) {
               return null;
            }
        };

        public DoubleFifoBuffer(int capacity) {
            super(capacity);
            this.capacity = capacity;
            this.scratch = this.createArray(capacity / 2);
        }

        // Appends after the last item until full, then overwrites the oldest one and advances the start.
        private int nextWriteIndex() {
            int writeIndex = this.startIndex;
            if (writeIndex <= 0 && this.size != this.capacity) {
                return this.size;
            }
            this.startIndex = (writeIndex + 1) % this.capacity;
            return writeIndex;
        }

        private int toPhysicalIndex(int logicalIndex) {
            return FifoBufferFactory.toPhysicalIndex(logicalIndex, this.size, this.startIndex);
        }

        private int toLogicalIndex(int physicalIndex) {
            return FifoBufferFactory.toLogicalIndex(physicalIndex, this.size, this.startIndex);
        }

        @Override
        protected boolean addValue(double value) {
            int writeIndex = this.nextWriteIndex();
            this.items[writeIndex] = value;
            this.size = Math.min(this.size + 1, this.capacity);
            ++this.changeCount;
            return true;
        }

        @Override
        protected double setValue(int index, double value) {
            index = this.toPhysicalIndex(index);
            double result = this.items[index];
            this.items[index] = value;
            ++this.changeCount;
            return result;
        }

        @Override
        public void clear() {
            if (this.size > 0) {
                Arrays.fill(this.items, 0, this.size, 0.0D);
                this.size = this.startIndex = 0;
                ++this.changeCount;
            }

        }

        @Override
        public final int getFifoSize() {
            return this.capacity;
        }

        @Override
        public boolean isSortedAscending(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.isSortedAscending(this.items, firstPhysicalIndex, length);
            } else {
                double[] discontinuity = new double[]{this.items[this.capacity - 1], this.items[0]};
                return util.isSortedAscending(discontinuity, 0, 2) && util.isSortedAscending(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex) && util.isSortedAscending(this.items, 0, lastPhysicalIndex + 1);
            }
        }

        @Override
        public double isEvenlySpaced(int index, int length, double tolerance) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            double dXFirsts;
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, length, tolerance);
            } else {
                dXFirsts = util.calculateIsEvenlySpaced(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex, tolerance);
                double dXSeconds = util.calculateIsEvenlySpaced(this.items, 0, lastPhysicalIndex + 1, tolerance);
                double[] discontinuity = new double[]{this.items[this.capacity - 1], this.items[0]};
                double dXDiscontinuity = util.calculateIsEvenlySpaced(discontinuity, 0, 2, tolerance);
                if (!(Math.abs(dXFirsts - dXSeconds) < tolerance) || !(Math.abs(dXSeconds - dXDiscontinuity) < tolerance)) {
                    dXFirsts = -1.0D;
                }
            }

            return dXFirsts;
        }

        @Override
        public boolean containsNaN(int index, int length) {
            int firstPhysicalIndex = this.toPhysicalIndex(index);
            int lastPhysicalIndex = this.toPhysicalIndex(index + length - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex) {
                return util.containsNaN(this.items, firstPhysicalIndex, length);
            } else {
                boolean containsNaN = util.containsNaN(this.items, firstPhysicalIndex, this.capacity - firstPhysicalIndex);
                containsNaN = containsNaN || util.containsNaN(this.items, 0, lastPhysicalIndex + 1);
                return containsNaN;
            }
        }

        /**
         * Keys and stored values are both double, so this class adds no rounding step before the
         * comparison.
         */
        @Override
        public int findIndex(double x, SearchMode searchMode, boolean isAscending) {
            int firstPhysicalIndex = this.toPhysicalIndex(0);
            int lastPhysicalIndex = this.toPhysicalIndex(this.size - 1);
            SciListUtil.ISciListUtilProvider util = SciListUtil.instance();
            if (firstPhysicalIndex <= lastPhysicalIndex || this.size == 0) {
                int logicalIndex = util.findIndex(this.items, firstPhysicalIndex, this.size, isAscending, x, searchMode);
                return logicalIndex != -1 ? this.toLogicalIndex(logicalIndex) : logicalIndex;
            } else {
                int firstIndex;
                if (searchMode == SearchMode.Exact) {
                    firstIndex = util.findIndex(this.items, firstPhysicalIndex, this.capacity - this.startIndex, isAscending, x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }

                    firstIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, x, searchMode);
                    if (firstIndex != -1) {
                        return this.toLogicalIndex(firstIndex);
                    }
                } else {
                    // Example in non-exact mode for a full 6-slot buffer with start 4: the tail
                    // search covers slots 4..5, the head search covers slots 0..3, and the
                    // candidate preferred by the two-value search is converted to a logical index.
                    firstIndex = util.findIndex(this.items, this.startIndex, this.capacity - this.startIndex, isAscending, x, searchMode);
                    int secondIndex = util.findIndex(this.items, 0, lastPhysicalIndex + 1, isAscending, x, searchMode);
                    if (firstIndex != -1 && secondIndex != -1) {
                        double[] nearestValues = new double[]{this.items[firstIndex], this.items[secondIndex]};
                        int index = util.findIndex(nearestValues, 0, 2, isAscending, x, searchMode);
                        return this.toLogicalIndex(index == 0 ? firstIndex : secondIndex);
                    }

                    if (firstIndex != -1 || secondIndex != -1) {
                        return this.toLogicalIndex(Math.max(firstIndex, secondIndex));
                    }
                }

                return -1;
            }
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, IntegerValues indexValues) {
            int length = indexValues.size();
            destValues.setSize(length);
            double[] destDoubles = destValues.getItemsArray();
            int[] indexes = indexValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, destDoubles, indexes, length);
        }

        @Override
        public void getDoubleValues(DoubleValues destValues, int startIndex, int length) {
            destValues.setSize(length);
            double[] doubles = destValues.getItemsArray();
            SciListUtil.instance().getValues(this.items, this.startIndex, doubles, startIndex, length);
        }

        @Override
        protected double getValue(int index) {
            index = this.toPhysicalIndex(index);
            return this.items[index];
        }

        /**
         * A buffer that has never wrapped has start 0 and is returned as it is, so normalizing
         * costs nothing until the first overwrite.
         */
        @Override
        public double[] getItemsArray(boolean normalize) {
            if (normalize && this.startIndex > 0) {
                int swapPoint = this.size - this.startIndex;
                if (this.startIndex < swapPoint) {
                    System.arraycopy(this.items, 0, this.scratch, 0, this.startIndex);
                    System.arraycopy(this.items, this.startIndex, this.items, 0, swapPoint);
                    System.arraycopy(this.scratch, 0, this.items, swapPoint, this.startIndex);
                    Arrays.fill(this.scratch, 0, this.startIndex, 0.0D);
                } else {
                    System.arraycopy(this.items, this.startIndex, this.scratch, 0, swapPoint);
                    System.arraycopy(this.items, 0, this.items, swapPoint, this.startIndex);
                    System.arraycopy(this.scratch, 0, this.items, 0, swapPoint);
                    Arrays.fill(this.scratch, 0, swapPoint, 0.0D);
                }

                this.startIndex = 0;
            }

            return this.items;
        }

        @Override
        public int getStartIndex() {
            return this.startIndex;
        }

        @Override
        protected boolean insertValue(int index, double value) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        /**
         * changeCount rises once per batch, not once per value.
         */
        @Override
        protected boolean addValues(double[] values, int count) {
            int nextWriteIndex = this.nextWriteIndex();
            int spaceToEnd = this.capacity - nextWriteIndex;
            int dataLength;
            if (count > this.capacity) {
                dataLength = count - this.capacity;
                System.arraycopy(values, dataLength, this.items, 0, this.capacity);
                this.startIndex = 0;
                this.size = this.capacity;
                ++this.changeCount;
                return true;
            } else if (count < spaceToEnd) {
                System.arraycopy(values, 0, this.items, nextWriteIndex, count);
                this.size = Math.min(this.size + count, this.capacity);
                if (this.startIndex != 0) {
                    this.startIndex = nextWriteIndex + count;
                }

                ++this.changeCount;
                return true;
            } else {
                dataLength = count - spaceToEnd;
                System.arraycopy(values, 0, this.items, nextWriteIndex, spaceToEnd);
                System.arraycopy(values, spaceToEnd, this.items, 0, dataLength);
                this.size = Math.min(this.size + count, this.capacity);
                this.startIndex = dataLength;
                ++this.changeCount;
                return true;
            }
        }

        @Override
        protected boolean insertValues(int index, double[] values, int count) {
            throw new UnsupportedOperationException("Insert is not a supported operation on a FifoBuffer");
        }

        @Override
        protected void setValues(int index, double[] values, int count) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + count);
            if (secondaryPhysicalIndex <= physicalIndex) {
                int swapPoint = this.size - physicalIndex;
                System.arraycopy(values, 0, this.items, physicalIndex, swapPoint);
                System.arraycopy(values, swapPoint, this.items, 0, secondaryPhysicalIndex);
            } else {
                System.arraycopy(values, 0, this.items, physicalIndex, count);
            }

            ++this.changeCount;
        }

        @Override
        protected void removeValues(int index, int length) {
            int physicalIndex = this.toPhysicalIndex(index);
            int secondaryPhysicalIndex = this.toPhysicalIndex(index + length);
            int old = this.size;
            int actualLength = this.size - length;
            if (secondaryPhysicalIndex <= physicalIndex) {
                this.startIndex -= secondaryPhysicalIndex;
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, 0, actualLength);
            } else {
                System.arraycopy(this.items, secondaryPhysicalIndex, this.items, physicalIndex, old - secondaryPhysicalIndex);
            }

            Arrays.fill(this.items, actualLength, this.size, 0.0D);
            this.size = actualLength;
        }

        @Override
        public List<Double> subList(int fromIndex, int toIndex) {
            throw new UnsupportedOperationException("SubList is not a supported operation on a Fifo Buffer");
        }

        @Override
        public int findIndex(Double x, SearchMode searchMode, boolean isAscending) {
            return this.findIndex(x.doubleValue(), searchMode, isAscending);
        }

        /**
         * Same field order as the other buffers: the parent's data, then capacity, then
         * startIndex.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.capacity);
            dest.writeInt(this.startIndex);
        }
    }
}
