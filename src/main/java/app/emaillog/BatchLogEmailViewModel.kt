/*
 * Adapts the email log form to a batch of prospects. The direction field is shown read-only, and
 * submit sends the request built by the base class, with the selected and excluded prospect ids,
 * to saveSportSelection and emits its result pair once.
 */
package app.emaillog

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import jumpforward.feature.tortarex.data.entity.GetEmailResponseEntity
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldTypesEnum
import prospect.profile.SportSelectionRepository

class BatchLogEmailViewModel(
    private val batchLogEmailService: SportSelectionRepository
) : LogEmailViewModel() {

    /**
     * With no email or no Direction, toString yields the text "null", which matches neither option
     * id, so buildRequest leaves count null.
     */
    override fun buildDirectionField(email: GetEmailResponseEntity?): FormFieldEditData<Any> {
        return FormFieldEditData(
            label = "Direction",
            name = "Direction",
            value = Pair(email?.Direction.toString(), getDirectionOptions()),
            fieldType = FormFieldTypesEnum.SingleSelection,
            isRequired = true,
            isEnabled = false,
        )
    }


    override fun submit(entities: List<FormFieldEditData<*>>, selectedProspects: List<Int>, excludedProspects: List<Int>): LiveData<Pair<Boolean, String?>> {
        return liveData {
            val pair = batchLogEmailService.saveSportSelection(selectedProspects, excludedProspects, buildRequest(entities))
            emit(pair)
        }
    }

    /**
     * Ignores contactId and signals saveState at once, without loading any email.
     */
    override fun onSubmit(contactId: Int) {
        saveState.setValue(true)
    }
}
