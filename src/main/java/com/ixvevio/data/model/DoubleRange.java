/*
 * Binds RangeBase to Double through one shared IMath instance, which every range of this class
 * uses for comparing, subtracting and converting bounds.
 */
package com.ixvevio.data.model;

import com.ixvevio.data.numerics.math.IMath;

/**
 * A range of doubles, 0..0 unless given.
 */
public class DoubleRange extends RangeBase<Double> {
    /**
     * compare uses Double.compare, so NaN orders above positive infinity and -0.0 below 0.0.
     */
    private static final IMath<Double> MATH = new IMath<Double>() {
        @Override
        public int compare(Double a, Double b) {
            return Double.compare(a, b);
        }

        @Override
        public Double subtract(Double a, Double b) {
            return a - b;
        }

        @Override
        public Double getZeroValue() {
            return 0d;
        }

        @Override
        public Double fromDouble(double value) {
            return value;
        }
    };

    public DoubleRange() {
        this(0d, 0d);
    }

    public DoubleRange(Double min, Double max) {
        super(min, max, MATH);
    }

    /**
     * Lets clone copy the source's bounds through RangeBase while keeping the same MATH.
     */
    private DoubleRange(DoubleRange source) {
        super(source, MATH);
    }

    /**
     * Narrows the return type and drops the checked CloneNotSupportedException declared by IRange.
     */
    @Override
    public DoubleRange clone() {
        return new DoubleRange(this);
    }

    @Override
    public double getMinAsDouble() {
        return getMin();
    }

    @Override
    public double getMaxAsDouble() {
        return getMax();
    }
}
