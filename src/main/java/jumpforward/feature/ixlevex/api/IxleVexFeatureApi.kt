/*
 * Declares how other modules get the board-list fragment, plus a lookup that finds this feature's
 * registered module by its ID.
 */
package jumpforward.feature.ixlevex.api

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

interface IxleVexFeatureApi {

    fun getRecruitingBoardsListFragment(): Fragment

    companion object {

        const val MODULE_ID = "IxleVexFeatureApi"

        fun getApi(): IxleVexFeatureApi {
            // The !! throws if no app module is set, and the cast throws if the module under
            // MODULE_ID does not implement this interface.
            return ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as IxleVexFeatureApi
        }
    }
}
