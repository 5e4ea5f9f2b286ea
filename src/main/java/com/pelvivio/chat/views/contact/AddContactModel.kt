/*
 * Holds the latest contact search results as a nullable list, where null means no results are
 * loaded. The adapter reads it for row counts and row contents, and clear drops the list.
 */
package com.pelvivio.chat.views.contact

import app.messaging2.ContactRequest

class AddContactModel {
    private var resultsList: List<ContactRequest>? = null

    fun clear() {
        resultsList = null
    }

    fun setResultsList(resultsList: List<ContactRequest>?) { this.resultsList = resultsList }
    fun getResultsList(): List<ContactRequest>? { return resultsList }

    /**
     * Returns null instead of throwing when no list is loaded or the index is out of range, e.g.
     * index 3 on a three-item list.
     */
    fun contactAt(index: Int): ContactRequest? {
        val contactsList = this.resultsList
        return when {
            contactsList == null ||
            index !in contactsList.indices -> {
                return null
            }
            else -> contactsList[index]
        }
    }

    /**
     * Runs the given action on every contact of the results list, with its index
     */
    fun actionOnContactsList(action: ((i: Int, contact: ContactRequest) -> Unit)) {
        resultsList?.forEachIndexed(action)
    }
}
