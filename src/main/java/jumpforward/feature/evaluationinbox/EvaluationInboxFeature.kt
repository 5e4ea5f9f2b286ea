/*
 * Exposes the evaluation inbox to other modules. It registers under the same identifier that the
 * API lookup uses, returns a new inbox fragment, and starts the inbox activity with its filter
 * settings passed as intent extras.
 */
package jumpforward.feature.evaluationinbox

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import jumpforward.feature.evaluationinbox.api.EvaluationInboxFeatureApi
import jumpforward.feature.evaluationinbox.ui.views.EvaluationInboxActivity
import jumpforward.feature.evaluationinbox.ui.views.EvaluationInboxFragment

class EvaluationInboxFeature :
    FeatureModule("EvaluationInboxFeatureApi"),
    EvaluationInboxFeatureApi {

    override fun getEvaluationInboxFragment(): Fragment {
        return EvaluationInboxFragment.newInstance()
    }

    override fun startEvaluationInboxActivity(
        context: Context,
        isOngoingShown: Boolean,
        assigneeId: Long,
        assigneeType: Int
    ) {
        val intent = Intent(context, EvaluationInboxActivity::class.java)
        intent.putExtra("key_is_ongoing_shown", isOngoingShown)
        // The assignee id is stored as an Int extra, so it must be read back with an Int getter.
        intent.putExtra("key_assignee_id", assigneeId.toInt())
        intent.putExtra("key_assignee_type", assigneeType)
        context.startActivity(intent)
    }
}
