/*
 * A plain three-constant enum with no fields or methods.
 */
package com.ixvevio.data.model;

/**
 * Which bounds of another range a clip takes: Min or Max alone, or MinMax for both.
 */
public enum RangeClipMode {
    MinMax,
    Min,
    Max
}
