/*
 * Backs the evaluation tab of the communication history by loading evaluations from
 * EvaluationRepository and posting success or failure through the base view model. It also gives
 * the tab's strings and the intent that opens one logged evaluation.
 */
package app.events

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.compliance.LogEvaluationActivity
import kotlinx.coroutines.launch
import prospect.profile.EvaluationRepository

class LogEvaluationTab(
    private val profileLogEvaluation: EvaluationRepository,
    recruitId: Int,
) : CommunicationHistoryViewModel(recruitId) {
    
    override fun fetchHistory(filter: LogHistoryFilterData?) {
        // Evaluation history doesn't use filters
        viewModelScope.launch {
            // The filter passed to fetchHistory is ignored, so each call reloads the whole
            // evaluation list.
            val (success, items) = profileLogEvaluation.getEvaluationList()
            if (success) {
                setItems(items)
                // Items are set before true is posted, so observers see the new list when they
                // react.
                getLoadResult().setValue(true)
            } else {
                getLoadResult().setValue(false)
            }
        }
    }
    
    override fun getSuccessMessage(context: Context?): String? {
        return context?.getString(R.string.evaluation_logged)
    }
    
    override fun getEmptyMessage(context: Context?): String? {
        return context?.getString(R.string.no_evaluation_history)
    }
    
    override fun createDetailIntent(context: Context?, itemId: Int): Intent? {
        // With no context the caller receives null instead of an intent.
        if (context == null) return null
        
        return Intent(context, LogEvaluationActivity::class.java).apply {
            putExtra("recruit_id", getRecruitId().toLong())
            // The evaluation id is put as an Int beside a Long recruit id; the reading screen must
            // use matching getters.
            putExtra("evaluation_id", itemId)
        }
    }
}
