/*
 * Backs the email tab of the communication history by loading emails from EmailRepository with a
 * filter and posting success or failure through the base view model. It also supplies the tab's
 * strings and the intent that opens one logged email.
 */
package app.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.email.LogEmailActivity
import kotlinx.coroutines.launch
import prospect.profile.EmailRepository

class LogEmailTab(
    private val profileLogEmail: EmailRepository,
    recruitId: Int,
) : CommunicationHistoryViewModel(recruitId) {
    
    override fun fetchHistory(filter: LogHistoryFilterData?) {
        viewModelScope.launch {
            // Use default filter if none provided
            val filterData = filter ?: createDefaultFilter()
            val (success, items) = profileLogEmail.getEmailList(filterData)
            
            if (success) {
                setItems(items)
                // The list is replaced only on success; on failure false is posted and any
                // previously stored items are kept.
                getLoadResult().setValue(true)
            } else {
                getLoadResult().setValue(false)
            }
        }
    }
    
    override fun getSuccessMessage(context: Context?): String? {
        return context?.getString(R.string.email_logged)
    }
    
    override fun getEmptyMessage(context: Context?): String? {
        return context?.getString(R.string.no_email_history)
    }
    
    override fun createDetailIntent(context: Context?, itemId: Int): Intent? {
        // A null context yields a null intent rather than an exception.
        if (context == null) return null
        
        return Intent(context, LogEmailActivity::class.java).apply {
            putExtra("recruit_id", getRecruitId().toLong())
            // The email id goes in as an Int next to a Long recruit id.
            putExtra("email_id", itemId)
        }
    }
}
