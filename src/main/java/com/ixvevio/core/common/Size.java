/*
 * An immutable width and height pair that compares by value.
 */
package com.ixvevio.core.common;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Size && ((Size) o).width == width && ((Size) o).height == height;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, since equal sizes give equal hashes; for example, 2 by 3 gives
        // 65.
        return width * 31 + height;
    }
}
