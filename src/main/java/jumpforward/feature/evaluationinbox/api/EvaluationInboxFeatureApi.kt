/*
 * Declares the inbox feature contract and a lookup that fetches and casts its registered module.
 */
package jumpforward.feature.evaluationinbox.api

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

interface EvaluationInboxFeatureApi {
    fun getEvaluationInboxFragment(): Fragment

    fun startEvaluationInboxActivity(
        context: Context,
        isOngoingShown: Boolean,
        assigneeId: Long,
        assigneeType: Int = 1
    )


    companion object {
        // Throws when no app module exists or the registered module is not this interface.
        val api get() = ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as EvaluationInboxFeatureApi
        const val MODULE_ID = "EvaluationInboxFeatureApi"
    }
}
