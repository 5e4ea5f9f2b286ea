/*
 * Shows a tab that lists a roster's student-athletes for the current sport, with the list,
 * selection, refresh and footer handled by a RosterTabViewController built in onCreateView. The
 * controller calls back into this fragment through ListViewDelegate methods, which use the shared
 * viewModel to load data and ZenteZoFeatureApi intents to open the compose, profile, filter and
 * search screens. Email and SMS compose are started for result with request codes 5 and 6, and
 * onActivityResult either clears the selection or schedules a refresh. Sport changes are saved to
 * GlobalAppData, and only the tab that currently holds viewModel's contactInfoResponseListener
 * reloads right away.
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
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.roster.components.RosterTabViewController
import jumpforward.feature.compliance.roster.components.RostersListQuickActionEmitter
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.feature.compliance.roster.components.RostersSAListItemConfigurationHandler
import jumpforward.feature.compliance.roster.viewmodel.RosterViewModel
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.MainSAProfileParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam
import jumpforward.feature.zentezo.api.model.MailUserComposeModels
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder

class RosterSATabFragment : RosterBaseTabFragment(), ScrollTabHolder, RosterViewModel.ContactInfoResponseListener,
    RosterTabViewController.ListViewDelegate<RosterModel.FenroVan>,
    OptionsTitle.OnChangeListener<Int>,
    RostersFragment.OnPageActiveListener {


    /**
     * Stays 0 until onCreateView reads GlobalAppData or the sport picker calls
     * onOptionsTitleChanged. It is sent with list and SMS compose requests.
     */
    private var currentSportId: Int = 0
    /**
     * Assigned only in onCreateView when context is non-null, so any delegate callback before that
     * throws.
     */
    private lateinit var saViewController: RosterTabViewController<RosterModel.FenroVan>

    /**
     * Observes the viewModel result with the activity as lifecycle owner. A null result counts as
     * a network failure: the controller gets nulls so its refresh can finish, and an offline toast
     * is shown.
     */
    override fun refreshListView(apiUrl: String) {
        activity?.let {
            viewModel.getList(
                it,
                apiUrl,
                currentSportId,
                RosterModel.SAResponse::class.java
            ).observe(it, androidx.lifecycle.Observer {
                // The observer can fire after the fragment has left its activity, and the toast
                // below needs that activity.
                if(activity == null)
                    return@Observer

                if (it != null) {
                    saViewController.onRefreshFinished(it.data?.studentAthletes,
                        it.data?.filterDescription)
                } else {
                    saViewController.onRefreshFinished(null, null)

                    Toast.makeText(activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                }
            })
        }
    }

    /**
     * A result of 5 is the email compose screen and 6 is the SMS screen, each returning a boolean
     * extra that decides whether to clear the selection. Any other code, such as 0 from the filter
     * screen, schedules a refresh one second later and never clears. An OK result with no intent
     * for 5 or 6 throws on data!!.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val needClear =
                when (requestCode) {
                    5 ->
                        data!!.getBooleanExtra("ScheduleEmail", false)
                    6 ->
                        data!!.getBooleanExtra("MassSMS", false)
                    else -> {
                        // Handler() binds to the calling thread's looper, here the main thread, so
                        // onRefresh runs on the UI thread after 1000 ms.
                        Handler().postDelayed({ saViewController.onRefresh() }, 1000)
                        false
                    }
                }

            if (needClear) {
                saViewController.onClearAll()
            }
        }
    }

    override fun getSmsComposeInfo(apiUrl: String) {
        context?.let {
            viewModel.getSmsComposeInfo(it, apiUrl, currentSportId)
        }
    }

    override fun sendSms(userIds: ArrayList<Int>) {
        if (activity != null) {

            val data = SMSComposeParam(userIds, 9)


            // Request code 6 routes the result to the MassSMS branch of onActivityResult.
            startActivityForResult(
                ZenteZoFeatureApi.api
                    .getSMSComposeIntent(activity!!, data), 6
            )
        }
    }

    override fun getMailComposeInfo(apiUrl: String) {
        context?.let {
            // The reply arrives through onRosterEmailComposeInfoResponse, which hands it to the
            // controller.
            viewModel.getEmailComposeInfo(it, apiUrl, 0)
        }
    }

    override fun onRosterEmailComposeInfoResponse(response: MailUserComposeModels.Response?) {
        saViewController.handleMailComposeInfoResponse(response)
    }

    /**
     * When areAllItemsSelected is true, excludedUserIds lists the users to leave out. Request code
     * 5 routes the result to the ScheduleEmail branch.
     */
    override fun sendEmail(
        areAllItemsSelected: Boolean,
        selectedUserIds: ArrayList<Int>,
        excludedUserIds: ArrayList<Int>
    ) {
        if (activity != null) {

            val data =
                EmailComposeParam(areAllItemsSelected, selectedUserIds, excludedUserIds, 2)

            startActivityForResult(
                ZenteZoFeatureApi.api
                    .getEmailComposeIntent(activity!!, data), 5
            )
        }
    }

    override fun noDataWillBePresented(isNoData: Boolean) {
        // INVISIBLE keeps the frame's layout space. view!! throws if this is called while the
        // fragment has no view.
        view!!.findViewById<CoordinatorLayout>(R.id.noStudentFoundFrame)
            .visibility = if (isNoData) View.VISIBLE else View.INVISIBLE
    }

    override fun openItemDetail(itemBoundData: RosterModel.FenroVan) {
        if (activity != null) {

            val data = MainSAProfileParam(
                itemBoundData.userId,
                itemBoundData.headShot,
                String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName),
                itemBoundData.sportId,
                false,
                "https://mobile.rosterhub.example/FenroVan/GetRosterSAProfile",
                itemBoundData.yearType,
                null,
                null
            )

            ZenteZoFeatureApi.api.startMainSAProfileActivity(activity!!, data)
        }
    }

    override fun onRosterSmsComposeInfoResponse(response: BaseModels.BaseResponse?) {
        saViewController.handleSmsComposeInfoResponse(response)
    }

    override fun onFormatFooterDescription(itemCount: Int): String {

        // Returns an empty footer when the fragment is detached and no resources can be read.
        return context?.let {
            String.format(it.getString(R.string.numbers_of_student_format), itemCount)
        } ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called. Registering as listener sends compose-info
        // replies to this tab.
        setHasOptionsMenu(true)
        viewModel.contactInfoResponseListener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_roster_sa_tab, container, false)
        // The controller's view is added to this root, so the layout root must be a ViewGroup.
        val rootView = view as ViewGroup

        context?.let {

            val listViewAdapter =
                RostersListViewAdapter<RosterModel.FenroVan>(
                    it,
                    R.layout.studentathletes_list_item
                )
            listViewAdapter.itemViewCreationDelegate = RostersSAListItemConfigurationHandler()

            saViewController = RosterTabViewController(
                it,
                "https://mobile.rosterhub.example/StudentAthletes/GetRosterSAs",
                listViewAdapter,
                RostersListQuickActionEmitter(context)
            )
            saViewController.listViewDelegate = this


            rootView.addView(saViewController.view)


            // Read before onRefresh so the first request uses the saved sport.
            currentSportId =
                GlobalAppData.getSportId()
            saViewController.onRefresh()
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state frame starts hidden until the controller reports no data.
        getView()!!.findViewById<CoordinatorLayout>(R.id.noStudentFoundFrame)
            .visibility = View.INVISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the controller from calling back into a fragment whose view is gone.
        saViewController.listViewDelegate = null
    }

    /* interface to change sport */
    override fun onOptionsTitleChanged(value: Int) {
        currentSportId = value
        // The sport is saved only while attached, but the in-memory id is updated regardless.
        context?.let {
            GlobalAppData.setSportId(currentSportId)
            GlobalAppData.save()
        }

        // An identity check: only the tab that holds the shared listener, the page made active
        // last, reloads now. Other tabs clear their list, and onPageActive reloads it when that
        // page is shown.
        if (viewModel.contactInfoResponseListener === this) {
            saViewController.onRefresh()
        } else
            saViewController.clearList()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main_fragment, menu)
        var item = menu.findItem(R.id.action_search)
        // Both action icons are drawn from the icon font at action-bar size in white.
        var drawable = IconDrawable(context, ActiveFontIcons.ic_search)
            .actionBarSize().colorRes(android.R.color.white)
        item.icon = drawable
        item = menu.findItem(R.id.action_filter)
        drawable = IconDrawable(context, ActiveFontIcons.ic_filter)
            .actionBarSize().colorRes(android.R.color.white)
        item.icon = drawable
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        when (item.itemId) {
            R.id.action_filter -> {
                // Request code 0 falls into the else branch of onActivityResult, so an OK result
                // refreshes the list after one second.
                startActivityForResult(
                    ZenteZoFeatureApi.api.getMainFilterIntent(activity!!, 5)
                    , 0
                )
                activity!!.overridePendingTransition(
                    R.anim.pull_up_from_bottom,
                    R.anim.pull_out_to_bottom
                )
            }
            R.id.action_search -> {
                // Search is not started for result, so returning from it does not refresh this
                // tab.
                ZenteZoFeatureApi.api.startMainSearchActivity(activity!!, 5)
            }
            else -> handled = super.onOptionsItemSelected(item)
        }

        return handled
    }

    override fun onPageActive() {
        // Claims the shared listener so compose-info replies and sport changes now target this
        // tab.
        viewModel.contactInfoResponseListener = this

        // Loads lazily: a page that already holds data is not fetched again when it becomes
        // active.
        if (!saViewController.isLoaded())
            saViewController.onRefresh()
    }
}
