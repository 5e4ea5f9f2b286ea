/*
 * Wraps either a section header, which has titles and no data, or a contact row, which has data; a
 * null data value selects the header type.
 */
package jumpforward.feature.tortarex.ui.contact

/**
 * Contact list model data wrapper
 */
class ContactPickerListItem(
		val sectionTitle: String? = null,
		val sectionSubTitle: String? = null,
		val data: Any? = null)
{
	val type: Int
		get() = if (data == null) TYPE_SECTION_HEADER else TYPE_LIST_ITEM

	companion object
	{
		const val TYPE_SECTION_HEADER = 0
		const val TYPE_LIST_ITEM = 1
	}

}
