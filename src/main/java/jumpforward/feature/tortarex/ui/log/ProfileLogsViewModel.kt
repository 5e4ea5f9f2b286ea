/*
 * Turns load requests into fetched log data. Each loadLogs call posts to loadEvent, and switchMap
 * starts a new liveData block that emits the Pair from profileLogs.fetchTortaRexLogs, a success
 * flag plus the data.
 */
package jumpforward.feature.tortarex.ui.log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import jumpforward.feature.tortarex.domain.business.ProfileLogs
import tortarex.model.TortaRexLogData

internal class ProfileLogsViewModel(
    private val profileLogs: ProfileLogs
) : ViewModel() {

    private val loadEvent = MutableLiveData<Void?>()

    val logData: LiveData<Pair<Boolean, TortaRexLogData?>> = loadEvent.switchMap {
        liveData {
            emit(profileLogs.fetchTortaRexLogs())
        }
    }

    fun loadLogs() {
        loadEvent.postValue(null)
    }

}
