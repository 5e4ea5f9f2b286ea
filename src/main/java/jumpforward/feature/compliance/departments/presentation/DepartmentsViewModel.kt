/*
 * Exposes three network fetches to the UI as LiveData. Each method creates a fresh
 * MutableLiveData, starts a coroutine, and assigns the interactor's result on the main dispatcher,
 * so observers get one value per call. The department fetch also reads currentUserTypeId, which
 * the caller sets beforehand.
 */
package jumpforward.feature.compliance.departments.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.compliance.api.model.GetDepartmentsResponse
import jumpforward.feature.compliance.departments.interactors.Interactors
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DepartmentsViewModel(private val interactors: Interactors) : ViewModel() {

    /**
     * Read only when the department coroutine runs, not when updateDepartmentsList is called. A
     * null here is passed through to the interactor unchanged.
     */
    var currentUserTypeId: Int? = null

    /**
     * Each call returns a new LiveData, so an observer attached to an earlier result never sees
     * this fetch's value.
     */
    fun updateDepartmentsList(): LiveData<GetDepartmentsResponse> =
        MutableLiveData<GetDepartmentsResponse>().apply {
            GlobalScope.launch {
                // Assigning value calls setValue, which LiveData allows only on the main thread.
                // The interactor call also runs inside this main-dispatcher block.
                withContext(Dispatchers.Main) {
                    value = interactors.fetchDepartmentsList(currentUserTypeId)
                }
            }
        }

    fun getMailComposeInfo(apiUrl: String, userType: Int): LiveData<MailUserComposeModels.Response> =
        MutableLiveData<MailUserComposeModels.Response>().apply {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    value = interactors.fetchEmailComposeInfo(apiUrl, userType)
                }
            }
        }

    fun getSmsComposeInfo(apiUrl: String): LiveData<BaseModels.BaseResponse> =
        MutableLiveData<BaseModels.BaseResponse>().apply {
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    value = interactors.fetchSMSComposeInfo(apiUrl)
                }
            }
        }
}
