/*
 * Implements the DordeTra feature contract by turning each request into a concrete screen. Most
 * methods build and return a Fragment from their arguments. Two build Intents that start the
 * add-ticket or view-ticket activity, with the recruit id as an extra. No state is kept between
 * calls, and each call returns a new object.
 */
package dordetra.api

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.dordetra.DordeTraFragment
import app.velviren.DordeTraFeatureApi as DordeTraFeatureApiContract
import app.form.MenuItemType
import app.module2.FeatureModule
import dordetra.edit.EditTicketsFragment
import inbox.InboxMainFragment
import jumpforward.feature.dordetra.views.addticket.AddTicketRequestActivity
import jumpforward.feature.dordetra.views.welnorio.WelnoRioFragment
import jumpforward.feature.dordetra.views.viewticket.ViewTicketRequestActivity
import optionsdialog.OptionsPicker
import session.SessionStore
import ticketwindow.TicketWindowsFragment

/**
 * Open so that subclasses can override single factories; the contract is imported under an alias
 * because this class reuses its simple name.
 */
open class DordeTraFeatureApi :
    FeatureModule("DordeTraFeatureApi"),
    DordeTraFeatureApiContract {


    override fun getReassignTicketFragment(
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<app.form.MenuItemType>
    ): Fragment {
        // toMutableList always makes a new list, so the fragment gets its own copy and the
        // caller's list stays as passed.
        return WelnoRioFragment(mainTitle, titleOptions.toMutableList(), listener)
    }

    override fun getTransferTicketFragment(
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment {
        return EditTicketsFragment(mainTitle, titleOptions, listener)
    }

    override fun getAssignTicketFragment(
        mainTitle: String?,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>?,
        listener: OptionsPicker.OnChangeListener<MenuItemType>?
    ): Fragment {
        // Unlike the other fragment factories, title, options and listener may be null here and
        // are handed through unchanged.
        return DordeTraFragment(mainTitle, titleOptions, listener)
    }

    override fun getDordeTraFragment(
        sportId: Int?,
        sportYearId: Int?
    ): Fragment {
        val fragment = DordeTraFragment()
        // The two ids are applied only as a pair: with (3, 12), sportId becomes 3 and initialPage
        // becomes 12, while (3, null) leaves the fragment's defaults untouched.
        if (sportId != null && sportYearId != null) {
            fragment.sportId = sportId
            fragment.initialPage = sportYearId
        }
        return fragment
    }

    /**
     * Targets the add-ticket activity. createLaunchIntent below builds the same extra for the view
     * activity, so both screens must read the "recruit_id" key.
     */
    override fun getLaunchIntent(context: Context, recruitId: Int): Intent {
        val intent =
            Intent(context, AddTicketRequestActivity::class.java)
        intent
            .putExtra(
                "recruit_id",
                recruitId
            )
        return intent
    }

    override fun createLaunchIntent(context: Context, recruitId: Int): Intent {
        val intent1 =
            Intent(context, ViewTicketRequestActivity::class.java)
        intent1
            .putExtra(
                "recruit_id",
                recruitId
            )
        return intent1
    }

    override fun getTicketDetailFragment(
        sessionHashKey: String,
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment {
        return InboxMainFragment.newInstance(
            sessionHashKey,
            mainTitle, titleOptions.toMutableList(), listener
        )
    }

    override fun getAssignedTicketsFragment(
        mainTitle: String,
        titleOptions: List<OptionsPicker.OptionsItem<MenuItemType>>,
        listener: OptionsPicker.OnChangeListener<MenuItemType>
    ): Fragment {
        // Takes the session key from SessionStore rather than from the caller, and falls back to
        // an empty string when there is no current key.
        return TicketWindowsFragment.newInstance(
            SessionStore.currentSessionHashKey().orEmpty(),
            mainTitle, titleOptions, listener
        )
    }


}
