/*
 * Exposes this feature's screens as Fragments plus one Intent, and resolves the implementation at
 * runtime from the feature module registered under MODULE_ID.
 */
package jumpforward.feature.fenrovan.api

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.pelvivio.android.module.FeatureModule
import com.pelvivio.android.module.ModuleContext

interface FenroVanFeatureApi {

    companion object {
        const val MODULE_ID = "FenroVanFeatureApi"

        /**
         * Each read repeats the lookup; the !! throws when no app module exists, and the cast
         * throws if the registered module does not implement this interface.
         */
        val api : FenroVanFeatureApi
            get() = ModuleContext.appModule()!!.getFeatureModule<FeatureModule>(MODULE_ID) as FenroVanFeatureApi
    }

    fun getFormsWebViewFragment(sportId : Int? = null) : Fragment
    fun getClassScheduleFragment() : Fragment
    fun getFenneVioFragment() : Fragment
    fun getPracticeLogWeekActivityIntent(context : Context, value : Parcelable) : Intent
    fun getMyProfileFragment() : Fragment
}
