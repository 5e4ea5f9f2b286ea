/*
 * Supplies ViewModelProvider with UserInfoViewModel instances built from the two injected use
 * cases.
 */
package jumpforward.feature.compliance.roster.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jumpforward.feature.compliance.roster.domain.GetDepartmentUserInfo
import jumpforward.feature.compliance.roster.domain.ShowUserAssociatedSports

class UserInfoViewModelFactory(
    private val getDepartmentUserInfo: GetDepartmentUserInfo,
    private val showUserAssociatedSports: ShowUserAssociatedSports
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is true for UserInfoViewModel or any supertype such as ViewModel, and any other
        // class throws below; the unchecked cast holds because T is then a supertype.
        if (modelClass.isAssignableFrom(UserInfoViewModel::class.java)) {
            return UserInfoViewModel(
                getDepartmentUserInfo,
                showUserAssociatedSports
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
