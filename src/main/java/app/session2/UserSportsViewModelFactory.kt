/*
 * Creates UserSportsViewModel instances that all share the two dependencies passed in, and throws
 * for any other requested class.
 */
package app.session2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.userinfo.GetUserInfoUseCase
import app.userinfo.SportsSelectionHandler

class UserSportsViewModelFactory(
    getDepartmentUserInfo: GetUserInfoUseCase,
    showUserAssociatedSports: SportsSelectionHandler
) : ViewModelProvider.NewInstanceFactory() {
    private val departmentUserInfo = getDepartmentUserInfo
    private val showUserSports = showUserAssociatedSports

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, since the built
        // instance can be assigned to them.
        return if (modelClass.isAssignableFrom(UserSportsViewModel::class.java)) {
            UserSportsViewModel(departmentUserInfo, showUserSports) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }
}
