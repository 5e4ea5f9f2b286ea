package com.pelvivio.chat.views.contact

import com.pelvivio.chat.network.jumpforward.Contact

class AddContactModel {
    private var resultsList: List<Contact>? = null

    /**
     * Null means no search results, which the adapter reports as zero rows.
     */
    fun clear() {
        resultsList = null
    }

    fun setResultsList(resultsList: List<Contact>?) { this.resultsList = resultsList }
    fun getResultsList(): List<Contact>? { return resultsList }

    /**
     * Returns null for an out-of-range index or when no results are set, instead of throwing.
     */
    fun contactAt(index: Int): Contact? {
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
    fun actionOnContactsList(action: ((i: Int, contact: Contact) -> Unit)) {
        resultsList?.forEachIndexed(action)
    }
}
