/*
 * Shows the coach list as one tab of a roster screen: a view controller owns the list UI and a
 * shared view model fetches the data. onCreateView builds the controller and reads the stored
 * sport id. onPageActive makes this tab the view model's contact-info listener and loads the list
 * the first time the tab is shown. The controller then calls back through the delegate methods to
 * fetch lists and compose info, open the SMS or email composer, or open a profile. Composer and
 * filter results return through onActivityResult, and the current sport id goes into each list and
 * SMS info request.
 */
package jumpforward.feature.compliance.roster.views

import active.jfapplicationdata.GlobalAppData

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer

import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.components.RosterTabViewController
import jumpforward.feature.compliance.roster.components.RostersCoachListItemConfigurationHandler
import jumpforward.feature.compliance.roster.components.RostersListQuickActionEmitter
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.feature.compliance.roster.viewmodel.RosterViewModel
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder

class RosterCoachTabFragment : RosterBaseTabFragment(),
    ScrollTabHolder,
    RosterViewModel.ContactInfoResponseListener,
    RosterTabViewController.ListViewDelegate<RosterModel.Coach>,
    OptionsTitle.OnChangeListener<Int>,
    RostersFragment.OnPageActiveListener {

    /**
     * Stays 0 until onCreateView reads the stored value, and onOptionsTitleChanged replaces it.
     */
    private var currentSportId = 0

    /**
     * Assigned only in onCreateView and only when a context exists; every other method uses it
     * unchecked, so a call before that point throws.
     */
    private lateinit var coachViewController: RosterTabViewController<RosterModel.Coach>

    override fun refreshListView(apiUrl: String) {
        activity?.apply {
            // The activity is the lifecycle owner, so updates stop when it is destroyed.
            viewModel.getList(this, apiUrl, currentSportId,
                RosterModel.CoachResponse::class.java).observe(this, Observer {
                    // Drops results that arrive after the fragment has been detached.
                    if (this@RosterCoachTabFragment.activity == null)
                        return@Observer

                    it?.apply { coachViewController.onRefreshFinished(data?.coaches, data?.filterDescription) }
                        ?: run {
                            // A null result counts as offline: the controller still gets a
                            // finished call with no data, and then a toast is shown.
                            coachViewController.onRefreshFinished(null, null)
                            Toast.makeText(this@RosterCoachTabFragment.activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 5 and 6 are the ones sendEmail and sendSms use, and the selection is
        // cleared only when the composer returns its flag as true.
        if (resultCode == Activity.RESULT_OK) {
            // clear items on email and sms sent successfully
            val isClearItem = when (requestCode) {
                5 ->
                    data!!.getBooleanExtra("ScheduleEmail", false)
                // A missing data intent here would throw at the !! below.
                6 ->
                    data!!.getBooleanExtra("MassSMS", false)
                else -> {
                    // refreshes the list after a short delay
                    Handler().postDelayed({ coachViewController.onRefresh() }, 1000)
                    // Any other OK result, such as the filter screen's code 0, keeps the selection
                    // and refreshes one second later.
                    false
                }
            }
            if (isClearItem) coachViewController.onClearAll()
        }
    }

    /**
     * Without a context no request is made, and Unit keeps the expression's type.
     */
    override fun getSmsComposeInfo(apiUrl: String) =
        context?.run {
            viewModel.getSmsComposeInfo(this, apiUrl, currentSportId)
        } ?: Unit

    override fun sendSms(userIds: ArrayList<Int>) {
        // The composer intent needs an activity, so there is nothing to do without one; its result
        // comes back under request code 6.
        if (activity == null) return
        val smsComposeParam = SMSComposeParam(
            userIds,
            9
        )

        startActivityForResult(
            ZenteZoFeatureApi.api.getSMSComposeIntent(
                activity!!,
                smsComposeParam
            ), 6
        )
    }

    override fun getMailComposeInfo(apiUrl: String) =
        context?.run {
            // Unlike the SMS request, this one passes 0 rather than currentSportId.
            viewModel.getEmailComposeInfo(
                this,
                apiUrl,
                0
            )
        } ?: Unit

    override fun onRosterEmailComposeInfoResponse(response: MailUserComposeModels.Response?) {
        // This reaches the fragment only while it is the view model's listener, as set in
        // onPageActive.
        coachViewController.handleMailComposeInfoResponse(response)
    }

    override fun sendEmail(
        areAllItemsSelected: Boolean,
        selectedUserIds: ArrayList<Int>,
        excludedUserIds: ArrayList<Int>
    ) {
        if (activity == null) return
        // The three selection values go into the parameter unchanged, and the result comes back
        // under request code 5.
        val emailParam = EmailComposeParam(
            areAllItemsSelected, selectedUserIds, excludedUserIds,
            2
        )
        startActivityForResult(
            ZenteZoFeatureApi.api.getEmailComposeIntent(
                activity!!,
                emailParam
            ), 5
        )
    }

    override fun noDataWillBePresented(isNoData: Boolean) {
        // INVISIBLE keeps the frame's layout space, and the call assumes the view still exists.
        view!!.findViewById<CoordinatorLayout>(R.id.noCoachFoundFrame).visibility = when (isNoData) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    override fun openItemDetail(itemBoundData: RosterModel.Coach) {
        val i = Intent(context, UserProfileActivity::class.java)
        i.putExtra("UserId", itemBoundData.userId)
        i.putExtra("UserHeadshot", itemBoundData.headShot)
        // The display name is the last name, then a space, then the first name.
        i.putExtra(
            "UserName",
            String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName)
        )
        i.putExtra(
            "Category",
            itemBoundData.coachCategory
        )
        i.putExtra(
            "Description",
            itemBoundData.coachDescription
        )
        i.putExtra(
            "UserType",
            8
        )
        activity?.startActivity(i)
    }

    override fun onRosterSmsComposeInfoResponse(response: BaseModels.BaseResponse?) {
        coachViewController.handleSmsComposeInfoResponse(response)
    }

    override fun onFormatFooterDescription(itemCount: Int): String =
        context?.run {
            val itemCountFormat = getString(R.string.numbers_of_coach_format)
            String.format(itemCountFormat, itemCount)
        }.orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is cast to ViewGroup so the controller's view can be added to it below.
        val view = inflater.inflate(R.layout.fragment_roster_coach_tab, container, false) as ViewGroup

        context?.run {
            coachViewController =
                RosterTabViewController(this, "https://mobile.teamhub.example/Coaches/GetCoaches", RostersListViewAdapter<RosterModel.Coach>(this,
                    R.layout.users_list_item).apply { itemViewCreationDelegate = RostersCoachListItemConfigurationHandler() }
                , RostersListQuickActionEmitter(this))
            // This lets the controller call back into the fragment; onDestroyView clears it.
            coachViewController.apply { listViewDelegate = this@RosterCoachTabFragment }
            view.addView(coachViewController.view)
            // Loads the sport id saved by an earlier onOptionsTitleChanged.
            currentSportId = GlobalAppData.getSportId()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "hides" the empty message panel
        this.view!!.findViewById<CoordinatorLayout>(R.id.noCoachFoundFrame).visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps the controller from calling delegate methods that would use the destroyed view.
        coachViewController.listViewDelegate = null
    }

    override fun onOptionsTitleChanged(value: Int) {
        // The value is saved globally, so the next onCreateView starts with it.
        currentSportId = value

        // saves current sport ID
        context?.run {
            GlobalAppData.setSportId(currentSportId)
            GlobalAppData.save()
        }
        // refresh the list
        if (viewModel.contactInfoResponseListener === this)
            // Only the tab that is currently the listener refetches; any other tab has its list
            // emptied instead of fetched.
            coachViewController.onRefresh()
        else coachViewController.clearList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu)

        // Both menu icons are drawn from the icon font at action-bar size and tinted white.
        menu.findItem(R.id.action_search).setIcon(
            IconDrawable(context, ActiveFontIcons.ic_search)
                .actionBarSize().colorRes(android.R.color.white)
        )

        menu.findItem(R.id.action_filter).setIcon(
            IconDrawable(context, ActiveFontIcons.ic_filter)
                .actionBarSize().colorRes(android.R.color.white)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // Started with request code 0, so an OK result reaches the else branch of
                // onActivityResult and triggers the delayed refresh.
                startActivityForResult(
                    ZenteZoFeatureApi.api.getMainFilterIntent(
                        activity!!,
                        6
                    ), 0
                )
                activity!!.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
                true
            }
            R.id.action_search -> {
                // Search is started without expecting a result back.
                ZenteZoFeatureApi.api.startMainSearchActivity(
                    activity!!, 6)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPageActive() {
        // From now on this tab receives the view model's compose-info responses, and the first
        // visit triggers the initial load.
        viewModel.contactInfoResponseListener = this
        if (!coachViewController.isLoaded()) {
            coachViewController.onRefresh()
        }
    }
}
