/*
 * Exposes two roster user actions by passing them to the injected GetDepartmentUserInfo and
 * ShowUserAssociatedSports use cases. The department lookup runs in GlobalScope and reports
 * through a new LiveData on each call.
 */
package jumpforward.feature.compliance.roster.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.domain.GetDepartmentUserInfo
import jumpforward.feature.compliance.roster.domain.ShowUserAssociatedSports
import jumpforward.foundation.network.data.BaseModels

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserInfoViewModel(
    private val getDepartmentUserInfo: GetDepartmentUserInfo,
    private val showUserAssociatedSports: ShowUserAssociatedSports
) : ViewModel() {

    fun getRemoteDepartmentUserInfo(endPoint: String, userType: Int, userId: Int, sessionKey: String): LiveData<RosterModel.DepartmentUserInfoResponse> {
        val responseLiveData = MutableLiveData<RosterModel.DepartmentUserInfoResponse>()
        GlobalScope.launch {
            val response = getDepartmentUserInfo.invoke(endPoint, userType, userId, sessionKey)
            // Uses postValue because GlobalScope's default dispatcher is not the main thread.
            responseLiveData.postValue(response)
        }
        return responseLiveData
    }

    /**
     * Runs synchronously on the caller's thread, with no coroutine.
     */
    fun showAssociatedSports(sports: List<BaseModels.ListItemModel>) {
        showUserAssociatedSports.invoke(sports)
    }
}
