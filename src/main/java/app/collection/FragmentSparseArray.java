package app.collection;

import android.util.SparseArray;

/**
 * The pages of a pager by position, each held as the interface the pager talks to.
 */
public class FragmentSparseArray<T> extends SparseArray<T> {
}
