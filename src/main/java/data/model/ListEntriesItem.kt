/*
 * Editable item valued as nested lists of label-flag pairs; setEntries forwards to setValue.
 */
package data.model

interface ListEntriesItem : EditableItem<List<List<Pair<String, Boolean>>>> {
    fun setValueEntries(value: List<List<String>>)
    fun setEntries(entries: List<List<Pair<String, Boolean>>>) { setValue(entries) }
}
