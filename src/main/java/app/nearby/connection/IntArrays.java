/*
 * Static int array helpers: a range search and a list wrapper.
 */
package app.nearby.connection;

import java.util.Collections;
import java.util.List;

/**
 * Static helpers for {@code int} arrays.
 */
public final class IntArrays extends IntsBase {

    /**
     * Linear scan from from (inclusive) to to (exclusive) that returns the first absolute index
     * holding target, or -1 if none does.
     */
    static int indexOf(int[] values, int target, int from, int to) {
        int index = from;
        while (true) {
            if (index >= to) {
                return -1;
            }
            if (values[index] == target) {
                break;
            }
            index++;
        }
        return index;
    }

    public static List asList(int... backingArray) {
        int length = backingArray.length;
        // An empty array yields Collections.emptyList, so an IntArrayView is only built with
        // elements.
        if (length == 0) {
            return Collections.emptyList();
        }
        return new IntArrayView(backingArray, 0, length);
    }
}
