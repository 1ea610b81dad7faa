/*
 * Immutable width and height pair with value equality, ordered by area.
 */
package com.fenlador.android.record;

import androidx.annotation.NonNull;

public class Size implements Comparable<Size> {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            Size size = (Size) o;
            return width == size.width && height == size.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The two 16-bit halves of width are swapped before the XOR with height, so 2x3 gives
        // 131075 and 3x2 gives 196610.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }

    @Override
    public int compareTo(@NonNull Size o) {
        // Sizes of equal area compare as equal, for example 4x3 and 2x6 both give 12, so sorted
        // sets hold them as one entry.
        return width * height - o.width * o.height;
    }
}
