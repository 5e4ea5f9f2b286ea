/*
 * Defines the contract other modules use to get this feature's fragments, plus a companion lookup
 * that finds the registered implementation by MODULE_ID.
 */
package jumpforward.feature.dordetra.api

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.ModuleContext

import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OnChangeListener
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OptionsItemModel

interface DordeTraFeatureApi{

	companion object {
		/**
		 * DordeTraFeature passes this same constant to FeatureModule, so the registration key and
		 * the lookup key change together.
		 */
		const val MODULE_ID = "DordeTraFeatureApi"

		/**
		 * The getter looks the module up again on every access. The !! throws if no app module is
		 * set, and the cast throws if the module registered under this id does not implement this
		 * interface.
		 */
		val api get () = ModuleContext.appModule()!!.getFeatureModule(MODULE_ID) as DordeTraFeatureApi
	}

	fun getAssignTicketFragment(mainTitle: String? = null, titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>? = null, listener: OnChangeListener<NavDrawerEnum>? = null): Fragment
	fun getTicketInboxFragment(sessionHashKey: String, mainTitle: String, titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>, listener: OnChangeListener<NavDrawerEnum>): Fragment
	fun getWelnoRioFragment(mainTitle: String, titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>, listener: OnChangeListener<NavDrawerEnum>): Fragment
	fun getEditTicketsFragment(mainTitle: String, titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>, listener: OnChangeListener<NavDrawerEnum>): Fragment
	fun getTicketWindowsFragment(mainTitle: String, titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>, listener: OnChangeListener<NavDrawerEnum>): Fragment
	/**
	 * Both default to null, and the implementation preselects only when both values are non-null.
	 */
	fun getDordeTraFragment(sportId: Int? = null, currentItem: Int? = null): Fragment
}
