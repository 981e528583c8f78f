/*
 * Gives a fixed-capacity, oldest-first list a way to report its FIFO size.
 */
package com.ixvevio.data.model;

/**
 * A list of fixed capacity that drops its oldest item when a new one is added to a full buffer.
 */
public interface IFifoBuffer {
    int getFifoSize();
}
