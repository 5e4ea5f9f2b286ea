/*
 * Handles an edited form field by first storing it in the activity at fieldIndex and then
 * reloading the log.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import jumpforward.foundation.resources.form.data.FormFieldEditData

internal class FieldRefreshHandler(
    private val activity: LogEvaluationActivity,
    private val fieldIndex: Int,
) : (FormFieldEditData<*>) -> Unit {
    override fun invoke(data: FormFieldEditData<*>) {
        activity.updateValue(fieldIndex, data, true)
        activity.reloadLog()
    }
}
