/*
 * Shows a list of guests to review, opens a guest's detail screen on tap, and offers a
 * multi-select mode for acting on many guests at once. onCreate builds a data source, repository,
 * four use cases and a factory, then gets an activity-scoped WelnoRioListViewModel; onViewCreated
 * wires the list, attaches LiveData observers on the view lifecycle, starts the first fetch and
 * hooks up the watchlist label. Search, loading, selection and multi-select state live in the view
 * model, and the fragment responds by toggling views, the action bar, the drawer icon and the
 * options menu. After a successful review action it blocks touches on the window, then re-runs the
 * filter after a fixed delay on a main-thread Handler.
 */
package jumpforward.feature.dordetra.views.welnorio

import active.jfapplicationdata.GlobalAppData

import android.content.DialogInterface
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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.joanzapata.iconify.IconDrawable

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.data.WelnoRioRepository
import jumpforward.feature.dordetra.domain.interactors.FetchGuestPersons
import jumpforward.feature.dordetra.domain.interactors.FetchMatchedGuestsSummary
import jumpforward.feature.dordetra.domain.interactors.ReviewGuest
import jumpforward.feature.dordetra.domain.interactors.SetApproval
import jumpforward.feature.dordetra.domain.models.GuestItem
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.framework.DordeTraWelnoRioDataSource
import jumpforward.feature.dordetra.framework.viewmodels.WelnoRioListViewModel
import jumpforward.feature.dordetra.framework.viewmodels.WelnoRioListViewModelFactory
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.feature.dordetra.views.watchlist.WatchlistMatchesActivity
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.resources.data.NavDrawerEnum
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.listener.FragmentActionBarListener
import jumpforward.foundation.resources.widget.JFPrompt
import jumpforward.foundation.resources.widget.JFSearchView
import jumpforward.foundation.resources.widget.optiontitle.OptionsTitle

import kotlin.Pair

/**
 * When the fragment manager re-creates this fragment through the no-argument form that the default
 * value provides, listener is null, because it is not stored in the arguments.
 */
class DordeTraWelnoRioFragment(
    private val listener: OptionsTitle.OnChangeListener<NavDrawerEnum>? = null
) : Fragment(), FragmentActionBarListener {

    /**
     * Stores the title and the options in the arguments so they survive re-creation. The options
     * list goes in as a Gson JSON string and is parsed back by titleOptions.
     */
    constructor(
        mainTitle: String,
        titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>,
        listener: OptionsTitle.OnChangeListener<NavDrawerEnum>
    ) : this(listener) {
        arguments = Bundle().apply {
            putString(MAIN_TITLE_KEY, mainTitle)
            putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
        }
    }

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // title and options.
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    /**
     * The anonymous TypeToken carries the full generic list type, so Gson can rebuild
     * OptionsItemModel elements. requireArguments throws if no arguments were set, which is the
     * case when only the primary constructor was used.
     */
    private val titleOptions: List<OptionsTitle.OptionsItemModel<NavDrawerEnum>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<List<OptionsTitle.OptionsItemModel<NavDrawerEnum>>>() {}.type)
    }

    /**
     * Set in setupOptionTitle each time the view is built.
     */
    private var dordeTraTitle: OptionsTitle<NavDrawerEnum>? = null
    /**
     * Assigned in onCreate, before any view callback or menu callback reads it.
     */
    private lateinit var viewModel: WelnoRioListViewModel
    /**
     * Wait between a successful review action and the list reload, in milliseconds.
     */
    private val refreshDelayTimeMS: Long = 3500
    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread, where window flags and
     * LiveData values may be changed.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Undoes the touch block set by refreshList, then reloads with the current filter.
     */
    private val refreshRunnable = Runnable {
        enableUserInteraction(true)
        viewModel.performFilterAction()
    }

    companion object {
        /**
         * Request code for the guest detail screen. The watchlist screen uses the literal 1, so
         * onActivityResult can tell the two apart.
         */
        const val REQUEST_REVIEW_DETAIL = 0
        /**
         * Result code that the detail screen's result must carry before the list is reloaded.
         */
        const val REQUEST_REVIEW_DETAIL_UPDATED = 1
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for
        // this fragment.
        setHasOptionsMenu(true)
        createViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.comp_tickets_guest_review_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews needs the view model's adapter, and the observers are attached before initData
        // starts the fetch.
        initViews()
        configObservers()
        initData()
        setupWatchlistMatchesView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Multi-select swaps the drawer icon for a back arrow, so the menu icon is restored when
        // the fragment goes away.
        updateDrawerMenuIcon(true)
    }

    override fun onDestroyView() {
        // A pending refresh would otherwise run after the view is gone. The touch flag is cleared
        // so the activity window does not stay untouchable when a refresh or progress state was
        // interrupted.
        refreshHandler.removeCallbacks(refreshRunnable)
        enableUserInteraction(true)
        super.onDestroyView()
    }

    /**
     * The cast throws if the host is not an AppCompatActivity. The view model is kept in the
     * activity's store, so it is shared with anything else that asks that store for the same
     * class.
     */
    private fun createViewModel() {
        val welnoRioDataSource =
            DordeTraWelnoRioDataSource(context, JsonApiHelper())
        val welnoRioRepository =
            WelnoRioRepository(welnoRioDataSource)
        val fetchGuestPersonsUseCase = FetchGuestPersons(welnoRioRepository)
        val setApprovalUseCase = SetApproval(welnoRioRepository)
        val fetchMatchedGuestsSummary = FetchMatchedGuestsSummary(welnoRioRepository)
        val reviewGuest = ReviewGuest(welnoRioRepository)
        val activity = activity as AppCompatActivity
        // Clearing the activity's store drops every ViewModel it holds, not only this one, so the
        // provider below builds a new WelnoRioListViewModel with the current approval flag
        // instead of returning a cached instance.
        activity.viewModelStore.clear()
        // The approval flag is read once here. A change to it reaches the view model only when
        // createViewModel runs again.
        val welnoRioListViewModelFactory = WelnoRioListViewModelFactory(
            activity,
            fetchMatchedGuestsSummary,
            fetchGuestPersonsUseCase,
            setApprovalUseCase,
            reviewGuest,
            GlobalAppData.isGuestsNeedToBeApproved()
        )
        viewModel = ViewModelProvider(activity, welnoRioListViewModelFactory).get(
            WelnoRioListViewModel::class.java
        )
    }

    private fun initViews() {
        setupOptionTitle()
        // The list view gets both the adapter and the view model, so row taps and selections can
        // flow back into the view model's LiveData.
        view?.findViewById<WelnoRioListView>(R.id.guest_review_list_view)?.run {
            initListView(viewModel.getWelnoRioListAdapter(), viewModel)
        }

        // The operation buttons stay hidden until handleMultiSelectMode shows them.
        view?.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)
            ?.setVisibility(View.GONE)
    }


    private fun setupOptionTitle() {
        val activity = activity as AppCompatActivity
        // The third argument is passed as null. The listener is the one given to the constructor
        // and may be null after re-creation.
        dordeTraTitle = OptionsTitle(activity, mainTitle, null, titleOptions, listener)
        val actionBar = activity.supportActionBar
        // Turns on the home indicator that updateDrawerMenuIcon later sets to a menu icon or a
        // back arrow.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun configObservers() {
        observeFetchGuestPersons()
        observeSearchMode()
        observeLoadingStatus()
        observeGuestSelect()
        observeMultiSelectMode()
        observeUpdateReviewStatus()
    }

    private fun initData() {
        viewModel.performFetch()
    }

    private fun observeFetchGuestPersons() {
        viewModel.onFetchFinished.observe(viewLifecycleOwner, {
            // A null isSuccess counts as success. Only a null result or an explicit false shows
            // the offline toast, and that branch passes true as the first refreshList argument.
            if (it != null && it.isSuccess != false) {
                view?.findViewById<WelnoRioListView>(R.id.guest_review_list_view)
                    ?.refreshList(false, false)
            } else {
                Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG)
                    .show()
                view?.findViewById<WelnoRioListView>(R.id.guest_review_list_view)
                    ?.refreshList(true, false)
            }
        })

        viewModel.showEmptyView.observe(viewLifecycleOwner, {
            val emptyView = view?.findViewById<LinearLayout>(R.id.empty_view)
            emptyView?.visibility = if (it) View.VISIBLE else View.GONE
        })
    }

    private fun observeSearchMode() {
        // A true value hides the action bar so the search can use the full screen. False shows it
        // again.
        viewModel.inSearchMode.observe(viewLifecycleOwner, { toFullViewMode ->
            val activity = activity as AppCompatActivity
            if (toFullViewMode) {
                activity.supportActionBar?.hide()
            } else {
                activity.supportActionBar?.show()
            }
        })
    }

    private fun observeLoadingStatus() {
        // Only the start of loading is handled: the app bar is expanded and the scroll view
        // returns to the top. The end of loading is handled through onFetchFinished.
        viewModel.isLoading.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(true)
                view?.findViewById<WelnoRioListView>(R.id.guest_review_list_view)
                    ?.refreshList(true, true)
                view?.findViewById<NestedScrollView>(R.id.scroll_view)?.scrollTo(0, 0)
            }
        })
    }

    private fun observeGuestSelect() {
        viewModel.selectedGuest.observe(viewLifecycleOwner, {
            if (viewModel.inMultiSelectMode.value == true) {
                //disable tap each row action when in multi select mode.
                return@observe
            }
            // Throws ClassCastException if the view model emits anything other than a GuestItem.
            val selectedGuestItem = it as GuestItem
            val intent = Intent(context, WelnoRioGuestDetailActivity::class.java)
            // The detail screen receives these extras. The name is first and last name joined by
            // one space, and CreatedOn is already formatted with the guest_created_on string.
            intent.putExtra("GuestId", selectedGuestItem.guestPersonId)
            intent.putExtra(
                "GuestName",
                selectedGuestItem.firstName + " " + selectedGuestItem.lastName
            )
            intent.putExtra(
                "CreatedOn",
                getString(R.string.guest_created_on, selectedGuestItem.createdDate)
            )
            intent.putExtra("ReviewStatus", selectedGuestItem.reviewStatus)
            // The outcome comes back to onActivityResult under REQUEST_REVIEW_DETAIL.
            startActivityForResult(intent, REQUEST_REVIEW_DETAIL)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_REVIEW_DETAIL
            && resultCode == REQUEST_REVIEW_DETAIL_UPDATED
        ) {
            // While searching, the search view is closed instead of re-running the filter
            // directly. In either case the list then scrolls to the top and the app bar expands.
            if (viewModel.inSearchMode())
                view?.findViewById<JFSearchView>(R.id.search_view)?.closeSearch()
            else
                viewModel.performFilterAction()
            view?.findViewById<NestedScrollView>(R.id.scroll_view)?.scrollTo(0, 0)
            view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.setExpanded(true)
        }

        // Result from the watchlist matches screen
        if (requestCode == 1 && resultCode == 2) {
            // Request code 1 comes only from setupWatchlistMatchesView. A detail result, which
            // uses request code 0, never lands here even when its result code is 1.
            viewModel.performFilterAction()
        }
    }

    private fun setupWatchlistMatchesView() {
        view?.findViewById<LinearLayout>(R.id.watchlist_label_view)
            ?.setOnClickListener {
                val intent = Intent(context, WatchlistMatchesActivity::class.java)
                // The watchlist screen receives the current filter and the matched-guests summary
                // held by the view model.
                intent.putExtra("Filter", viewModel.currentFilter)
                intent.putExtra(
                    "WatchlistMatchesSummary",
                    viewModel.matchedGuestsSummary
                )
                startActivityForResult(intent, 1)
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_comp_ticket_request, menu)

        menu.findItem(R.id.multi_select)?.run {
            // The multi-select action gets a white font icon at action-bar size instead of any
            // icon set in the menu XML.
            icon =
                IconDrawable(
                    activity,
                    ActiveFontIcons.ic_multi_select
                )
                    .colorRes(android.R.color.white)
                    .actionBarSize()
        }
    }

    /**
     * Three states: hidden (no multi-select items at all), multi-select (select_all or
     * unselect_all), and normal (only the multi_select entry). For example, with 5 of 5 guests
     * selected unselect_all shows, and with 4 of 5 select_all shows. A null count is never equal
     * to the total, so select_all shows in that case.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (viewModel.hideMultiSelectMode.value == true) {
            menu.findItem(R.id.select_all)?.isVisible = false
            menu.findItem(R.id.unselect_all)?.isVisible = false
            menu.findItem(R.id.multi_select)?.isVisible = false
            return //early exit
        }

        if (viewModel.inMultiSelectMode.value == true) {
            if (viewModel.selectedCount.value == viewModel.getAllGuestCount()) {//All Selected
                menu.findItem(R.id.select_all)?.isVisible = false
                menu.findItem(R.id.unselect_all)?.isVisible = true
            } else {
                menu.findItem(R.id.select_all)?.isVisible = true
                menu.findItem(R.id.unselect_all)?.isVisible = false
            }
            menu.findItem(R.id.multi_select)?.isVisible = false
        } else {
            menu.findItem(R.id.select_all)?.isVisible = false
            menu.findItem(R.id.unselect_all)?.isVisible = false
            menu.findItem(R.id.multi_select)?.isVisible = true
        }

        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.multi_select -> {
                // The inMultiSelectMode observer also swaps the drawer icon and shows the action
                // buttons. updateOptionsMenu here rebuilds the menu right away.
                viewModel.inMultiSelectMode.value = true
                updateOptionsMenu()
            }
            R.id.select_all -> {
                viewModel.updateAllSelection(true)
            }
            R.id.unselect_all -> {
                viewModel.updateAllSelection(false)
            }
        }
        // All three items fall through to the superclass result. No item is reported as consumed
        // here.
        return super.onOptionsItemSelected(item)
    }

    private fun observeMultiSelectMode() {
        // Each change to these LiveData values invalidates the menu, so onPrepareOptionsMenu
        // re-evaluates which items to show.
        viewModel.hideMultiSelectMode.observe(viewLifecycleOwner, {
            updateOptionsMenu()
        })

        viewModel.inMultiSelectMode.observe(viewLifecycleOwner, { enable ->
            updateDrawerMenuIcon(!enable)
            updateOptionsMenu()
            handleMultiSelectMode(enable)
        })

        viewModel.selectedCount.observe(viewLifecycleOwner, {
            if (viewModel.inMultiSelectMode.value == true) {
                // Counts reach the button group only in multi-select mode. The menu is refreshed
                // on every change so select_all and unselect_all swap when the count reaches the
                // total.
                view?.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)
                    ?.updateCounts(it)
            }
            updateOptionsMenu()
        })
    }


    private fun handleMultiSelectMode(enable: Boolean) {
        if (enable) {
            view?.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)
                ?.visibility = View.VISIBLE
            // The view model receives the inverse of the approval flag. When approval is not
            // required, it builds the group with true.
            val showAllActionButtons = GlobalAppData.isGuestsNeedToBeApproved()
            view?.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)?.run {
                setupActionButtons(
                    viewModel.createOperationButtonsGroup(!showAllActionButtons),
                    viewModel
                )
            }

            view?.findViewById<View>(R.id.operation_button_empty_view)?.visibility = View.VISIBLE
            view?.findViewById<JFSearchView>(R.id.search_view)?.run {
                // Search is disabled while selecting. It is enabled again when the mode ends.
                isEnabled = false
            }
        } else {
            // Leaving the mode clears every selection first, so no guest stays marked when the
            // mode is next entered.
            viewModel.updateAllSelection(false)
            view?.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)
                ?.visibility = View.GONE
            view?.findViewById<View>(R.id.operation_button_empty_view)?.visibility = View.GONE
            view?.findViewById<JFSearchView>(R.id.search_view)?.run {
                isEnabled = true
            }
        }
    }

    private fun updateOptionsMenu() {
        (activity as AppCompatActivity).invalidateOptionsMenu()
    }

    /**
     * Returns true to consume the back press only while in multi-select mode. That press clears
     * the selection, leaves the mode and restores the drawer icon. Otherwise it returns false so
     * the caller handles back.
     */
    override fun onBackButtonClicked(): Boolean {
        if (viewModel.inMultiSelectMode.value == true) {
            viewModel.updateAllSelection(false)
            viewModel.inMultiSelectMode.value = false
            updateOptionsMenu()
            updateDrawerMenuIcon(true)
            return true
        }
        return false
    }

    /**
     * True sets the drawer menu icon. False sets the back arrow used during multi-select.
     */
    private fun updateDrawerMenuIcon(enable: Boolean) {
        val activity = activity as AppCompatActivity
        if (enable) {
            val drawable = IconDrawable(activity, ActiveFontIcons.ic_menu)
                .colorRes(android.R.color.white)
                .actionBarSize()
            activity.supportActionBar?.setHomeAsUpIndicator(drawable)
        } else {
            activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.arrow_back)
        }
    }

    private fun observeUpdateReviewStatus() {
        // requireView is used directly, which works because the observer is tied to
        // viewLifecycleOwner and only fires while the view exists. While inProgress is true, the
        // overlay shows and the whole window ignores touches.
        viewModel.inProgress.observe(viewLifecycleOwner, { inProgress ->
            val progressView = requireView().findViewById<FrameLayout>(R.id.progressBar)
            progressView.visibility = if (inProgress) View.VISIBLE else View.GONE
            enableUserInteraction(!inProgress)
        })

        viewModel.onUpdateReviewStatusFinished.observe(viewLifecycleOwner, { successInfo ->
            when {
                // userAction is compared with ReviewStatus ordinals. Approved and Reviewed share
                // the check icon and green color, Denied gets the block icon and red. Any other
                // value shows nothing.
                viewModel.userAction == ReviewStatus.Approved.ordinal -> {
                    handlerActionSuccess(
                        successInfo,
                        getString(R.string.approved),
                        R.string.ic_check_r,
                        R.color.JFToastGreen
                    )
                }
                viewModel.userAction == ReviewStatus.Denied.ordinal -> {
                    handlerActionSuccess(
                        successInfo,
                        getString(R.string.denied),
                        R.string.ic_block,
                        R.color.JFToastRed
                    )
                }
                viewModel.userAction == ReviewStatus.Reviewed.ordinal -> {
                    handlerActionSuccess(
                        successInfo,
                        getString(R.string.reviewed),
                        R.string.ic_check_r,
                        R.color.JFToastGreen
                    )
                }
            }
        })
    }

    /**
     * FLAG_NOT_TOUCHABLE applies to the whole activity window, not just this fragment. Passing the
     * flag as both value and mask changes only that bit.
     */
    private fun enableUserInteraction(enable: Boolean) {
        val activity = activity as AppCompatActivity
        if (enable) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    /**
     * A null successInfo shows the generic try-again alert. isSuccess true shows the checked
     * message and schedules the delayed reload. False or null isSuccess shows an alert with the
     * returned message.
     */
    private fun handlerActionSuccess(
        successInfo: BaseModels.SuccessInfoModel?,
        message: String,
        msgIcon: Int,
        msgColor: Int
    ) {
        successInfo?.let { info ->
            val activity = activity as AppCompatActivity
            if (info.isSuccess == true) {
                JFPrompt.showCheckedMessage(
                    activity,
                    message,
                    msgIcon,
                    msgColor
                )
                refreshList()
            } else {
                JFPrompt.showAlert(
                    activity,
                    successInfo.message,
                    activity.getString(R.string.failed),
                    Pair(
                        activity.getString(R.string.ok),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        })
                )
            }
        } ?: run {
            showCommonActionFailedAlert()
        }
    }

    private fun showCommonActionFailedAlert() {
        val activity = activity as AppCompatActivity
        JFPrompt.showAlert(
            activity,
            activity.getString(R.string.try_again_later),
            activity.getString(R.string.failed),
            Pair(
                activity.getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                })
        )
    }

    private fun refreshList() {
        // Touches stay blocked until refreshRunnable runs 3500 ms later and re-enables them before
        // reloading. onDestroyView cancels the runnable and clears the block if the view goes
        // first.
        enableUserInteraction(false)
        refreshHandler.postDelayed(refreshRunnable, refreshDelayTimeMS)
    }
}
