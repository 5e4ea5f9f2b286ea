/*
 * Wraps a nullable list of ContactRequest. Iteration does nothing while the list is null, and
 * getItemAt returns null for a null list or an index out of range.
 */
package app.selection

import app.messaging2.ContactRequest

class ItemList {
    var items: List<ContactRequest>? = null

    fun forEachIndexed(action: (Int, ContactRequest) -> Unit) {
        items?.forEachIndexed { index, contactRequest ->
            action(index, contactRequest)
        }
    }

    fun clear() {
        items = null
    }

    fun getItemAt(index: Int): ContactRequest? {
        return items?.takeIf { index >= 0 && index < it.size }?.get(index)
    }
}
