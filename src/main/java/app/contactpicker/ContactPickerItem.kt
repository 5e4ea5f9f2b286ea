/*
 * One row of the picker list: it is a header while payload is null and a contact row otherwise.
 */
package app.contactpicker

class ContactPickerItem constructor(
        val title: String? = null,
        val subtitle: String? = null,
        val payload: Any? = null)
{
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    val viewType get() = if (payload == null) TYPE_HEADER else TYPE_ITEM
}
