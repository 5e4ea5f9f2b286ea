/*
 * Contract the add-contact screen implements to show search results, report search or add failures
 * and confirm an added contact.
 */
package com.pelvivio.chat.views.contact

import arch.anmobile.mvp.View
import app.messaging2.ContactRequest

interface AddContactView: View {
    fun handleAddContactRemoteError(errorMessage: String)
    fun handleSearchContactRemoteError(errorMessage: String)

    fun showSearchResultsList(resultsList: List<ContactRequest>?)
    fun onContactAdded(contact: ContactRequest)
}
