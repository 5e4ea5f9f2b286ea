/*
 * Passes contact search and add requests from an AddContactView to the shared chat roster and
 * reports the outcomes back through the view's callbacks. addContactAt changes the contact's
 * statusId in place: Adding before the request, then Pending on success or None on error. The
 * lifecycle hooks do nothing, and while no view is attached each result is dropped.
 */
package com.pelvivio.chat.presenter

import arch.anmobile.mvp.Presenter
import com.pelvivio.chat.ActiveChat
import com.pelvivio.chat.network.NetworkResponseCallback
import app.messaging2.ContactRequest
import com.pelvivio.chat.views.contact.AddContactView
import com.pelvivio.chat.views.contact.widget.ContactStatusId
import com.google.gson.reflect.TypeToken

class AddContactPresenter : Presenter<AddContactView>() {

    override fun onCreated() { }

    override fun onViewSafe() { }

    override fun onDestroy() { }

    fun searchFor(queryText: String) {
        ActiveChat.chatManager.roster.searchContact(queryText, object : TypeToken<List<ContactRequest>>() { }, object : NetworkResponseCallback {
            override fun onError(result: String) {
                view?.handleSearchContactRemoteError(result)
            }

            override fun <T> onSuccess(result: T) {
                // A result that is not a List gives the view null, and items that are not
                // ContactRequest are filtered out, so the view can get an empty list.
                val contacts = if (result is List<*>) result.filterIsInstance<ContactRequest>() else null
                view?.showSearchResultsList(contacts)
            }
        })
    }

    fun addContactAt(contact: ContactRequest) {
        // The status is stored as the enum ordinal, so reordering ContactStatusId changes the
        // meaning of stored values.
        contact.statusId = ContactStatusId.Adding.ordinal

        ActiveChat.chatManager.roster.addContact(contact.contactInfo?.userId, object: TypeToken<String>(){}, object: NetworkResponseCallback{

            override fun onError(result: String) {
                contact.statusId = ContactStatusId.None.ordinal
                view?.handleAddContactRemoteError(result)
            }

            override fun <T> onSuccess(result: T) {
                contact.statusId = ContactStatusId.Pending.ordinal
                view?.onContactAdded(contact)
            }
        })
    }
}
