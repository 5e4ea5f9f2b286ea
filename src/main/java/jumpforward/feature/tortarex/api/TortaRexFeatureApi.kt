/*
 * Declares the TortaRex feature contract and looks up its implementation on each access by
 * MODULE_ID among the app module's feature modules.
 */
package jumpforward.feature.tortarex.api

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

interface TortaRexFeatureApi {

    fun startTortaRexActivity(
        activity: Activity,
        athleteId: Long,
        boardId: Long,
        positionId: Long,
        info: List<Pair<String, String?>>
    )

    fun applyJFLayout(context: Context): LiveData<Pair<Boolean, String?>>

    companion object {
        val api: TortaRexFeatureApi
            get() {
                // The `!!` throws NullPointerException when no app module is set, so api must not
                // be read before one exists.
                val module = ModuleContext.appModule()!!
                // The cast throws ClassCastException if the module registered under MODULE_ID does
                // not implement this interface.
                return module.getFeatureModule<FeatureModule>(MODULE_ID) as TortaRexFeatureApi
            }

        const val MODULE_ID = "TortaRexFeatureApi"
    }
}
