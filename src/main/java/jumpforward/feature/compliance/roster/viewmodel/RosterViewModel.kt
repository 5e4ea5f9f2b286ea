/*
 * Loads a sport's roster and its SMS and email compose data through RosterViewModelRepository,
 * launching each request in the repository's coroutine scope. Roster data comes back as a new
 * LiveData on each call, while compose data goes to whatever listener is set in
 * contactInfoResponseListener.
 */
package jumpforward.feature.compliance.roster.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.launch

class RosterViewModel(
    private var repo: RosterViewModelRepository
) : ViewModel() {

    /**
     * This is read when the response arrives, not when the request starts; if it is null at that
     * moment, the response is dropped.
     */
    var contactInfoResponseListener: ContactInfoResponseListener? = null

    /**
     * Returns an empty LiveData at once, which is filled a single time, possibly with null, when
     * the post completes.
     */
    fun <T : RosterModel.Response> getList(context: Context, apiUrl: String, sportId: Int, modelType: Class<T>): LiveData<T> {

        val responseLiveData = MutableLiveData<T>()
        repo.launch {
            val data = repo.fetchRosterData(context, apiUrl, sportId, modelType)
            // setValue must run on the main thread, so this relies on the dispatcher of the
            // repository's scope.
            responseLiveData.value = data
        }

        return responseLiveData
    }

    fun getSmsComposeInfo(context: Context, apiUrl: String, sportId: Int) {
        repo.launch {
            val response = repo.fetchSmsComposeInfo(context, apiUrl, sportId)
            contactInfoResponseListener?.onRosterSmsComposeInfoResponse(response)
        }
    }

    fun getEmailComposeInfo(context: Context, apiUrl: String, sportId: Int) {
        repo.launch {
            val response = repo.fetchEmailComposeInfo(context, apiUrl, sportId)
            contactInfoResponseListener?.onRosterEmailComposeInfoResponse(response)
        }
    }

    interface ContactInfoResponseListener {

        fun onRosterSmsComposeInfoResponse(response: BaseModels.BaseResponse?)

        fun onRosterEmailComposeInfoResponse(response: MailUserComposeModels.Response?)
    }
}
