/*
 * Declares the contract other modules use to reach the FenroVan feature's fragments and intents,
 * looked up by name in the app module.
 */
package fenrovan.api

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface FenroVanFeatureApi {
    fun getPrimaryFragment(): Fragment
    fun getSecondaryFragment(): Fragment
    fun getTertiaryFragment(): Fragment

    companion object {
        const val API_NAME = "FenroVanFeatureApi"

        fun getApi(): FenroVanFeatureApi {
            // Throws if no app module is registered, because of the !!, or if the feature stored
            // under API_NAME does not implement this interface, because of the cast.
            return AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(API_NAME) as FenroVanFeatureApi
        }
    }

    fun getFormsWebViewFragment(formId: Int? = null): Fragment
    fun createIntent(context: Context, parcelable: Parcelable): Intent

}
