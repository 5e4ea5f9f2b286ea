/*
 * Wraps one password check through the repository in a LiveData that emits its (Boolean, String?)
 * pair once.
 */
package app.family

import androidx.lifecycle.liveData
import app.base.BaseViewModel
import prospect.profile.PasswordRepository

class ProfileSiblingsViewModel(private val profileSiblings: PasswordRepository) : BaseViewModel() {


    fun loadSiblings(id: String?) = liveData<Pair<Boolean, String?>> {
        emit(profileSiblings.verifyPassword(id))
    }
}
