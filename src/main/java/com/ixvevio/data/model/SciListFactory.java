/*
 * Builds growable lists backed by primitive arrays for seven element types and hands them out
 * through a lookup keyed by type. A static map, filled once when the class initialises, ties each
 * boxed element class (Double, Float, Long, Integer, Short, Byte, Date) to a creator. Each creator
 * makes either a plain array list or a smart variant, and create and createSmart look up the class
 * and delegate, throwing for anything not registered. Each array list keeps its live values in
 * items[0..count), grows the array by doubling, bumps modCount on every write, and hands
 * searching, sorting and spacing checks on its raw array to SciListUtil. Each smart list
 * subclasses the matching array list and adds whole-list forms of those checks. Date values are
 * held as their getTime() milliseconds in a long array.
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

public final class SciListFactory {
    // Creators of plain and smart lists, keyed by element type
    private static final HashMap<Class<?>, ListCreator<?>> factories = new HashMap<>();

    static {
        // Each registration pairs createSmart with the smart subclass of the list that create
        // returns, so both kinds of list for one key share the same storage, growth and search
        // code.
        factories.put(Double.class, new ListCreator<Double>() {
            @Override
            public ISmartList<Double> createSmart(int capacity) {
                // The capacity is passed through unchanged; growth past it is handled later by the
                // list's own ensureCapacity.
                return new DoubleSmartList(capacity);
            }

            @Override
            public ISciList<Double> create(int capacity) {
                return new DoubleArrayList(capacity);
            }
        });

        factories.put(Float.class, new ListCreator<Float>() {
            @Override
            public ISmartList<Float> createSmart(int capacity) {
                return new FloatSmartList(capacity);
            }

            @Override
            public ISciList<Float> create(int capacity) {
                return new FloatArrayList(capacity);
            }
        });

        factories.put(Long.class, new ListCreator<Long>() {
            @Override
            public ISmartList<Long> createSmart(int capacity) {
                return new LongSmartList(capacity);
            }

            @Override
            public ISciList<Long> create(int capacity) {
                return new LongArrayList(capacity);
            }
        });

        factories.put(Integer.class, new ListCreator<Integer>() {
            @Override
            public ISmartList<Integer> createSmart(int capacity) {
                return new IntegerSmartList(capacity);
            }

            @Override
            public ISciList<Integer> create(int capacity) {
                return new IntegerArrayList(capacity);
            }
        });

        factories.put(Short.class, new ListCreator<Short>() {
            @Override
            public ISmartList<Short> createSmart(int capacity) {
                return new ShortSmartList(capacity);
            }

            @Override
            public ISciList<Short> create(int capacity) {
                return new ShortArrayList(capacity);
            }
        });

        factories.put(Byte.class, new ListCreator<Byte>() {
            @Override
            public ISmartList<Byte> createSmart(int capacity) {
                return new ByteSmartList(capacity);
            }

            @Override
            public ISciList<Byte> create(int capacity) {
                return new ByteArrayList(capacity);
            }
        });

        // Date lists keep getTime() millisecond values rather than Date objects, so both Date list
        // kinds share the long-array layout that LongArrayList also has.
        factories.put(Date.class, new ListCreator<Date>() {
            @Override
            public ISmartList<Date> createSmart(int capacity) {
                return new DateSmartList(capacity);
            }

            @Override
            public ISciList<Date> create(int capacity) {
                return new DateArrayList(capacity);
            }
        });
    }

    /**
     * Looks up the creator for tClass and asks it for a plain list with the given starting
     * capacity. Example: create(Integer.class, 16) returns an IntegerArrayList, while
     * create(String.class, 16) throws UnsupportedOperationException naming String. double.class is
     * typed Class<Double> but is a different map key from Double.class, so it also throws.
     */
    public static <T extends Comparable<T>> ISciList<T> create(Class<T> tClass, int capacity){
        // Generics are erased, so this cast cannot fail at run time. Its result is correct only
        // because the static block stores a creator for T under T's own class.
        @SuppressWarnings("unchecked")
        ListCreator<T> creator = (ListCreator<T>) factories.get(tClass);
        // A null tClass also reaches this branch, because HashMap accepts a null lookup and
        // returns null. It then fails with NullPointerException on getSimpleName instead of the
        // unsupported-type exception.
        if(creator == null){
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", tClass.getSimpleName()));
        }
        return creator.create(capacity);
    }

    /**
     * Same lookup and same failure rules as create, but returns the smart subclass, whose extra
     * whole-list queries are marked deprecated. Storage and growth behave the same as in the plain
     * list.
     */
    @SuppressWarnings("DeprecatedIsStillUsed")
    @Deprecated
    public static <T extends Comparable<T>> ISmartList<T> createSmart(Class<T> tClass, int capacity){
        @SuppressWarnings("unchecked")
        ListCreator<T> creator = (ListCreator<T>) factories.get(tClass);
        if(creator == null){
            throw new UnsupportedOperationException(String.format("Type %s is not supported by FifoBufferFactory", tClass.getSimpleName()));
        }
        // The capacity goes to the smart list's constructor, which only forwards it to the
        // matching array list.
        return creator.createSmart(capacity);
    }

    /**
     * Adds the whole-list queries of ISmartList on top of DateArrayList. Each one covers indices 0
     * to count and reuses the ranged checks of the parent, so nothing is cached and every call
     * rescans the data.
     */
    static class DateSmartList extends DateArrayList implements ISmartList<Date>{
        public DateSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Uses a fixed tolerance of 0.000125. Only a non-negative result from isEvenlySpaced
            // counts as evenly spaced, so the sign of that return value carries the answer.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            // Passes the live range only, so slots past count never affect the answer.
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // Works out sortedness over the whole list on every call, then hands the flag to the
            // three-argument search, so each lookup first pays for a full sortedness check.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Date value, final SearchMode searchMode) {
            // getTime() yields a long, so this call binds to the double overload by widening,
            // which casts back to long. Millisecond values up to 2^53 survive that round trip
            // unchanged. A null value throws NullPointerException here.
            return findIndex(value.getTime(), searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<DateSmartList> CREATOR = new Parcelable.Creator<DateSmartList>() {
            @Override
            public DateSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public DateSmartList[] newArray(int size) {
                // Returns a typed array of the requested length with null entries, as
                // Parcelable.Creator expects.
                return new DateSmartList[size];
            }
        };
    }

    /**
     * Keeps the rule that live values sit contiguously in items[0..count) with spare slots after
     * them, which is why getStartIndex is fixed at 0. Every add, insert, set, remove and clear
     * that changes data also bumps modCount.
     */
    static class DateArrayList extends DateListBase {
        public DateArrayList(final int capacity) {
            super(capacity);
        }

        /**
         * Rejects a capacity below count so no live element can be dropped, then allocates a new
         * array and copies across only the count live values.
         */
        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final long[] newItems = createArray(capacity);
                    // An empty list has nothing to carry over, so the copy is skipped.
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Grows only when the array is shorter than min. An empty array jumps to 4, otherwise the
         * length doubles, and min wins if doubling is not enough. Example: length 4 with min 5
         * gives 8, length 4 with min 20 gives 20, and length 0 with min 1 gives 4.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                // If items.length is above 2^30, the doubling overflows to a negative int, and the
                // comparison on the next line then falls back to min.
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        @Override
        protected boolean add(final long item) {
            // Growth is checked only when the array is exactly full, so most appends write
            // straight into the next free slot.
            if (count == items.length)
                ensureCapacity(count + 1);
            // count is advanced in the same expression, so the value lands at the old count and
            // the list size grows by one.
            items[count++] = item;
            modCount++;
            return true;
        }

        /**
         * Overwrites size values starting at index without growing the array or changing count, so
         * it only replaces values and never lengthens the list. index + size must fit within
         * items.length, or arraycopy throws IndexOutOfBoundsException.
         */
        @Override
        protected void set(final int index, final long[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        /**
         * Always asks for count + size slots, then appends the first size values of item after the
         * live data. Example: count 6 in an 8-slot array with size 5 needs 11 slots, and doubling
         * gives 16.
         */
        @Override
        protected boolean add(final long[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Opens a gap of size slots at index by moving the tail right, then fills the gap.
         * Example: live [a,b,c], index 1, new values x,y: b and c move to slots 3 and 4, then x
         * and y go to 1 and 2, giving [a,x,y,b,c]. index must lie between 0 and count, since a
         * larger index makes count - index negative and arraycopy throws.
         */
        @Override
        protected boolean insert(final int index, final long[] item, final int size) {
            ensureCapacity(count + size);
            // Growth has to happen first because the moved tail ends at count + size. The tail is
            // also moved before the new values are copied in, since the other order would
            // overwrite b and c. arraycopy handles this overlapping move correctly.
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * With index equal to count this is an append. A smaller index first moves
         * items[index..count) one place right to free the slot.
         */
        @Override
        protected boolean insert(final int index, final long item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * The parameter count shadows the field: this.count is the list size and count is how many
         * values are removed. The size is shrunk first, later values are moved left over the gap,
         * then the freed tail is zeroed. Example: 5 live values, offset 1, count 2: this.count
         * becomes 3, items[3..4] move to [1..2], and slots 3 and 4 are set to 0.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            // A zero or negative count changes nothing, and modCount is left as it was.
            if (count > 0) {
                this.count -= count;
                // When the removed range runs to the end, no values follow it and the move is
                // skipped. Example: size 5, offset 3, count 2 gives new size 3, so 3 < 3 is false.
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                // count + this.count equals the old size, so the fill covers exactly the slots
                // vacated at the tail.
                Arrays.fill(items, this.count, count + this.count, 0L);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        /**
         * Returns the replaced value. The only bounds check is the array's own, so an index at or
         * past items.length throws ArrayIndexOutOfBoundsException, and count is not consulted.
         */
        @Override
        protected long set(final int index, final long item) {
            long oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected long getItem(final int index) {
            return items[index];
        }

        /**
         * Zeroes only the live slots and keeps the array, so capacity survives a clear. An already
         * empty list is left alone and modCount does not change.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, 0L);
                count = 0;
                modCount++;
            }
        }

        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The long cast truncates toward zero, so a query of 1500.9 searches for 1500. NaN becomes
         * 0 and values beyond long's range saturate. Unlike the ranged checks above, the search
         * always covers 0 to count.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (long) value, searchMode);
        }

        /**
         * A null value throws NullPointerException on getTime() before any search runs.
         */
        @Override
        public int findIndex(final Date value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value.getTime(), searchMode);
        }

        /**
         * Copies the range into a new list through the private constructor rather than returning a
         * view over this list. fromIndex equal to toIndex is accepted and gives an empty list.
         */
        @Override
        public List<Date> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            // Ends are checked before order: on a 5-element list, subList(2, 1) passes the first
            // test and fails here with IllegalArgumentException.
            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            return new DateArrayList(this, fromIndex, toIndex);
        }

        /**
         * Sizes the output to count before taking its backing array, so the array that receives
         * the values is the one fetched after resizing. The literal 0 agrees with getStartIndex,
         * which is 0 for these lists.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        /**
         * The output is sized to indices.size(), and that same count limits how many entries of
         * the indices array are used, even if the array is longer.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Private constructor used by subList. It allocates a list with capacity toIndex - offset,
         * copies items.length values from offset, and sets count to that length, so both the
         * copied length and the new size come from the freshly made array. Example: offset 2,
         * toIndex 5 gives capacity 3 and copies list.items[2..4].
         */
        private DateArrayList(final DateArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<DateArrayList> CREATOR = new Parcelable.Creator<DateArrayList>() {
            @Override
            public DateArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public DateArrayList[] newArray(int size) {
                return new DateArrayList[size];
            }
        };
    }

    /**
     * Byte form of the smart list. Each query below scans the whole live range on every call, and
     * nothing is cached between calls.
     */
    static class ByteSmartList extends ByteArrayList implements ISmartList<Byte>{
        public ByteSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Same 0.000125 tolerance as the other smart lists; a negative result from
            // isEvenlySpaced means the values are not evenly spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            // Covers indices 0 to count only, so spare capacity has no effect.
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // Recomputes sortedness before each search, so repeated lookups each repeat that full
            // check.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Byte value, final SearchMode searchMode) {
            // A Byte argument matches the Byte overload without unboxing, so overload resolution
            // picks it over the double overload.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<ByteSmartList> CREATOR = new Parcelable.Creator<ByteSmartList>() {
            @Override
            public ByteSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public ByteSmartList[] newArray(int size) {
                // A typed array with null entries of the requested length, as Parcelable.Creator
                // requires.
                return new ByteSmartList[size];
            }
        };
    }

    /**
     * Same contiguous layout and growth rules as the other array lists, over a byte array.
     */
    static class ByteArrayList extends ByteListBase {
        public ByteArrayList(final int capacity) {
            super(capacity);
        }

        /**
         * Throws if asked to shrink below count, then copies the count live bytes into the new
         * array.
         */
        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final byte[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Example: a 4-slot array that needs 5 becomes 8; a 0-slot array that needs 3 becomes 4.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Grows only when the array is full, then writes at the old count and advances it.
         */
        @Override
        protected boolean add(final byte item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        /**
         * Replaces size bytes from index onward and never changes count; the range must fit inside
         * items or arraycopy throws.
         */
        @Override
        protected void set(final int index, final byte[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        /**
         * Example: 3 live bytes in a 4-slot array plus 6 more needs 9 slots; doubling gives 8, so
         * min wins and the array becomes 9 long.
         */
        @Override
        protected boolean add(final byte[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Growth comes before the shift because the moved tail ends at count + size. The tail is
         * moved before the copy so the new bytes do not overwrite it.
         */
        @Override
        protected boolean insert(final int index, final byte[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * An index equal to count appends without moving anything; a smaller one moves the tail
         * one place right first.
         */
        @Override
        protected boolean insert(final int index, final byte item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Example: 4 live bytes, offset 0, count 1: size becomes 3, items[1..3] move to [0..2],
         * and slot 3 is zeroed. Zero or negative counts do nothing.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                Arrays.fill(items, this.count, count + this.count, (byte)0);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        /**
         * Returns the old byte; only the array's own bounds check applies to index.
         */
        @Override
        protected byte set(final int index, final byte item) {
            byte oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected byte getItem(final int index) {
            return items[index];
        }

        /**
         * Zeroes the live bytes only and keeps capacity; nothing changes for an empty list.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, (byte)0);
                count = 0;
                modCount++;
            }
        }

        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The byte cast goes through int: 3.7 becomes 3, and 300.0 wraps to 44 because only the
         * low eight bits are kept.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (byte)value, searchMode);
        }

        /**
         * The search always runs over 0 to count, whatever range the ranged checks were given.
         */
        @Override
        public int findIndex(final Byte value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        /**
         * Bad ends throw IndexOutOfBoundsException, a reversed range throws
         * IllegalArgumentException, and the result is a separate list holding copies of the bytes.
         */
        @Override
        public List<Byte> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            return new ByteArrayList(this, fromIndex, toIndex);
        }

        /**
         * Output is resized before its array is read, so the values land in the array that belongs
         * to the resized output.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        /**
         * One output value per entry, with the count taken from indices.size().
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Builds the subList copy: capacity toIndex - offset, then count is set from the new
         * array's length.
         */
        private ByteArrayList(final ByteArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<ByteArrayList> CREATOR = new Parcelable.Creator<ByteArrayList>() {
            @Override
            public ByteArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public ByteArrayList[] newArray(int size) {
                return new ByteArrayList[size];
            }
        };
    }

    /**
     * Short form of the smart list; its queries wrap the ranged checks of ShortArrayList over
     * indices 0 to count.
     */
    static class ShortSmartList extends ShortArrayList implements ISmartList<Short>{
        public ShortSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // A non-negative isEvenlySpaced result with tolerance 0.000125 counts as evenly
            // spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // Each call repeats the sortedness check before searching, so its cost is paid on
            // every lookup.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Short value, final SearchMode searchMode) {
            // A Short argument matches the Short overload directly rather than the double
            // overload, because no unboxing is needed.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<ShortSmartList> CREATOR = new Parcelable.Creator<ShortSmartList>() {
            @Override
            public ShortSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public ShortSmartList[] newArray(int size) {
                return new ShortSmartList[size];
            }
        };
    }

    /**
     * Short-array list with the same doubling growth and contiguous live range starting at index
     * 0.
     */
    static class ShortArrayList extends ShortListBase {
        public ShortArrayList(final int capacity) {
            super(capacity);
        }

        /**
         * Shrinking below count throws IllegalArgumentException, which protects the live values.
         */
        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final short[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Example: lengths grow 0, 4, 8, 16 as single values are appended, unless a bulk call
         * needs more.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                // Doubling past 2^30 overflows negative, and the following comparison then falls
                // back to min.
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Appends at the old count; the array is grown only when it is completely full.
         */
        @Override
        protected boolean add(final short item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        /**
         * Writes size values in place from index; count is unchanged, so this cannot lengthen the
         * list.
         */
        @Override
        protected void set(final int index, final short[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        /**
         * Reserves count + size slots before copying the first size values of item to the end.
         */
        @Override
        protected boolean add(final short[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Example: live [1,2,3], index 3, values [9,9]: nothing needs to move because count -
         * index is 0, giving [1,2,3,9,9].
         */
        @Override
        protected boolean insert(final int index, final short[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * index must not exceed count, since count - index would be negative and arraycopy would
         * throw.
         */
        @Override
        protected boolean insert(final int index, final short item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Removes count values at offset; the parameter shadows the field that holds the list
         * size.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                // The size is reduced before the move, so this.count - offset is the number of
                // values after the gap.
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                Arrays.fill(items, this.count, count + this.count, (short)0);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        /**
         * Returns the previous short; modCount is bumped even when the new value equals the old
         * one.
         */
        @Override
        protected short set(final int index, final short item) {
            short oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected short getItem(final int index) {
            return items[index];
        }

        /**
         * Only the live slots are zeroed; the array length stays the same.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, (short)0);
                count = 0;
                modCount++;
            }
        }

        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The short cast goes through int: 40000.0 becomes -25536 because only the low 16 bits are
         * kept, and fractions truncate toward zero.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (short)value, searchMode);
        }

        @Override
        public int findIndex(final Short value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        /**
         * Returns an independent copy of the range, checked for ends first and then for order.
         */
        @Override
        public List<Short> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            return new ShortArrayList(this, fromIndex, toIndex);
        }

        /**
         * Sizes the output to count before fetching its backing array.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        /**
         * The output length equals the number of indices supplied.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Copies items.length values from offset and makes them all live.
         */
        private ShortArrayList(final ShortArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<ShortArrayList> CREATOR = new Parcelable.Creator<ShortArrayList>() {
            @Override
            public ShortArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public ShortArrayList[] newArray(int size) {
                return new ShortArrayList[size];
            }
        };
    }

    /**
     * Integer form of the smart list; the whole-list queries cover 0 to count on every call.
     */
    static class IntegerSmartList extends IntegerArrayList implements ISmartList<Integer>{
        public IntegerSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Uses the shared tolerance 0.000125; a negative result means the values are not
            // evenly spaced.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // A double query goes to the double overload below, where it is cast to int.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Integer value, final SearchMode searchMode) {
            // An Integer argument matches the Integer overload directly, since no unboxing is
            // needed.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<IntegerSmartList> CREATOR = new Parcelable.Creator<IntegerSmartList>() {
            @Override
            public IntegerSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public IntegerSmartList[] newArray(int size) {
                return new IntegerSmartList[size];
            }
        };
    }

    /**
     * Int-array list with doubling growth, live values in items[0..count), and a modCount bump on
     * every write.
     */
    static class IntegerArrayList extends IntegerListBase {
        public IntegerArrayList(final int capacity) {
            super(capacity);
        }

        /**
         * Allocates exactly capacity slots and copies only the live prefix; a capacity below count
         * throws.
         */
        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final int[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Example: length 8, min 9 gives 16; length 8, min 40 gives 40.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Growth happens only when the array is full, then the value goes into slot count and
         * count increases.
         */
        @Override
        protected boolean add(final int item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        /**
         * In-place overwrite of size ints from index; neither capacity nor count changes.
         */
        @Override
        protected void set(final int index, final int[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        /**
         * Example: 10 live ints in a 16-slot array plus 6 more needs 16, so no growth happens.
         */
        @Override
        protected boolean add(final int[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * The tail move precedes the copy so the incoming values do not overwrite existing ones.
         */
        @Override
        protected boolean insert(final int index, final int[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Inserting at count is an append; anything lower first moves the tail one place right.
         */
        @Override
        protected boolean insert(final int index, final int item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Example: size 6, offset 2, count 4: size becomes 2, no move is needed because 2 < 2 is
         * false, and slots 2 to 5 are zeroed.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                Arrays.fill(items, this.count, count + this.count, 0);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        /**
         * Returns the old int; only the array bounds guard the index.
         */
        @Override
        protected int set(final int index, final int item) {
            int oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected int getItem(final int index) {
            return items[index];
        }

        /**
         * Clears the live ints to 0 and keeps capacity; an empty list is left unchanged.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, 0);
                count = 0;
                modCount++;
            }
        }

        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The int cast truncates toward zero; NaN becomes 0, and 3e9 saturates to 2147483647.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (int)value, searchMode);
        }

        @Override
        public int findIndex(final Integer value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        /**
         * The range is copied into a new IntegerArrayList instead of being a view.
         */
        @Override
        public List<Integer> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            return new IntegerArrayList(this, fromIndex, toIndex);
        }

        /**
         * The output is resized first, so the array read afterwards matches the new size.
         */
        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Copies the requested range and makes every copied slot live.
         */
        private IntegerArrayList(final IntegerArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<IntegerArrayList> CREATOR = new Parcelable.Creator<IntegerArrayList>() {
            @Override
            public IntegerArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public IntegerArrayList[] newArray(int size) {
                return new IntegerArrayList[size];
            }
        };
    }

    /**
     * Long form of the smart list, wrapping the ranged checks of LongArrayList over the whole live
     * range.
     */
    static class LongSmartList extends LongArrayList implements ISmartList<Long>{
        public LongSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Evenly spaced only when isEvenlySpaced, with tolerance 0.000125, returns zero or
            // more.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // Sortedness is recomputed on each call, then passed to the double overload.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Long value, final SearchMode searchMode) {
            // A Long argument matches the Long overload directly, since it needs no unboxing.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<LongSmartList> CREATOR = new Parcelable.Creator<LongSmartList>() {
            @Override
            public LongSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public LongSmartList[] newArray(int size) {
                return new LongSmartList[size];
            }
        };
    }

    /**
     * Long-array list sharing the growth and shifting rules of the other array lists;
     * DateArrayList uses the same long layout.
     */
    static class LongArrayList extends LongListBase {
        public LongArrayList(final int capacity) {
            super(capacity);
        }

        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final long[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Empty arrays start at 4 slots, otherwise the length doubles, and a larger min overrides
         * the doubled size.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Appends at the old count, growing only when every slot is used.
         */
        @Override
        protected boolean add(final long item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        @Override
        protected void set(final int index, final long[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        @Override
        protected boolean add(final long[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Example: live [5,6], index 0, values [1,2]: 5 and 6 move to slots 2 and 3, then
         * [1,2,5,6].
         */
        @Override
        protected boolean insert(final int index, final long[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        @Override
        protected boolean insert(final int index, final long item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Shrinks the size, moves the values after the removed range left, and zeroes the vacated
         * tail.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                Arrays.fill(items, this.count, count + this.count, 0L);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        /**
         * Returns the replaced long; modCount is bumped before the write.
         */
        @Override
        protected long set(final int index, final long item) {
            long oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected long getItem(final int index) {
            return items[index];
        }

        /**
         * Zeroes only the count live longs, and does nothing when the list is empty.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, 0L);
                count = 0;
                modCount++;
            }
        }

        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The long cast truncates toward zero, and NaN becomes 0; longs above 2^53 cannot all be
         * given exactly as a double query.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (long) value, searchMode);
        }

        @Override
        public int findIndex(final Long value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        /**
         * Ends and order are validated, then the values are copied into a new list.
         */
        @Override
        public List<Long> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            return new LongArrayList(this, fromIndex, toIndex);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Capacity toIndex - offset sets both how many longs are copied and the new count.
         */
        private LongArrayList(final LongArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<LongArrayList> CREATOR = new Parcelable.Creator<LongArrayList>() {
            @Override
            public LongArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public LongArrayList[] newArray(int size) {
                return new LongArrayList[size];
            }
        };
    }
    
    /**
     * Float form of the smart list; each query rescans indices 0 to count.
     */
    static class FloatSmartList extends FloatArrayList implements ISmartList<Float>{
        public FloatSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Tolerance 0.000125; the sign of the isEvenlySpaced result decides the answer.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // A double query is cast to float in the overload it reaches.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Float value, final SearchMode searchMode) {
            // A Float argument matches the Float overload without unboxing, so that overload is
            // chosen.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<FloatSmartList> CREATOR = new Parcelable.Creator<FloatSmartList>() {
            @Override
            public FloatSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FloatSmartList[] newArray(int size) {
                return new FloatSmartList[size];
            }
        };
    }

    /**
     * Float-array list with the same contiguous layout, doubling growth and modCount rule.
     */
    static class FloatArrayList extends FloatListBase {
        public FloatArrayList(final int capacity) {
            super(capacity);
        }

        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final float[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Example: a 2-slot array needing 3 becomes 4; one needing 7 becomes 7.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Writes into slot count, growing first only if the array is full.
         */
        @Override
        protected boolean add(final float item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        @Override
        protected void set(final int index, final float[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        @Override
        protected boolean add(final float[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Reserves count + size slots, moves the tail by size, then copies the new floats into the
         * gap.
         */
        @Override
        protected boolean insert(final int index, final float[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        @Override
        protected boolean insert(final int index, final float item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Removes count floats at offset; the freed tail slots are set to 0F.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                // The fill covers this.count up to the old size, which is exactly the vacated
                // slots.
                Arrays.fill(items, this.count, count + this.count, 0F);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        @Override
        protected float set(final int index, final float item) {
            float oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected float getItem(final int index) {
            return items[index];
        }

        /**
         * Only live slots are reset to 0F; capacity is kept.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, 0F);
                count = 0;
                modCount++;
            }
        }

        /**
         * Checks only the offset and count range given by the caller, while the searches always
         * use 0 to count.
         */
        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The float cast rounds to the nearest float, so a query such as 0.1 is searched as the
         * float closest to 0.1, not the exact double.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, (float)value, searchMode);
        }

        /**
         * The boxed Float is passed straight to SciListUtil without casting.
         */
        @Override
        public int findIndex(final Float value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        @Override
        public List<Float> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            // A reversed range throws IllegalArgumentException only after both ends pass their
            // bounds check.
            return new FloatArrayList(this, fromIndex, toIndex);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Copies the range into the new array and makes all of it live.
         */
        private FloatArrayList(final FloatArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<FloatArrayList> CREATOR = new Parcelable.Creator<FloatArrayList>() {
            @Override
            public FloatArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public FloatArrayList[] newArray(int size) {
                return new FloatArrayList[size];
            }
        };
    }

    /**
     * Double form of the smart list; its queries wrap the ranged checks over the full live range.
     */
    static class DoubleSmartList extends DoubleArrayList implements ISmartList<Double>{
        public DoubleSmartList(final int capacity) {
            super(capacity);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataEvenlySpaced(){
            // Evenly spaced means isEvenlySpaced, with tolerance 0.000125, returned zero or more.
            return isEvenlySpaced(0, count, 0.000125) >= 0.0;
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public boolean isDataSortedAscending() {
            return isSortedAscending(0, count);
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final double value, final SearchMode searchMode) {
            // The double query reaches the double overload, which passes it on without any cast.
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        @SuppressWarnings("DeprecatedIsStillUsed")
        @Override
        @Deprecated
        public int findIndex(final Double value, final SearchMode searchMode) {
            return findIndex(value, searchMode, isDataSortedAscending());
        }

        public static final Parcelable.Creator<DoubleSmartList> CREATOR = new Parcelable.Creator<DoubleSmartList>() {
            @Override
            public DoubleSmartList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public DoubleSmartList[] newArray(int size) {
                return new DoubleSmartList[size];
            }
        };
    }

    /**
     * Double-array list, the only one whose double queries reach SciListUtil without a narrowing
     * cast.
     */
    static class DoubleArrayList extends DoubleListBase {
        public DoubleArrayList(final int capacity) {
            super(capacity);
        }

        private void resize(final int capacity) {
            if (capacity < count)
                throw new IllegalArgumentException("capacity");

            if (capacity != count) {
                if (capacity > 0) {
                    final double[] newItems = createArray(capacity);
                    if (count > 0)
                        System.arraycopy(items, 0, newItems, 0, count);

                    items = newItems;
                } else {
                    items = createArray(0);
                }
            }
        }

        /**
         * Example: lengths go 0, 4, 8, 16 for single appends; a bulk append bigger than the
         * doubled length sets the length to exactly what is needed.
         */
        private void ensureCapacity(final int min) {
            if (items.length < min) {
                final int newCapacity = items.length == 0 ? 4 : items.length * 2;
                resize(newCapacity < min ? min : newCapacity);
            }
        }

        /**
         * Growth happens only when count equals the array length.
         */
        @Override
        protected boolean add(final double item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            items[count++] = item;
            modCount++;
            return true;
        }

        @Override
        protected void set(final int index, final double[] item, final int size){
            System.arraycopy(item, 0, items, index, size);
            modCount++;
        }

        @Override
        protected boolean add(final double[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(item, 0, items, count, size);
            count += size;
            modCount++;
            return true;
        }

        /**
         * Example: live [1.0,2.0], index 1, values [1.5]: 2.0 moves to slot 2, giving
         * [1.0,1.5,2.0].
         */
        @Override
        protected boolean insert(final int index, final double[] item, final int size) {
            ensureCapacity(count + size);
            System.arraycopy(items, index, items, index + size, count - index);
            System.arraycopy(item, 0, items, index, size);
            count += size;
            modCount++;
            return true;
        }

        @Override
        protected boolean insert(final int index, final double item) {
            if (count == items.length)
                ensureCapacity(count + 1);
            if (index < count)
                System.arraycopy(items, index, items, index + 1, count - index);

            items[index] = item;
            count++;
            modCount++;
            return true;
        }

        /**
         * Example: size 3, offset 2, count 1: size becomes 2, no move is needed, and slot 2 is set
         * to 0D.
         */
        @Override
        public void removeRange(final int offset, final int count) {
            if (count > 0) {
                this.count -= count;
                if (offset < this.count)
                    System.arraycopy(items, offset + count, items, offset, this.count - offset);
                Arrays.fill(items, this.count, count + this.count, 0D);
                modCount++;
            }
        }

        @Override
        public int getStartIndex() {
            return 0;
        }

        @Override
        protected double set(final int index, final double item) {
            double oldValue = items[index];
            modCount++;
            items[index] = item;
            return oldValue;
        }

        @Override
        protected double getItem(final int index) {
            return items[index];
        }

        /**
         * Clears only live values to 0D; an empty list keeps its modCount.
         */
        @SuppressWarnings("ForLoopReplaceableByForEach")
        @Override
        public void clear() {
            if (count > 0) {
                Arrays.fill(items, 0, count, 0D);
                count = 0;
                modCount++;
            }
        }

        /**
         * NaN test over the range the caller gives, independent of count.
         */
        @Override
        public boolean containsNaN(final int offset, final int count) {
            return SciListUtil.instance().containsNaN(items, offset, count);
        }

        @Override
        public double isEvenlySpaced(final int offset, final int count, final double precision) {
            return SciListUtil.instance().calculateIsEvenlySpaced(items, offset, count, precision);
        }

        @Override
        public boolean isSortedAscending(final int offset, final int count) {
            return SciListUtil.instance().isSortedAscending(items, offset, count);
        }

        /**
         * The value is passed unchanged, so a NaN query reaches SciListUtil as NaN.
         */
        @Override
        public int findIndex(final double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        /**
         * The boxed Double is handed over as is; the search range is always 0 to count.
         */
        @Override
        public int findIndex(final Double value, final SearchMode searchMode, final boolean sortedAscending) {
            return SciListUtil.instance().findIndex(items, 0, count, sortedAscending, value, searchMode);
        }

        @Override
        public List<Double> subList(final int fromIndex, final int toIndex) {
            if (fromIndex < 0 || toIndex > size())
                throw new IndexOutOfBoundsException();

            if (fromIndex > toIndex)
                throw new IllegalArgumentException();

            // Returns a separate DoubleArrayList that holds copies of the range.
            return new DoubleArrayList(this, fromIndex, toIndex);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final int startIndex, final int count) {
            outputList.setSize(count);
            final double[] outputItems = outputList.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, startIndex, count);
        }

        @Override
        public void getDoubleValues(final DoubleValues outputList, final IntegerValues indices) {
            final int indicesCount = indices.size();
            outputList.setSize(indicesCount);
            final double[] outputItems = outputList.getItemsArray();
            final int[] indicesItems = indices.getItemsArray();
            SciListUtil.instance().getValues(items, 0, outputItems, indicesItems, indicesCount);
        }

        /**
         * Both the copy length and the new count come from the array made for toIndex - offset
         * values.
         */
        private DoubleArrayList(final DoubleArrayList list, final int offset, final int toIndex) {
            this(toIndex - offset);
            System.arraycopy(list.items, offset, items, 0, items.length);
            count = items.length;
        }

        public static final Parcelable.Creator<DoubleArrayList> CREATOR = new Parcelable.Creator<DoubleArrayList>() {
            @Override
            public DoubleArrayList createFromParcel(Parcel source) {
                return null;
            }

            @Override
            public DoubleArrayList[] newArray(int size) {
                // A typed array of nulls with the requested length, as Parcelable.Creator expects.
                return new DoubleArrayList[size];
            }
        };
    }
}
