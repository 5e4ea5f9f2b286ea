/*
 * Phone-call form of the history view model. It loads the recruit's call log from the repository
 * using the given filter or the default one. It stores the list, signals success or failure, and
 * supplies phone-call messages and an intent that opens the call-log screen for one communication.
 */
package app.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.LogPhoneCallActivity
import kotlinx.coroutines.launch
import prospect.profile.PhoneCallRepository

class PhoneCallHistoryViewModel(
    private val profileLogPhoneCall: PhoneCallRepository,
    recruitId: Int
) : CommunicationHistoryViewModel(recruitId) {

    override fun fetchHistory(filter: LogHistoryFilterData?) {
        // The request runs in viewModelScope, so it is cancelled when the view model is cleared
        // and the result arrives later.
        viewModelScope.launch {
            val response = profileLogPhoneCall.getPhoneCallList(
                filter ?: createDefaultFilter()
            )
            // The response pairs a success flag with the list; on failure the earlier items are
            // kept and only false is posted.
            when (response.first) {
                true -> {
                    setItems(response.second)
                    this@PhoneCallHistoryViewModel.getLoadResult().setValue(true)
                }
                else -> {
                    this@PhoneCallHistoryViewModel.getLoadResult().setValue(false)
                }
            }
        }
    }

    override fun getSuccessMessage(context: Context?): String? {
        return context?.getString(R.string.phone_call_logged)
    }

    override fun getEmptyMessage(context: Context?): String? {
        return context?.getString(R.string.no_phone_call_history)
    }

    override fun createDetailIntent(context: Context?, communicationId: Int): Intent? {
        return context?.let {
            Intent(it, LogPhoneCallActivity::class.java).apply {
                // The recruit id is put as a Long and the communication id as an Int, so the
                // receiver must read each with the matching type.
                putExtra(
                    "recruit_id", getRecruitId().toLong()
                )
                putExtra(
                    "communication_id",
                    communicationId
                )
            }
        }
    }
}
