/*
 * Defines the contacts feature contract and a companion that fetches its implementation by name
 * from the app module.
 */
package app.contacts2

import android.app.Activity
import contacts.ContactRecord
import app.module2.AppModuleHolder
import app.module2.FeatureModule

interface ContactsManagementFeatureApi {
    fun openContactsManagement(activity: Activity)
    fun openContactsWithSelection(activity: Activity, selection: String, contacts: ArrayList<ContactRecord>, callback: ContactsCallback)

    companion object ContactsManagementApiProvider {
        const val featureName = "ContactsManagementFeatureApi"

        fun getApi() : ContactsManagementFeatureApi {
            // The !! throws when no app module is set, and the cast throws if the named feature is
            // not a ContactsManagementFeatureApi.
            return AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(featureName) as ContactsManagementFeatureApi
        }
    }
}
