/*
 * Runs the user-info use case on the view model's scope and exposes its athlete response as live
 * data. It also forwards a list of sports to the selection handler, and the two actions share no
 * state.
 */
package app.session2

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.MutableLiveValue
import androidx.lifecycle.viewModelScope
import app.sports.SportsModels
import app.userinfo.GetUserInfoUseCase
import app.userinfo.SportsSelectionHandler
import jumpforward.foundation.network.data.BaseModels
import kotlinx.coroutines.launch

class UserSportsViewModel (
    getDepartmentUserInfo: GetUserInfoUseCase,
    showUserAssociatedSports: SportsSelectionHandler
) : BaseViewModel() {
    private val departmentUserInfo = getDepartmentUserInfo
    private val showUserSports = showUserAssociatedSports

    fun fetchUserSports(
        endPoint: String,
        sportsId: Int,
        userType: Int,
        sessionKey: String
    ): LiveData<SportsModels.AthleteResponse> {
        val userSportsLiveData = MutableLiveValue<SportsModels.AthleteResponse>()
        // viewModelScope is cancelled when the view model is cleared, so a reply that arrives
        // after that is never set.
        viewModelScope.launch {
            val sportsResponse = departmentUserInfo.invoke(
                endPoint, sportsId, userType, sessionKey
            )
            userSportsLiveData.setValue(sportsResponse)
        }
        return userSportsLiveData
    }

    fun showSports(sports: List<BaseModels.InformationItemModel>) {
        showUserSports.dispatchSports(sports)
    }
}
