/*
 * Builds this feature's screens as fragments. Each factory method passes its title, title options
 * and change listener into a new fragment. The FeatureModule constructor registers the class under
 * the API's MODULE_ID, so other modules reach it through the API's lookup. The inbox takes a
 * session key from its caller. The ticket-windows screen reads its key from GlobalAppData instead.
 */
package jumpforward.feature.dordetra

import active.jfapplicationdata.GlobalAppData

import androidx.fragment.app.Fragment

import com.pelvivio.android.module.FeatureModule

import jumpforward.feature.dordetra.api.DordeTraFeatureApi
import jumpforward.feature.dordetra.views.dordetra.DordeTraFragment
import jumpforward.feature.dordetra.views.edittickets.DordeTraEditTicketsFragment
import jumpforward.feature.dordetra.views.welnorio.DordeTraWelnoRioFragment
import jumpforward.feature.dordetra.views.ticketinbox.DordeTraInboxFragment
import jumpforward.feature.dordetra.views.ticketwindows.CompTicketWindowsFragment
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OnChangeListener
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle.OptionsItemModel

open class DordeTraFeature : FeatureModule(DordeTraFeatureApi.MODULE_ID), DordeTraFeatureApi {

	/**
	 * All three parameters may be null and are handed to the fragment unchanged, so the fragment
	 * has to cope with a missing title, options or listener.
	 */
	override fun getAssignTicketFragment(
		mainTitle: String?,
		titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>?,
		listener: OnChangeListener<NavDrawerEnum>?
	): Fragment {
		return DordeTraFragment(mainTitle, titleOptions, listener)
	}

	override fun getTicketInboxFragment(
		sessionHashKey: String,
		mainTitle: String,
		titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>,
		listener: OnChangeListener<NavDrawerEnum>
	): Fragment {
		return DordeTraInboxFragment.newInstance(
			sessionHashKey,
			mainTitle,
			titleOptions,
			listener
		)
	}

	override fun getWelnoRioFragment(
		mainTitle: String,
		titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>,
		listener: OnChangeListener<NavDrawerEnum>
	): Fragment {
		return DordeTraWelnoRioFragment(mainTitle, titleOptions, listener)
	}

	override fun getEditTicketsFragment(
		mainTitle: String,
		titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>,
		listener: OnChangeListener<NavDrawerEnum>
	): Fragment {
		return DordeTraEditTicketsFragment(mainTitle, titleOptions, listener)
	}

	override fun getTicketWindowsFragment(
		mainTitle: String,
		titleOptions: MutableList<OptionsItemModel<NavDrawerEnum>>,
		listener: OnChangeListener<NavDrawerEnum>
	): Fragment {
		// The session key is read when this method runs, so the fragment gets the key current at
		// creation and not one saved earlier.
		return CompTicketWindowsFragment.newInstance(
			GlobalAppData.getSessionHashKey(),
			mainTitle,
			titleOptions,
			listener
		)
	}

	override fun getDordeTraFragment(sportId: Int?, currentItem: Int?): Fragment {
		// Built with the no-argument constructor, so sportId and currentItem keep the fragment's
		// own defaults unless both arguments are given. For example, sportId = 3 with currentItem
		// = null sets neither field.
		val fragment = DordeTraFragment()
		// Both values are needed to preselect a sport and page
		if (sportId != null && currentItem != null){
			fragment.sportId = sportId
			fragment.currentItem = currentItem
		}
		return fragment
	}
}
