/*
 * Declares a two-bound range of comparable values. The bounds can be read as T or as double and
 * can be set plainly, forcibly, from doubles or within a limit. The range can be widened by union
 * or narrowed by clipTo. Bound arithmetic is supplied by getMath, and observers registered through
 * add and remove hear of each change. clone may throw CloneNotSupportedException, though
 * implementations may narrow that.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.IMath;

/**
 * A min and max pair that tells its observers when either changes.
 */
public interface IRange<T extends Comparable<T>> extends Cloneable {
    void addRangeChangeObserver(IRangeChangeObserver<T> observer);

    void removeRangeChangeObserver(IRangeChangeObserver<T> observer);

    void clipTo(IRange<T> range);

    void clipTo(IRange<T> range, RangeClipMode clipMode);

    IRange<T> clone() throws CloneNotSupportedException;

    T getDiff();

    boolean getIsDefined();

    boolean getIsMinMaxValid();

    boolean getIsZero();

    IMath<T> getMath();

    T getMax();

    T getMin();

    double getMinAsDouble();

    double getMaxAsDouble();

    boolean isValueWithinRange(T value);

    void set(IRange<T> range);

    void setMax(T value);

    void setMin(T value);

    void setMinMax(T min, T max);

    void setMinMaxDouble(double min, double max);

    void setMinMaxDoubleForced(double min, double max);

    void setMinMaxForced(T min, T max);

    void setMinMaxWithLimit(double min, double max, IRange<T> limit);

    void union(IRange<T> range);

    void union(T min, T max);
}
