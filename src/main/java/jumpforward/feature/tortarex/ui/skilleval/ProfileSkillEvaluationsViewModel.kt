/*
 * Turns a recruit id into a skill-evaluation result. Callers post the id through loadData, and
 * skillEvalData then emits the fetched success flag and count.
 */
package jumpforward.feature.tortarex.ui.skilleval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import jumpforward.feature.tortarex.domain.business.ProfileSkillEvaluations

class ProfileSkillEvaluationsViewModel(private val profileLogs: ProfileSkillEvaluations) : ViewModel() {

    private val loadEvent = MutableLiveData<Long>()

    val skillEvalData: LiveData<Pair<Boolean, Int>> = loadEvent.switchMap { recruitId ->
        liveData {
            emit(profileLogs.fetchTortaRexSkillEvaluations(recruitId))
        }
    }

    fun loadData(recruit: Long) {
        // postValue can be called from any thread. Each posted id makes switchMap drop the
        // previous source and start a fresh fetch.
        loadEvent.postValue(recruit)
    }
}
