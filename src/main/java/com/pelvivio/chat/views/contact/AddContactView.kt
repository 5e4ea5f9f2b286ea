package com.pelvivio.chat.views.contact

import arch.anmobile.mvp.View
import com.pelvivio.chat.network.jumpforward.Contact

/**
 * Add failures and search failures have separate handlers.
 */
interface AddContactView: View {
    fun handleAddContactRemoteError(errorMessage: String)
    fun handleSearchContactRemoteError(errorMessage: String)

    fun showSearchResultsList(resultsList: List<Contact>)
    fun onContactAdded(contact: Contact)
}
