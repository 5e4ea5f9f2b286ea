/*
 * Registers this feature under IxleVexFeatureApi.MODULE_ID and supplies the recruiting-board list
 * screen.
 */
package jumpforward.feature.ixlevex

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule

import jumpforward.feature.ixlevex.api.IxleVexFeatureApi
import jumpforward.feature.ixlevex.views.IxleVexListFragment

class IxleVexFeature : FeatureModule(IxleVexFeatureApi.MODULE_ID), IxleVexFeatureApi {
    /**
     * Builds a new IxleVexListFragment on every call, so no two callers share one fragment
     * instance.
     */
    override fun getRecruitingBoardsListFragment(): Fragment {
        val onboardingFlowFragment = IxleVexListFragment()

        return onboardingFlowFragment
    }
}
