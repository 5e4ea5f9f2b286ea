/*
 * Runs three one-shot loads through the injected Interactors, each returning a fresh LiveData that
 * the caller observes. Each call launches a coroutine in viewModelScope, runs the interactor call
 * inside withContext(Dispatchers.Main) and posts the result, so the value arrives after the
 * LiveData has been returned. The only shared state is selectedIndex, which loadSummary forwards.
 */
package departments

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.interactor.Interactors
import app.sports.DataResponse
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recruit.models.MailTemplateModels.MailTemplateResponse

class RosterViewModel(private val interactors: Interactors) : BaseViewModel() {

    /**
     * Read only when loadSummary's coroutine runs, so set it before calling; null is forwarded
     * unchanged.
     */
    var selectedIndex: Int? = null

    fun loadSummary(): LiveData<DataResponse> = MutableLiveValue<DataResponse>().also {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                it.postValue(interactors.fetchDepartmentsList.invoke(selectedIndex))
            }
        }
    }

    fun loadPage(apiUrl: String, page: Int): LiveData<MailTemplateResponse> = MutableLiveValue<MailTemplateResponse>().also {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                it.postValue(interactors.fetchEmailComposeInfo.invoke(apiUrl, page))
            }
        }
    }

    fun loadDetails(apiUrl: String): LiveData<ErrorResponse> = MutableLiveValue<ErrorResponse>().also {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                it.postValue(interactors.fetchSMSComposeInfo.invoke(apiUrl))
            }
        }
    }

}
