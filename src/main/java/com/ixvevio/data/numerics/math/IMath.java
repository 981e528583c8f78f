/*
 * Comparison, subtraction, a zero and conversion from double for a value type T.
 */
package com.ixvevio.data.numerics.math;

/**
 * Arithmetic on the values of a range, for the value types that do not have it built in.
 */
public interface IMath<T> {
    int compare(T a, T b);

    T subtract(T a, T b);

    T getZeroValue();

    T fromDouble(double value);
}
