package model

import data.model.FilterItem

/**
 * Shows label and the (value, label, selected) entries on a select filter, with no listener.
 */
fun FilterItem.bindEntries(label: String, entries: List<Triple<String, String, Boolean>>) =
    setFilterInfo(label, entries)
