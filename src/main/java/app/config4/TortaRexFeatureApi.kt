/*
 * Declares what a separately registered feature module provides: intents for its screens, a helper
 * that starts its main screen, a density lookup and an observable enabled flag. Callers reach the
 * implementation only through the companion's getFeatureApi. That method fetches the feature
 * registered under featureApiName and casts it, so the implementation must be registered under
 * exactly that string.
 */
package app.config4

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import app.address.AddressValueEntity
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface TortaRexFeatureApi {

    fun getTortaRexIntent(activity: Activity, param1: Long, param2: Long, param3: Long, extras: List<Pair<String, String>>? = null): Intent

    fun startTortaRexActivity(activity: Activity, param1: Long, param2: Long, param3: Long, extras: List<Pair<String, String>>? = null)

    fun getEntityIntent(activity: Activity, requestCode: Int): Intent

    fun getPositionIntent(activity: Activity, requestCode: Int): Intent

    fun getNameIntent(activity: Activity, requestCode: Int): Intent

    fun getRoleIntent(activity: Activity, entityId: List<Int>?, excludedRoleIds: List<Int>?): Intent

    fun getTitleIntent(activity: Activity, requestCode: Int): Intent

    fun getEditIntent(activity: Activity, requestCode: Int, title: String, entity: AddressValueEntity?): Intent

    fun getSettingsIntent(activity: Activity, requestCode: Int): Intent

    fun getDensity(context: Context): Float

    fun observeEnabled(context: Context): LiveData<Boolean>

    companion object ApiProvider {
        const val featureApiName = "TortaRexFeatureApi"


        // Constant keys for the home address entity, position, name and edit title; as const vals
        // they are inlined wherever used.
        const val homeAddressEntityKey = "home_address_entity"
        const val homeAddressPositionKey = "home_address_position"
        const val editAddressTitleKey = "edit_address_title"
        const val homeAddressNameKey = "home_address_name"

        // Throws NullPointerException if no app module is set yet, and ClassCastException if the
        // feature under featureApiName does not implement this interface.
        fun getFeatureApi(): TortaRexFeatureApi {
            return AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(
                    featureApiName
            ) as TortaRexFeatureApi
        }

    }
}
