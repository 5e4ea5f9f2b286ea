/*
 * Fixed-size List of Integer backed directly by the half-open range start to end of an int array.
 * Reads box each element, and set writes into the shared array. IntArrays.asList and subList
 * return Collections.emptyList instead of building an empty view, so every instance holds at least
 * one element.
 */
package app.nearby.connection;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;

import javax.annotation.CheckForNull;

/**
 * List view over a range of an {@code int} array.
 */
final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    /**
     * The array is shared with the creator and with any sub-lists.
     */
    final int[] array;
    final int start;
    final int end;

    IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    public final boolean contains(@CheckForNull Object obj) {
        return (obj instanceof Integer) && IntArrays.indexOf(this.array, ((Integer) obj).intValue(), this.start, this.end) != -1;
    }

    public final boolean equals(@CheckForNull Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArrayView) {
            IntArrayView other = (IntArrayView) obj;
            // Two views are equal when their lengths match and their elements match pairwise,
            // whatever their offsets. Any other list falls back to AbstractList's comparison.
            int length = this.end - this.start;
            int length2 = other.end - other.start;
            if (length2 == length) {
                for (int i = 0; i < length; i++) {
                    if (this.array[this.start + i] != other.array[other.start + i]) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        Indexes.checkElementIndex(i, this.end - this.start, "index");
        return Integer.valueOf(this.array[this.start + i]);
    }

    /**
     * Follows the List hash formula with each int as its own Integer hash, so the result agrees
     * with other lists. For elements 1 and 2 the hash is (31*1+1)*31+2 = 994.
     */
    public final int hashCode() {
        int hash = 1;
        for (int index = this.start; index < this.end; index++) {
            hash = (hash * 31) + this.array[index];
        }
        return hash;
    }

    public final int indexOf(@CheckForNull Object obj) {
        int index;
        // The helper returns an absolute array index, which is converted here to a view index. For
        // array {5, 7, 9} viewed from 1 to 3, the value 9 is found at 2 and reported as 1.
        if ((obj instanceof Integer) && (index = IntArrays.indexOf(this.array, ((Integer) obj).intValue(), this.start, this.end)) >= 0) {
            return index - this.start;
        }
        return -1;
    }

    public final boolean isEmpty() {
        // Always false, because no view is ever built empty.
        return false;
    }

    public final int lastIndexOf(@CheckForNull Object obj) {
        int result;
        if (!(obj instanceof Integer)) {
            result = -1;
        } else {
            int[] values = this.array;
            int intValue = ((Integer) obj).intValue();
            int from = this.start;
            int index = this.end - 1;
            // Scans backward from end minus one and stops at start, giving -1 when the value is
            // absent.
            while (true) {
                if (index < from) {
                    index = -1;
                    break;
                } else if (values[index] == intValue) {
                    break;
                } else {
                    index--;
                }
            }
            result = index;
        }
        if (result >= 0) {
            return result - this.start;
        }
        return -1;
    }

    public final Object set(int i, Object obj) {
        int length = this.end - this.start;
        Integer value = (Integer) obj;
        Indexes.checkElementIndex(i, length, "index");
        int[] values = this.array;
        int position = this.start + i;
        int previous = values[position];
        // A null value throws here, after the index check and before the array changes.
        Objects.requireNonNull(value);
        values[position] = value;
        return Integer.valueOf(previous);
    }

    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        Indexes.checkRange(fromIndex, toIndex, this.end - this.start);
        // Equal bounds give an empty list rather than an empty view, which keeps every view
        // non-empty. Otherwise the new view shares the same array.
        if (fromIndex != toIndex) {
            int[] values = this.array;
            int offset = this.start;
            return new IntArrayView(values, offset + fromIndex, offset + toIndex);
        }
        return Collections.emptyList();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder((this.end - this.start) * 5);
        sb.append('[');
        // Reads the first element without a check, which relies on the view never being empty.
        sb.append(this.array[this.start]);
        for (int i = this.start + 1; i < this.end; i++) {
            sb.append(", ");
            sb.append(this.array[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
