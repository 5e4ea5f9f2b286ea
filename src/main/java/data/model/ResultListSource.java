package data.model;

import java.util.List;

import kotlin.Triple;

/**
 * Editable item whose value is a list of lists of (T, String, Boolean) triples.
 */
public interface ResultListSource<T> extends EditableItem<List<? extends List<? extends Triple<? extends T, ? extends String, ? extends Boolean>>>> {
}
