/*
 * Backs the email log form for a single profile. onSubmit loads the email for a contact into the
 * shared email property before signalling saveState, and submit saves the built request through
 * saveEmail.
 */
package app.emaillog

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import jumpforward.foundation.resources.form.data.FormFieldEditData
import kotlinx.coroutines.launch
import prospect.profile.EmailRepository

class ProfileLogEmailViewModel(
    private val profileLogEmailService: EmailRepository
) : LogEmailViewModel() {


    override fun onSubmit(contactId: Int) {
        // Zero means there is no contact to load, so the form is signalled ready without an email.
        if (contactId == 0) {
            saveState.setValue(true)
        } else {
            viewModelScope.launch {
                val (isLoaded, response) = profileLogEmailService.getEmail(contactId)
                email = response
                saveState.setValue(isLoaded)
            }
        }
    }

    override fun submit(entities: List<FormFieldEditData<*>>, selectedProspects: List<Int>, excludedProspects: List<Int>): LiveData<Pair<Boolean, String?>> {
        return liveData {
            val (isLoaded, response) = profileLogEmailService.saveEmail(buildRequest(entities))
            emit(Pair(isLoaded, response))
        }
    }
}
