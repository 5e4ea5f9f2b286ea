/*
 * Shows a list of department users and lets the user pick a department, filter, search, open a
 * profile, and send email or SMS to selected users. onCreateView builds the list adapter and
 * RosterListController and adds the controller's view. onViewCreated installs the menu and
 * registers three activity-result launchers. onActivityCreated builds the view model from remote
 * source, repository and interactors, opens the department picker and asks the controller to
 * refresh. The controller calls back through RosterListCallback, and the selection count kept in
 * viewModel.selectedIndex decides which menu is shown.
 */
package departments

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.base.ValueObserver
import app.interactor.FetchDepartmentsList
import app.interactor.FetchEmailComposeInfo
import app.interactor.FetchSMSComposeInfo
import app.interactor.Interactors
import androidx.activity.result.ActivityResultLauncher
import app.model2.UserType
import app.params.EmailComposeParam
import app.params.SMSComposeParam
import app.repository2.ContentRepository
import app.roster.contact.ContactActions
import app.roster.contact.RosterAdapter
import app.roster.contact.RosterListController
import app.roster.contact.RosterListController.RosterListCallback
import app.sports.DataResponse
import app.sports.SportsModels.UserTeam
import com.joanzapata.iconify.IconDrawable
import androidx.activity.result.contract.ActivityResultContracts
import departments.remote.DepartmentsRemoteSource
import featureapi.ZenteZoFeatureApi
import app.dialog.IconGlyph
import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.roster.views.UserProfileActivity
import jumpforward.foundation.network.data.BaseModels.ErrorResponse
import androidx.core.view.MenuProvider
import optionsdialog.OptionsPicker
import optionsdialog.OptionsPicker.OnChangeListener
import optionsdialog.OptionsPicker.OptionsItem
import recruit.models.MailTemplateModels.MailTemplateResponse
import session.SessionStore

class DepartmentsFragment : Fragment(), OnChangeListener<Int>, RosterListCallback<UserTeam> {
    /**
     * Assigned only in initViewModel from onActivityCreated; the menu, onRostersReset and the
     * compose observers all read it, so they must not run before that.
     */
    private lateinit var viewModel: RosterViewModel

    /**
     * Serves as the adapter's view factory; its enabled flag is on only while no users are
     * selected.
     */
    private val userSelector = UserItemBinder()
    /**
     * Assigned in onCreateView only when a context exists; callbacks and result handlers assume it
     * was set.
     */
    private lateinit var contentViewController: RosterListController<UserTeam>
    /**
     * Starts invisible in onActivityCreated and is later shown or hidden by setSelectAllEnabled.
     */
    private lateinit var noDepartmentFoundFrame: CoordinatorLayout

    /**
     * Each launcher sends its result to one handler: filter to onFilterResult, email to
     * onEmailScheduledResult, SMS to onMassSmsResult.
     */
    private lateinit var filterLauncher: ActivityResultLauncher<Intent>
    private lateinit var emailLauncher: ActivityResultLauncher<Intent>
    private lateinit var smsLauncher: ActivityResultLauncher<Intent>


    /**
     * Wraps a lambda as a ValueObserver so the compose loaders can observe LiveData with a short
     * block.
     */
    private class CallbackAdapter<T>(private val function: (T) -> Unit) : ValueObserver<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }


    /**
     * Builds the data chain remote source, repository, the three fetch interactors, then the
     * factory; onActivityCreated passes the session's API token as userId.
     */
    private fun initViewModel(context: Context?, userId: String) {
        val dataSource = DepartmentsRemoteSource(context, userId)
        val dataRepo = ContentRepository(dataSource)

        val interactors = Interactors(
            FetchDepartmentsList(dataRepo),
            FetchEmailComposeInfo(dataRepo),
            FetchSMSComposeInfo(dataRepo)
        )

        val factory = RosterViewModelFactory(interactors)
        // The provider is scoped to this fragment, so it reuses an existing RosterViewModel and
        // uses the factory only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(
            RosterViewModel::class.java
        )
    }

    private fun showDepartmentPicker(departments: List<UserType>?) {
        val activity: AppCompatActivity = getActivity() as AppCompatActivity
        val caption = this.getString(R.string.departments)
        // Each department becomes an unselected option with its name and id; a null list gives
        // null options.
        val params = departments?.map { OptionsItem(it.name, it.id, false) }
        // The fragment is the listener, so the chosen value arrives in onValueChanged.
        OptionsPicker(activity, caption, "", params, this)
        (getActivity() as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun registerActivityLaunchers() {
        this.filterLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        {
            onFilterResult(it)
        }

        this.emailLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        {
            onEmailScheduledResult(it)
        }


        this.smsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        {
            onMassSmsResult(it)
        }
    }

    private fun onMassSmsResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data: Intent = result.data!!
            // Only a true "MassSMS" extra clears the selection; a missing extra reads as false.
            if (data.getBooleanExtra("MassSMS", false)) {
                contentViewController.onClearAll()
            }
        }
    }

    private fun onFilterResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Waits 1000 ms on the main thread before refreshing the list after a successful
            // filter.
            Handler(Looper.getMainLooper()).postDelayed({
                reloadContent()
            }, 1000)
        }
    }

    private fun reloadContent() {
        contentViewController.onRefresh()
    }

    private fun onEmailScheduledResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data: Intent = result.data!!
            // Same rule as the SMS result, keyed on the "ScheduleEmail" extra.
            if (data.getBooleanExtra("ScheduleEmail", false)) {
                contentViewController.onClearAll()
            }
        }
    }

    private fun onDepartmentsResult(response: DataResponse?) {
        // Skips the update once the fragment is detached from its activity.
        if (getActivity() == null) return

        // A null response counts as failure: the list is cleared and an offline toast is shown.
        if (response != null) {
            contentViewController.showRosters(
                response.data?.users,
                response.data?.filterDescription
            )
        } else {
            contentViewController.showRosters(null, null)
            Toast.makeText(
                getActivity(),
                R.string.network_is_offline, Toast.LENGTH_LONG
            )
                .show()
        }
    }

    private fun setupMenu() {

        // Tied to the view lifecycle at RESUMED, so the items appear only while resumed and the
        // provider is removed with the view.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.getItemId()) {
                    R.id.action_filter -> {
                        // Builds the filter screen intent through the feature API and opens it
                        // with a slide-up transition.
                        val intent =
                            ZenteZoFeatureApi.api.createRequestIntent(requireActivity(), 8)
                        filterLauncher.launch(intent)
                        requireActivity().overridePendingTransition(
                            R.anim.pull_up_from_bottom,
                            R.anim.pull_out_to_bottom
                        )
                        true
                    }

                    R.id.action_search -> {
                        // Passes the current selection count, or null when nothing is selected.
                        ZenteZoFeatureApi.api.showDialog(requireActivity(), viewModel.selectedIndex)
                        true
                    }

                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                when {
                    // With no selection, the full menu with a white filter icon is inflated;
                    // otherwise the menu without a filter item is used.
                    viewModel.selectedIndex == null -> {
                        menuInflater.inflate(R.menu.menu_main_fragment, menu)

                        val menuItem = menu.findItem(R.id.action_filter)

                        val ficonD = IconDrawable(context, IconGlyph.ic_filter)
                                .actionBarSize()
                                .colorRes(android.R.color.white)

                        menuItem.setIcon(ficonD)
                    }

                    else -> {
                        menuInflater.inflate(R.menu.menu_main_fragment_without_filter, menu)
                    }
                }

                // Runs after either branch, so the search item gets its icon from whichever menu
                // was inflated.
                val menuItem = menu.findItem(R.id.action_search)

                val sicon = IconDrawable(context, IconGlyph.ic_search)
                        .actionBarSize()
                        .colorRes(android.R.color.white)

                menuItem.setIcon(sicon)
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    companion object {
        fun create(): DepartmentsFragment {
            return DepartmentsFragment()
        }
    }

    override fun onSelectionSent(
        switch: Boolean, selectAllIds: ArrayList<Int>,
        deselectedIds: ArrayList<Int>
    ) {

        // Carries the select-all flag and the explicit selected and deselected id lists to the
        // email screen.
        val param = EmailComposeParam(switch, selectAllIds, deselectedIds, 2)

        val intent = ZenteZoFeatureApi.api.createDetailIntent(this.requireActivity(), param)

        emailLauncher.launch(intent)
    }

    fun onSelectionCountChanged(count: Int) {
        // For example, count 0 gives selectedIndex null and enables the selector, while count 3
        // stores 3, disables it and drops the filter item.
        viewModel.selectedIndex = if (count == 0) null else count
        userSelector.enabled = count == 0
        contentViewController.onRefresh()
        // Invalidating makes onCreateMenu run again, so the menu follows the new count.
        activity?.invalidateOptionsMenu()
    }

    override fun onRosterChosen(itemSelected: UserTeam) {
        val context: Context? = getContext()
        val intent = Intent(context, UserProfileActivity::class.java)
        intent.putExtra("UserId", itemSelected.uid)
        intent.putExtra("UserHeadshot", itemSelected.hs)
        // The name is built last name first, separated by one space.
        val userName = String.format("%s %s", itemSelected.lastName, itemSelected.firstName)
        intent.putExtra("UserName", userName)
        intent.putExtra("Category", itemSelected.dpt)
        intent.putExtra("Description", itemSelected.ttl)
        intent.putExtra("UserType", itemSelected.utid)
        activity?.startActivity(intent)
    }

    override fun openEmailCompose(composeUrl: String) {
        // Observed with the fragment, not its view, as owner; each loaded template is handed to
        // the controller.
        val data = viewModel.loadPage(composeUrl, 4)
        data.observe(this, CallbackAdapter<MailTemplateResponse?> { adapter: MailTemplateResponse? ->
            contentViewController.onEmailLoaded(adapter)
        })
    }

    override fun setSelectAllEnabled(enabled: Boolean) {
        // INVISIBLE hides the frame but keeps its layout space.
        val visibility = if (enabled) View.VISIBLE else View.INVISIBLE
        noDepartmentFoundFrame.visibility = visibility
    }

    override fun onValueChanged(count: Int) {
        // The picker's value is treated as a selection count.
        onSelectionCountChanged((count as Number).toInt())
    }

    override fun getCountLabel(visibleCount: Int): String {
        val context: Context? = getContext()
        // Without a context the label is empty; otherwise the count is put into the format string,
        // e.g. 12 as "12".
        return context?.let {
            val format = context.getString(R.string.numbers_of_department_user_format)
            return String.format(format, visibleCount.toString())
        } ?: ""
    }

    override fun onRostersReset(urlApi: String) {
        val activity = getActivity()
        if (activity == null) return
        // Returns when no view lifecycle owner exists yet, because the observer must be bound to
        // the view.
        val owner = viewLifecycleOwnerLiveData.value ?: return
        // Uses the fragment view as owner, replacing any earlier observer, so it lives only as
        // long as the fragment view.
        val summary = viewModel.loadSummary()
        summary.removeObservers(owner)
        summary.observe(
            owner
        ) {
            onDepartmentsResult(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Order matters: the view model must exist before the refresh, whose callbacks use it.
        initViewModel(context, SessionStore.getApiToken())
        showDepartmentPicker(SessionStore.getDepartments())
        // The frame stays hidden until the controller enables select-all.
        noDepartmentFoundFrame.visibility = View.INVISIBLE
        contentViewController.onRefresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Cast to ViewGroup so the controller's root view can be added as a child.
        val view = inflater.inflate(R.layout.fragment_departments, container, false) as ViewGroup

        val context: Context? = getContext()
        if (context != null) {
            val adapter = RosterAdapter<UserTeam>(context, R.layout.users_list_item)
            adapter.setViewFactory(userSelector)
            val remoteSource = "https://mobile.service.example/Departments/GetDepartments"
            val contentHandler = ContactActions(context)
            contentViewController = RosterListController(
                context, remoteSource, adapter, contentHandler
            )

            // Routes the controller's callbacks to this fragment.
            contentViewController.listener = this
            val contentView: View = contentViewController.rootView
            view.addView(
                contentView
            )
        }

        // Looked up even when no context was available, so the frame is always set.
        val noDepartmentFoundFrame =
                view.findViewById<View>(R.id.noDepartmentFoundFrame) as CoordinatorLayout
        this.noDepartmentFoundFrame = noDepartmentFoundFrame

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu is installed first, then the result launchers are registered.
        setupMenu()

        registerActivityLaunchers()
    }

    override fun onSmsRecipients(userIds: ArrayList<Int>) {
        // Wraps the chosen user ids for the SMS screen; its result comes back in onMassSmsResult.
        val param = SMSComposeParam(userIds, 9)

        val intent =
            ZenteZoFeatureApi.api.createFilterIntent(this.requireActivity(), param)

        smsLauncher.launch(intent)
    }

    override fun openSmsCompose(composeUrl: String) {
        // The loaded details reach the controller as an ErrorResponse, which may be null.
        val data = viewModel.loadDetails(composeUrl)
        data.observe(this, CallbackAdapter<ErrorResponse?> { adapter: ErrorResponse? ->
            contentViewController.onSmsLoaded(adapter)
        })
    }
}
