/*
 * Shows a list of department users inside a roster tab view and lets the user narrow it by user
 * type through an action-bar title selector, open filter and search screens, compose SMS or email,
 * and open a user's profile. onCreateView builds the list adapter and RosterTabViewController,
 * then onActivityCreated builds the view model from the session key, sets up the title selector
 * and starts the first refresh. The controller calls back through the ListViewDelegate methods,
 * and the fragment answers by observing LiveData from the view model and passing results back to
 * the controller. viewModel.currentUserTypeId is the shared selection state: the title selector
 * writes it, and the menu and search launch read it.
 */
package jumpforward.feature.compliance.departments.presentation

import active.jfapplicationdata.GlobalAppData
import active.jfapplicationdata.applicationdata.userdatamanagement.domain.models.Department

import android.app.Activity
import android.content.Context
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

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.joanzapata.iconify.IconDrawable

import java.io.Serializable

import jumpforward.feature.compliance.R
import jumpforward.feature.compliance.api.model.RosterModel
import jumpforward.feature.compliance.departments.data.Repository
import jumpforward.feature.compliance.departments.framework.DepartmentDataSource
import jumpforward.feature.compliance.departments.interactors.FetchDepartmentsList
import jumpforward.feature.compliance.departments.interactors.FetchEmailComposeInfo
import jumpforward.feature.compliance.departments.interactors.FetchSMSComposeInfo
import jumpforward.feature.compliance.departments.interactors.Interactors
import jumpforward.feature.compliance.roster.components.RosterTabViewController
import jumpforward.feature.compliance.roster.components.RostersListQuickActionEmitter
import jumpforward.feature.compliance.roster.components.RostersListViewAdapter
import jumpforward.feature.compliance.roster.views.UserProfileActivity
import jumpforward.feature.zentezo.api.ZenteZoFeatureApi
import jumpforward.feature.zentezo.api.data.EmailComposeParam
import jumpforward.feature.zentezo.api.data.SMSComposeParam
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

class DepartmentsFragment: Fragment(), OptionsTitle.OnChangeListener<Int>, RosterTabViewController.ListViewDelegate<RosterModel.User> {
    /**
     * One instance serves two roles: the adapter uses it as its item-creation delegate, and
     * onOptionsTitleChanged toggles whether items show the department.
     */
    private val userItemConfigurationHandler = UserItemConfigurationHandler()

    companion object{
        fun newInstance(): DepartmentsFragment =
            DepartmentsFragment()
    }

    /**
     * Assigned only inside the context?.let block of onCreateView, so if context is null there,
     * any later use throws UninitializedPropertyAccessException.
     */
    private lateinit var contentViewController: RosterTabViewController<RosterModel.User>
    private lateinit var viewModel: DepartmentsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cast to ViewGroup so the controller's own view can be added as a child below.
        val view = inflater.inflate(R.layout.fragment_departments, container, false) as ViewGroup

        context?.let { context ->
            RostersListViewAdapter<RosterModel.User>(context, R.layout.users_list_item).apply {
                itemViewCreationDelegate = userItemConfigurationHandler

                contentViewController = RosterTabViewController(
                    context = context,
                    apiUrl = "https://api.example/Departments/GetDepartments",
                    listViewAdapter = this,
                    quickActionEmitter = RostersListQuickActionEmitter(this@DepartmentsFragment.context)
                )
                // Registering the fragment here routes the controller's refresh, compose, send and
                // detail requests back into this class.
                contentViewController.listViewDelegate = this@DepartmentsFragment
                view.addView(contentViewController.view)
            }

        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // The view model must exist before the refresh below, because refreshListView reads it.
        composeViewModel(context, GlobalAppData.getSessionHashKey())
        configureActionBar(GlobalAppData.getDepartments())
        // Hides the empty-state frame before the first load; the controller calls
        // noDataWillBePresented again once it knows the result.
        noDataWillBePresented(false)
        contentViewController.onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // A null type id means the "all" option (0) is selected, and only that state offers the
        // filter action; it also reads viewModel, so composeViewModel must already have run.
        if(viewModel.currentUserTypeId == null){
            inflater.inflate(R.menu.menu_main_fragment, menu)
            menu.findItem(R.id.action_filter).apply {
                icon = IconDrawable(context, ActiveFontIcons.ic_filter).actionBarSize().colorRes(android.R.color.white)
            }
        } else{
            inflater.inflate(R.menu.menu_main_fragment_without_filter, menu)
        }

        menu.findItem(R.id.action_search).apply {
            icon = IconDrawable(context, ActiveFontIcons.ic_search).actionBarSize().colorRes(android.R.color.white)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_filter -> {
                // Request code 0 has no case of its own in onActivityResult, so an OK result from
                // the filter screen lands in the delayed-refresh branch.
                startActivityForResult(
                    ZenteZoFeatureApi.api.getMainFilterIntent(activity!!, 8),
                    0
                )
                activity!!.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)

                true
            }
            R.id.action_search -> {
                // Passes the current selection, which is null when no single user type is chosen.
                ZenteZoFeatureApi.api.startSearchDepartmentsActivity(activity!!, viewModel.currentUserTypeId)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun composeViewModel(context: Context?, sessionHashKey: String){
        val dataSource = DepartmentDataSource(context, sessionHashKey)
        val repository = Repository(dataSource)
        val fetchDepartmentsListUseCase = FetchDepartmentsList(repository)
        val fetchEmailComposeInfoUseCase = FetchEmailComposeInfo(repository)
        val fetchSmsComposeInfoUseCase = FetchSMSComposeInfo(repository)
        val interactors = Interactors(fetchDepartmentsListUseCase, fetchEmailComposeInfoUseCase, fetchSmsComposeInfoUseCase)

        // ViewModelProvider returns the existing DepartmentsViewModel for this fragment if one is
        // already stored, so the factory and its interactors are only used when none exists yet.
        viewModel = ViewModelProvider(this, DepartmentsViewModelFactory(interactors)).get(DepartmentsViewModel::class.java)
    }

    private fun configureActionBar(departments: List<Department>?){
        val activity = (activity as AppCompatActivity)
        // Each department is first paired as description and userType, then turned into an
        // unselected option item; if departments is null, the options list is null too.
        OptionsTitle(
            activity = activity,
            title = getString(R.string.departments),
            subtitle = "",

            optionsItems = departments?.map { Pair(it.description, it.userType) }
                ?.map{ OptionsTitle.OptionsItemModel(
                    title = it.first,
                    id = it.second,
                    isSelected = false
                ) },
            listener = this
        )

        (this.activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsTitleChanged(value: Int) {
        // For example, value 0 stores null and turns the department label on, while value 3 stores
        // 3 and turns it off.
        viewModel.currentUserTypeId = if(value == 0) null else value
        userItemConfigurationHandler.setShowDepartment(value == 0)
        contentViewController.onRefresh()

        // Invalidating makes onCreateOptionsMenu run again, so the menu switches between the
        // versions with and without the filter action.
        activity?.invalidateOptionsMenu()
    }

    override fun refreshListView(apiUrl: String) {
        // The activity is the lifecycle owner for the observer; if the fragment is detached,
        // activity is null and nothing is requested.
        activity?.run{
            viewModel.updateDepartmentsList().observe(this, Observer { response ->
                if(this@DepartmentsFragment.activity == null) return@Observer

                // A null response clears the refresh with no data and shows the offline toast. A
                // non-null response whose data is null also passes nulls, through the safe calls,
                // but shows no toast.
                if(response != null)
                    contentViewController.onRefreshFinished(
                        listOfData = response.data?.users,
                        footerDescription = response.data?.filterDescription
                    )
                else{
                    contentViewController.onRefreshFinished(null, null)
                    Toast.makeText(this@DepartmentsFragment.activity, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                }
            })
        }
    }


    override fun getSmsComposeInfo(apiUrl: String) {

        // The fragment is the lifecycle owner here, so the response is handed back only while the
        // fragment is active.
        viewModel.getSmsComposeInfo(apiUrl).observe(this, Observer { response ->
            contentViewController.handleSmsComposeInfoResponse(response)
        })
    }

    override fun sendSms(userIds: ArrayList<Int>) {
        // Request code 6 pairs with the MassSMS check in onActivityResult.
        val smsComposeParam = SMSComposeParam(userIds = userIds, rosterTypeId = 9)
        startActivityForResult(
            ZenteZoFeatureApi.api.getSMSComposeIntent(activity!!, smsComposeParam),
            6
        )
    }

    override fun getMailComposeInfo(apiUrl: String) {
        viewModel.getMailComposeInfo(apiUrl, userType = 4).observe(this, Observer { response ->
            contentViewController.handleMailComposeInfoResponse(response)
        })
    }

    override fun sendEmail(areAllItemsSelected: Boolean, selectedUserIds: ArrayList<Int>, excludedUserIds: ArrayList<Int>) {
        // Request code 5 pairs with the ScheduleEmail check in onActivityResult.
        val mailComposeParam = EmailComposeParam(areAllItemsSelected, selectedUserIds, excludedUserIds, rosterTypeId = 2)
        startActivityForResult(
            ZenteZoFeatureApi.api.getEmailComposeIntent(activity!!, mailComposeParam),
            5
        )
    }

    override fun openItemDetail(itemBoundData: RosterModel.User) {
        val intent = Intent(context, UserProfileActivity::class.java).apply {
            putExtra("UserId", itemBoundData.userId)
            putExtra("UserHeadshot", itemBoundData.headShot)
            // Builds the display name as lastName, a space, then firstName.
            putExtra("UserName", String.format("%s %s", itemBoundData.lastName, itemBoundData.firstName))
            putExtra("Category", itemBoundData.department)
            putExtra("Description", itemBoundData.description)
            // The cast to Serializable? selects the putExtra overload that accepts a nullable id.
            putExtra("UserType", itemBoundData.userTypeId as Serializable?)
        }

        activity?.startActivity(intent)
    }

    override fun noDataWillBePresented(isNoData: Boolean) {
        // INVISIBLE hides the frame but keeps its layout space. view!! requires the fragment's
        // view to exist when this is called.
        view!!.findViewById<CoordinatorLayout>(R.id.noDepartmentFoundFrame).visibility = when(isNoData){
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
    }

    /**
     * Fills the format string with the item count, and returns an empty string when the fragment
     * has no context or the format call yields null.
     */
    override fun onFormatFooterDescription(itemCount: Int): String =
        context?.getString(R.string.numbers_of_department_user_format)?.format(itemCount) ?: ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results other than RESULT_OK are ignored, so a cancelled compose or filter screen keeps
        // the current selection and list.
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode){
                //unify common
                6 -> {
                    // The selection is cleared only when the compose screen reports the flag; a
                    // missing extra defaults to false, so the selection is kept.
                    if(data!!.getBooleanExtra("MassSMS", false))
                        contentViewController.onClearAll()
                }
                5 -> {
                    if(data!!.getBooleanExtra("ScheduleEmail", false))
                        contentViewController.onClearAll()
                }

                else -> Handler().postDelayed({ contentViewController.onRefresh() }, 1000)
            }
        }
    }
}
