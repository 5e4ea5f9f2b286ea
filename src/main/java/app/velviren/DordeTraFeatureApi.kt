/*
 * Declares the DordeTra feature's entry points: two launch intents and fragments for assigned
 * tickets, ticket detail, reassign, assign and transfer, plus a main fragment. The ticket
 * fragments take option items and a change listener typed by MenuItemType. Callers reach an
 * implementation through the companion instance, which looks it up by name in the app module held
 * by AppModuleHolder.
 */
package app.velviren

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.module2.AppModuleHolder
import app.module2.FeatureModule
import optionsdialog.OptionsPicker
import app.form.MenuItemType

interface DordeTraFeatureApi {

    fun getLaunchIntent(context: Context, cropId: Int): Intent

    fun createLaunchIntent(context: Context, organizationId: Int): Intent

    fun getAssignedTicketsFragment(
        customerId: String,
        ticketTypeOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        eventIdOptionsChangeListener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment

    fun getTicketDetailFragment(
        customerId: String,
        ticketId: String,
        ticketTypeOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        eventIdOptionsChangeListener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment

    /**
     * These defaults carry over to every implementation, because Kotlin does not let an override
     * redeclare default values.
     */
    fun getDordeTraFragment(creationRequestId: Int? = null, membershipId: Int? = null): Fragment

    fun getReassignTicketFragment(
        ticketId: String,
        ticketTypeOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        eventIdOptionsChangeListener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment

    fun getAssignTicketFragment(
        ticketPassId: String? = null,
        currentUserIds: List<OptionsPicker.OptionsItem<MenuItemType>>? = null,
        userItemChangeListener: OptionsPicker.OnChangeListener<MenuItemType>? = null
    ): Fragment

    fun getTransferTicketFragment(
        ticketPassId: String,
        currentUserIds: List<OptionsPicker.OptionsItem<MenuItemType>>,
        userItemChangeListener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment

    companion object {
        const val FEATURE_API_NAME: String = "DordeTraFeatureApi"

        /**
         * The lookup runs again on every access and is not cached. The !! throws if no app module
         * is set, and the cast throws if the feature registered under FEATURE_API_NAME is not a
         * DordeTraFeatureApi.
         */
        val instance: DordeTraFeatureApi
            get() = AppModuleHolder.getAppModule()!!.getFeature<FeatureModule>(FEATURE_API_NAME) as DordeTraFeatureApi
    }
}
