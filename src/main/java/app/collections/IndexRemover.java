/*
 * Recomputes a collection of list positions after some positions are deleted: each deleted
 * position drops out and each position above it shifts down by one. The int-array overload boxes
 * its input into a new list and delegates to the List version.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;

/**
 * Utility class for recomputing indexes as elements are being removed from a list.
 */
class IndexRemover {

    private IndexRemover() {}

    @NonNull
    static Collection<Integer> removeIndices(@NonNull Collection<Integer> collection,
                                             @NonNull List<Integer> indexesToRemove) {
        // Works on a copy, so the given collection is left unchanged and its order is kept.
        final Collection<Integer> resultValues = new ArrayList<Integer>(collection);
        // Sorts the caller's list in place, largest first, so one pass never shifts a position a
        // later pass still targets: [1,2,3,4] minus [1,3] gives [1,2,3] after removing 3, then
        // [1,2] after removing 1.
        Collections.sort(indexesToRemove, Collections.<Integer>reverseOrder());

        final Collection<Integer> recomputedIndexes = new ArrayList<>();

        for (int indexToRemove : indexesToRemove) {
            Iterator<Integer> iterator = resultValues.iterator();

            while (iterator.hasNext()) {
                int index = (int)iterator.next();

                if (index > indexToRemove) {
                    iterator.remove();

                    index--;
                    recomputedIndexes.add(index);
                } else if (index == indexToRemove) {
                    iterator.remove();
                } else {
                    recomputedIndexes.add(index);
                }
            }

            resultValues.clear();
            resultValues.addAll(recomputedIndexes);
            recomputedIndexes.clear();
        }

        return resultValues;
    }

    @NonNull
    static Collection<Integer> removeIndices(@NonNull Collection<Integer> collection,
                                             @NonNull int[] indexesToRemove) {
        List<Integer> wrappers = new ArrayList<>();

        for (int i : indexesToRemove) {
            wrappers.add(i);
        }

        return removeIndices(collection, wrappers);
    }
}
