/*
 * Receives both old and new bounds, so a listener can compute what moved.
 */
package com.ixvevio.data.model;

/**
 * Told of a range change. changedMinOrMax is 0 when both bounds changed, 1 for max, 2 for min.
 */
public interface IRangeChangeObserver<T> {
    void onRangeChanged(T oldMin, T oldMax, T newMin, T newMax, int changedMinOrMax);
}
