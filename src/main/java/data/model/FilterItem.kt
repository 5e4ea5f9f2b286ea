package data.model

interface FilterItem: EditableItem<List<Pair<String, Boolean>>> {
    fun setValueEntries(value: List<String>)
    /**
     * Entries go through setValue, so observers see them like any other value.
     */
    fun setEntries(entries: List<Pair<String, Boolean>>) { setValue(entries) }

    /**
     * Convenience to get the indices of the selected entries of this list of Pair<String, Boolean>.
     */
    fun List<Pair<String, Boolean>>.getSelectedIndices(): List<Int> = mapIndexedNotNull { i, p -> if (p.second) i else null }
    /**
     * Sets filter info into this item.
     *
     * @param callback Optional callback receiving a list of the same structure as [data].
     */
    fun setFilterInfo(title: String, data: List<Triple<String, String, Boolean>>, callback: ((List<Triple<String, String, Boolean>>) -> Unit)? = null)
}
