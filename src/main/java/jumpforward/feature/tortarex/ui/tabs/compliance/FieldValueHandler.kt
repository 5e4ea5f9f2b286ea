/*
 * Stores an edited field in the activity at fieldIndex and passes the chosen names to the view
 * model as the attending coaches.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import jumpforward.foundation.resources.form.data.FormFieldEditData

internal class FieldValueHandler(
    private val activity: LogEvaluationActivity,
    private val fieldIndex: Int,
) : (FormFieldEditData<*>) -> Unit {
    override fun invoke(data: FormFieldEditData<*>) {
        activity.updateValue(fieldIndex, data, true)
        // The value must be a Pair whose first element is a list of strings, or this cast throws.
        activity.viewModel.setAttendingCoaches((data.value as Pair<List<String>, *>).first)
    }
}
