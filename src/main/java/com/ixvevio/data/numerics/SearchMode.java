/*
 * Two lookup policies for values absent from the searched data.
 */
package com.ixvevio.data.numerics;

/**
 * How a lookup treats a value that is not in the data: Exact finds only an equal value, Nearest
 * the closest one.
 */
public enum SearchMode {
    Exact,
    Nearest
}
