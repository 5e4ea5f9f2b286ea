/*
 * A row of a single-choice list: a non-empty sectionTitle makes it a section header, and otherwise
 * it is a plain item carrying data.
 */
package jumpforward.foundation.resources.widget

class SingleSelectionListItem(
    val sectionTitle: String? = null,
    val data: Any? = null
) {
    val type: Int
        get() = when {
            sectionTitle.isNullOrEmpty() -> TYPE_LIST_ITEM
            else -> TYPE_SECTION_HEADER
        }

    companion object {
        const val TYPE_SECTION_HEADER = 0
        const val TYPE_LIST_ITEM = 1
    }

}
