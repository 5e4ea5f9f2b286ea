/*
 * Starts repository calls without blocking the caller and delivers their results in one of two
 * ways. The session and user-info calls report to a settable listener, while the generic model
 * call fills a live value. Results arrive later, so callers must set the listener or observe the
 * live value first.
 */
package app.session2

import android.content.Context
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import app.sports.SportsModels
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.launch
import recruit.models.MailTemplateModels

class SessionViewModel(
    private val repo: SessionRepository
) : BaseViewModel() {

    interface SessionListener {
        fun onSessionLoaded(response: MailTemplateModels.MailTemplateResponse?)
        fun onUserInfoLoaded(response: BaseModels.ErrorResponse?)
    }

    /**
     * This is read only when a response arrives, so a listener set or cleared after the request
     * decides delivery, and null drops the result.
     */
    var listener: SessionListener? = null

    // Requests run on the repository's own coroutine scope.
    fun requestSession(context: Context, apiUrl: String, sportsId: Int) {
        repo.launch {
            val response = repo.fetchSession(context, apiUrl, sportsId)
            listener?.onSessionLoaded(response)
        }
    }

    fun <T : SportsModels.ResponseBase> fetchModel(
        context: Context,
        apiUrl: String,
        sportId: Int,
        modelType: Class<T>
    ): LiveData<T> {
        // A new holder is made per call, so observers of an earlier call never see later results.
        val liveResponse = MutableLiveValue<T>()
        repo.launch {
            val response = repo.fetchModel(context, apiUrl, sportId, modelType)
            liveResponse.postValue(response)
        }
        return liveResponse
    }

    fun requestUserInfo(context: Context, apiUrl: String, sportId: Int) {
        repo.launch {
            val response = repo.fetchUserInfo(context, apiUrl, sportId)
            listener?.onUserInfoLoaded(response)
        }
    }
}
