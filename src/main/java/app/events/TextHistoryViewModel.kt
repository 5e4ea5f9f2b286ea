/*
 * Text-message form of the history view model. It fetches the recruit's text log from the remote
 * source with the given or default filter. It then follows the same steps as the phone-call model
 * for storing results, signalling load status and building detail intents.
 */
package app.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.LogTextActivity
import kotlinx.coroutines.launch
import prospect.profile.ProspectRemoteSource

/**
 * getSuccessMessage is not overridden, so it keeps the base class's null.
 */
class TextHistoryViewModel(
    private val profileLogText: ProspectRemoteSource,
    recruitId: Int
) : CommunicationHistoryViewModel(recruitId) {

    override fun fetchHistory(filter: LogHistoryFilterData?) {
        viewModelScope.launch {
            val response = profileLogText.fetchRecruitItems(
                filter ?: createDefaultFilter()
            )
            // On failure the earlier items stay and only false is posted to the load result.
            when (response.first) {
                true -> {
                    setItems(response.second)
                    getLoadResult().setValue(true)
                }
                else -> {
                    getLoadResult().setValue(false)
                }
            }
        }
    }

    override fun getEmptyMessage(context: Context?): String? {
        return context?.getString(R.string.no_text_history)
    }

    /**
     * Returns null without a context; otherwise the extras use the same keys and types as the
     * phone-call intent.
     */
    override fun createDetailIntent(context: Context?, communicationId: Int): Intent? {
        return context?.let {
            Intent(it, LogTextActivity::class.java).apply {
                putExtra(
                    "recruit_id", getRecruitId().toLong()
                )
                putExtra(
                    "communication_id", communicationId
                )
            }
        }
    }
}
