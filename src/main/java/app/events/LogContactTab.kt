/*
 * Backs the contact tab of the communication history by loading the contact list from
 * ContactRepository, storing it through the base view model and posting success or failure. It
 * also supplies the tab's confirmation and empty-list strings and the intent that opens one logged
 * contact.
 */
package app.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.LogContactActivity
import kotlinx.coroutines.launch
import prospect.profile.ContactRepository

class LogContactTab(
    private val profileLogContact: ContactRepository,
    recruitId: Int,
) : CommunicationHistoryViewModel(recruitId) {
    
    override fun fetchHistory(filter: LogHistoryFilterData?) {
        // Contact history doesn't use filters
        viewModelScope.launch {
            val (success, items) = profileLogContact.getContactList()
            if (success) {
                setItems(items)
                // Items are stored before true is posted, so an observer reacting to the result
                // can already read the new list; on failure the earlier items stay as they were.
                getLoadResult().setValue(true)
            } else {
                getLoadResult().setValue(false)
            }
        }
    }
    
    override fun getSuccessMessage(context: Context?): String? {
        return context?.getString(R.string.contact_logged)
    }
    
    override fun getEmptyMessage(context: Context?): String? {
        return context?.getString(R.string.no_contact_history)
    }
    
    override fun createDetailIntent(context: Context?, itemId: Int): Intent? {
        // Without a context no intent can be built, so the caller gets null and must handle it.
        if (context == null) return null
        
        return Intent(context, LogContactActivity::class.java).apply {
            // The recruit id is sent as a Long while the contact id stays an Int, so the receiving
            // screen must read each extra with the matching type.
            putExtra("recruit_id", getRecruitId().toLong())
            putExtra("contact_id", itemId)
        }
    }
}
