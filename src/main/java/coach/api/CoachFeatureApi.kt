/*
 * Defines the coach feature's surface for other modules: screens as Fragments, adapters over club,
 * school and prospect models, and actions on a single prospect. Callers get the implementation
 * through resolve(), which looks it up in the app module by the COACH_FEATURE_API key rather than
 * constructing it.
 */
package coach.api

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.model.prospect.ClubModels
import app.model.prospect.SchoolModels.School2
import app.model.prospect.FenroVanModels.FenroVan
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import app.profile.listener.PhoneEditListener

interface CoachFeatureApi {

    fun getHomeFragment(): Fragment

    fun canHandleFragment(fragment: Fragment): Boolean

    fun bindAdapterToList(
        adapter: ArrayAdapter<FenroVan>,
        listView: ListView,
    )

    fun createCoachAdapter(
        context: Context,
        selectedPosition: Int,
    ): ArrayAdapter<ClubModels.Club>

    fun createProspectAdapter(
        context: Context,
        layoutId: Int,
    ): ArrayAdapter<FenroVan>

    fun openFragment(fragment: Fragment)

    fun showAction(context: Context?, athlete: FenroVan)

    fun bindItemAdapter(
        adapter: ArrayAdapter<FenroVan>,
        listener: PhoneEditListener,
    )

    fun showToast(context: Context?, athlete: FenroVan)

    fun getSettingsFragment(): Fragment

    /**
     * All three filters default to null, so getProspectsFragment() can be called with no arguments
     * or with any subset of them.
     */
    fun getProspectsFragment(
        sportId: Int? = null,
        teamId: Int? = null,
        query: String? = null,
    ): Fragment

    fun createDetailAdapter(
        context: Context,
        layoutId: Int,
    ): ArrayAdapter<School2>

    fun getTicketsFragment(): Fragment

    fun handleItemClick(context: Context?, athlete: FenroVan)

    companion object {

        const val COACH_FEATURE_API = "CoachFeatureApi"
        const val SHOW_SETTINGS = "ShowSettings"

        // Looks up the implementation registered under the feature key
        fun resolve(): CoachFeatureApi {
            // The !! fails if no app module is set, and the cast fails if the object registered
            // under this key does not implement CoachFeatureApi; in both cases an exception is
            // thrown.
            return AppModuleHolder.getAppModule()!!
                .getFeature<FeatureModule>(COACH_FEATURE_API) as CoachFeatureApi
        }
    }
}
