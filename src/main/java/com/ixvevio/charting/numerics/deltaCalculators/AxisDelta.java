/*
 * A mutable holder of the minor and major tick steps; both are set together, in the constructor or
 * by setMinorMajorDelta, and read back unchanged.
 */
package com.ixvevio.charting.numerics.deltaCalculators;

public class AxisDelta<T> implements IAxisDelta<T> {
    private T minorDelta;
    private T majorDelta;

    public AxisDelta(T minorDelta, T majorDelta) {
        setMinorMajorDelta(minorDelta, majorDelta);
    }

    @Override
    public T getMinorDelta() {
        return minorDelta;
    }

    @Override
    public T getMajorDelta() {
        return majorDelta;
    }

    public void setMinorMajorDelta(T minorDelta, T majorDelta) {
        this.minorDelta = minorDelta;
        this.majorDelta = majorDelta;
    }
}
