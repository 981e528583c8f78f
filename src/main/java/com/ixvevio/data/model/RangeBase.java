package com.ixvevio.data.model;

import com.ixvevio.core.utility.ComparableUtil;
import com.ixvevio.core.utility.Guard;
import com.ixvevio.core.utility.ListUtil;
import com.ixvevio.data.numerics.math.IMath;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Base class for a range with min and max values which notifies observers about changes.
 */

public abstract class RangeBase<T extends Comparable<T>> implements IRange<T> {
	protected final IMath<T> math;

	private T max;

	private T min;

	/**
	 * Guarded by this. Adding, removing and notifying all synchronize on the instance.
	 */
	private final ArrayList<IRangeChangeObserver<T>> observers = new ArrayList<IRangeChangeObserver<T>>();

	/**
	 * Initializes a new instance of RangeBase with the range start and end
	 * 
	 * @param start
	 *            The start of the range
	 * @param end
	 *            The end of the range
	 * @param math
	 *            the {@link IMath} math
	 */
	protected RangeBase(T start, T end, IMath<T> math) {
		// Start and end are stored without ordering checks. getIsMinMaxValid reports whether min
		// <= max.
		this.max = end;
		this.min = start;
		this.math = math;
	}

	/**
	 * Initializes a new instance of RangeBase with the start and end of another range
	 * 
	 * @param source
	 *            The range to copy start and end from
	 * @param math
	 *            the {@link IMath} math
	 */
	protected RangeBase(RangeBase<T> source, IMath<T> math) {
		this(source.min, source.max, math);
	}

	@Override
	public final void addRangeChangeObserver(IRangeChangeObserver<T> observer) {
		Guard.notNull(observer, "observer");
		synchronized (this) {
			ListUtil.safeAddExact(observers, observer);
		}
	}

	/**
	 * Assigns the min and max value of the range from the provided
	 * min and max values but limited to the current range
	 * 
	 * @param min
	 *            The min value
	 * @param max
	 *            The max value
	 */
	private void clipMinMax(T min, T max) {
		// Intersects the current range with [min, max]. For example, 0..10 clipped to 2..8 gives
		// 2..8, and 3..5 clipped to 2..8 stays 3..5. When there is no overlap, both bounds
		// collapse onto the nearer edge: 0..10 clipped to 12..20 gives 12..12, and 20..30 clipped
		// to 0..10 gives 10..10.
		T newMin = min;
		if (math.compare(this.min, min) >= 0) {
			newMin = this.min;
		}

		if (math.compare(newMin, max) > 0) {
			newMin = max;
		}

		T newMax = max;
		if (math.compare(this.max, max) <= 0) {
			newMax = this.max;
		}

		// the upper bound is compared with the requested min, not the clipped one
		if (math.compare(newMax, min) < 0) {
			newMax = min;
		}

		setMinMax(newMin, newMax);
	}

	/**
	 * Clips the current range to the provided range
	 * 
	 * @param value
	 *            The range to clip to
	 */
	@Override
	public final void clipTo(IRange<T> value) {
		clipMinMax(value.getMin(), value.getMax());
	}

	/**
	 * Clips the current range to the provided range using the given clip mode
	 * 
	 * @param range
	 *            The range to clip to
	 * @param clipMode
	 *            Which bounds of the provided range are used
	 */
	@Override
	public final void clipTo(IRange<T> range, RangeClipMode clipMode) {
		T min;
		T max;

		// Min mode keeps the current max and Max mode keeps the current min. Any other mode clips
		// to both bounds.
		switch (clipMode) {
		case Min:
			min = range.getMin();
			max = this.max;
			break;
		case Max:
			min = this.min;
			max = range.getMax();
			break;
		default:
			min = range.getMin();
			max = range.getMax();
			break;
		}

		clipMinMax(min, max);
	}

	@Override
	public abstract IRange<T> clone() throws CloneNotSupportedException;

	@Override
	public boolean equals(Object that) {
		if (this == that)
			return true;

		if (that == null)
			return false;

		if (getClass() != that.getClass())
			return false;

		RangeBase range = (RangeBase) that;

		// Equality uses the class and both bounds only; observers and math are ignored, which
		// matches hashCode. Throws if min or max is null.
		return max.equals(range.max) && min.equals(range.min);
	}

	@Override
	public T getDiff() {
		return math.subtract(max, min);
	}

	@Override
	public boolean getIsDefined() {
		return ComparableUtil.isDefined(min) && ComparableUtil.isDefined(max);
	}

	/**
	 * Returns true if min is not greater than max.
	 */
	@Override
	public final boolean getIsMinMaxValid() {
		return min.compareTo(max) <= 0;
	}

	@Override
	public boolean getIsZero() {
		T zeroValue = math.getZeroValue();
		// A range is zero when its width equals math's zero value, e.g. 4..4.
		return getDiff().compareTo(zeroValue) == 0;
	}

	@Override
	public final IMath<T> getMath() {
		return math;
	}

	/**
	 * Gets the end of the range
	 */
	@Override
	public final T getMax() {
		return max;
	}

	/**
	 * Gets the start of the range
	 */
	@Override
	public final T getMin() {
		return min;
	}

	@Override
	public int hashCode() {
		return max.hashCode() * 31 + min.hashCode();
	}

	/**
	 * Determines whether the value lies within the range, bounds included
	 */
	@Override
	public final boolean isValueWithinRange(T value) {
		return min.compareTo(value) <= 0 && max.compareTo(value) >= 0;
	}

	@Override
	public final synchronized void removeRangeChangeObserver(IRangeChangeObserver<T> observer) {
		observers.remove(observer);
	}

	@Override
	public final void set(IRange<T> range) {
		setMinMax(range.getMin(), range.getMax());
	}

	@Override
	public final void setMax(T value) {
		// No notification when the value is unchanged. Objects.equals also accepts null on either
		// side.
		if (Objects.equals(max, value)) {
			return;
		}

		T oldValue = max;

		max = value;

		// 1 - max changed
		notifyRangeChanged(min, oldValue, min, max, 1);
	}

	@Override
	public final void setMin(T value) {
		if (Objects.equals(min, value)) {
			return;
		}

		T oldValue = min;

		min = value;

		// 2 - min changed
		notifyRangeChanged(oldValue, max, min, max, 2);
	}

	@Override
	public final void setMinMax(T newMin, T newMax) {
		// If either bound differs, both are reported as changed (flag 0), even when only one
		// actually moved.
		if (Objects.equals(min, newMin) && Objects.equals(max, newMax)) {
			return;
		}

		setMinMaxForced(newMin, newMax);
	}

	@Override
	public final void setMinMaxDouble(double newMin, double newMax) {
		setMinMax(math.fromDouble(newMin), math.fromDouble(newMax));
	}

	@Override
	public final void setMinMaxDoubleForced(double newMin, double newMax) {
		setMinMaxForced(math.fromDouble(newMin), math.fromDouble(newMax));
	}

	/**
	 * Sets min and max and notifies observers even if the values are unchanged
	 */
	@Override
	public final void setMinMaxForced(T min, T max) {
		// Notifies observers even when both values are unchanged.
		T oldMin = this.min;
		T oldMax = this.max;

		this.min = min;
		this.max = max;

		// 0 - min and max changed
		notifyRangeChanged(oldMin, oldMax, this.min, this.max, 0);
	}

	@Override
	public final void setMinMaxWithLimit(double min, double max, IRange<T> limit) {
		// Clamps the requested doubles to the limit, e.g. -5..8 with limit 0..3 gives 0..3.
		setMinMaxDouble(Math.max(min, limit.getMinAsDouble()), Math.min(max, limit.getMaxAsDouble()));
	}

	/**
	 * Returns a string that represents the current object.
	 * 
	 * @return A string that represents the current object.
	 */
	@Override
	public String toString() {
		return String.format("%s (Min = %s, Max = %s)", getClass().toString(), min.toString(), max.toString());
	}

	@Override
	public final void union(IRange<T> range) {
		union(range.getMin(), range.getMax());
	}

	/**
	 * Extends the current range so that it also covers the provided min and max
	 * 
	 * @param min
	 *            The min value to include
	 * @param max
	 *            The max value to include
	 */
	@Override
	public final void union(T min, T max) {
		// Only grows the range. For example, 2..5 united with 4..9 gives 2..9.
		setMinMax(ComparableUtil.min(this.min, min), ComparableUtil.max(this.max, max));
	}

	/**
	 * Observers are called in the order they were added, while holding the instance lock.
	 */
	private synchronized void notifyRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int flag) {
		for (int i = 0, size = observers.size(); i < size; i++) {
			observers.get(i).onRangeChanged(oldMin, oldMax, newMin, newMax, flag);
		}
	}
}
