package jumpforward.foundation.resources.widget.filter

import data.model.FilterItem

/**
 * Sets a select filter's label and its (value, label, selected) entries; block, when given, gets
 * the entries back with each new selection.
 */
fun FilterItem.setLabelAndValue(
    label: String,
    entries: List<Triple<String, String, Boolean>>,
    block: ((List<Triple<String, String, Boolean>>) -> Unit)? = null
) = setFilterInfo(label, entries, block)
