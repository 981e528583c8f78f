/*
 * A resizable double buffer: callers call setSize, then write directly into getItemsArray, as the
 * render pass data does.
 */
package com.ixvevio.core.model;

import java.util.Arrays;

/**
 * A growable run of doubles whose backing array is handed out directly. Only the first size()
 * values of that array are meaningful.
 */
public class DoubleValues {
    private double[] items = new double[0];
    private int size;

    public int size() {
        return size;
    }

    public double[] getItemsArray() {
        return items;
    }

    /**
     * Makes the backing array hold at least size values. Values kept from before stay in place.
     */
    public void setSize(int size) {
        if (items.length < size)
            items = Arrays.copyOf(items, Math.max(size, items.length * 2));
        this.size = size;
    }
}
