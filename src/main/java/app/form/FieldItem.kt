/*
 * Describes one filter form field whose selections live in selectItems, with triples and display
 * text derived from them.
 */
package app.form

import jumpforward.foundation.network.data.BaseModels

data class FieldItem(
    val id: String,
    val name: String,
    val type: FilterFieldType,
    var selectItems: List<BaseModels.FilterOption>? = null,
    var value: String? = null
) {
    /**
     * Reading builds fresh triples each time; setting replaces selectItems with new FilterOption
     * objects.
     */
    var selectTriples: List<Triple<String, String, Boolean>>
        get() = selectItems?.map { Triple(it.label, it.value, it.selected) } ?: emptyList()
        set(opt) {
        selectItems = opt.map { it->
            BaseModels.FilterOption().apply { label=it.first; value=it.second; selected=it.third }
        }
    }

    //get value
    fun getDisplayValue(): String {
        // SingleSelection shows the one selected label, or empty if not exactly one; other types
        // show ["a", "b"]; value applies only when selectItems is null.
        return selectItems?.let { items ->
            val setlectItems=items.filter { it.selected }
            if(type==FilterFieldType.SingleSelection){
                 if(setlectItems.size==1)  setlectItems.first().label
            else "" }
            else{
                setlectItems.joinToString(prefix="[", postfix="]"){ "\"${it.label}\"" }
            }
        } ?: value ?: ""
    }

}
