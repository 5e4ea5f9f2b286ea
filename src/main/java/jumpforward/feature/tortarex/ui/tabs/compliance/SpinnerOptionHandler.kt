/*
 * Handles a spinner choice by mapping the chosen label to its option key and saving that key in
 * the activity. On a spinner tagged "initial", the first call only changes the tag to
 * "initialized" and does nothing else. Later calls with a known key hide the error layout and
 * restore the normal background. They then run the work tied to the field's name: loading a
 * tournament, setting the site code or reloading the log.
 */
package jumpforward.feature.tortarex.ui.tabs.compliance

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.form.data.FormFieldEditData
import jumpforward.foundation.resources.form.data.FormFieldOptionEntity
import androidx.core.content.ContextCompat

internal class SpinnerOptionHandler(
    private val options: List<FormFieldOptionEntity>,
    private val activity: LogEvaluationActivity,
    private val fieldIndex: Int,
    private val spinner: Spinner,
    private val layout: LinearLayout,
    private val view: View,
    private val data: FormFieldEditData<*>,
) : (String?) -> Unit {
    override fun invoke(option: String?) {
        val key = options.find { it.value == option }?.key
        activity.updateStringValue(fieldIndex, key)
        // The key is saved before this tag check, so even the initial call stores the value.
        when (spinner.tag) {
            "initial" -> spinner.tag = "initialized"
            else -> if (key != null) {
                layout.visibility = View.GONE
                view.background = ContextCompat.getDrawable(activity, R.drawable.input_round_bg)
                // The EvaluationEvent key must be numeric, since it is parsed with toInt.
                if (data.name == "EvaluationEvent") activity.viewModel.loadTournament(key.toInt())
                if (data.name == "EvaluationSite") activity.viewModel.setSiteCode(key)
                if (data.name == "EvaluationType") activity.reloadLog()
            }
        }
    }
}
