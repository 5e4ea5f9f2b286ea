/*
 * Shows a list of guests to review, with an empty view, a progress overlay, a group of action
 * buttons and a selection mode, all driven by a WelnoRioViewModel. The lifecycle methods run in a
 * fixed order: onCreate builds the view model, onCreateView binds the views that need it, and
 * onViewCreated adds the menu, attaches LiveData observers, starts the first load and registers
 * the result launchers. Selection mode is stored in the view model's selectionChanged and controls
 * which menu items show, the navigation icon and the action buttons; Back leaves selection mode.
 * After a successful action the screen shows a toast, ignores touches for a fixed delay, then
 * reloads. The detail and watchlist screens trigger a reload only when they return the result
 * codes this fragment checks for.
 */
package jumpforward.feature.dordetra.views.welnorio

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.joanzapata.iconify.IconDrawable
import app.dialogs.DialogHelper
import app.download.ApiHelper
import app.dordetra.network.CompTicketGuestsApi
import app.dordetra.data.WelnoRioApi
import app.form.MenuItemType
import session.SessionStore
import dordetra.viewmodel.GuestApprovalViewModelFactory
import dordetra.viewmodel.WelnoRioViewModel
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.GuestItem
import jumpforward.feature.dordetra.domain.models.ListItem
import jumpforward.feature.dordetra.domain.models.ReviewStatus
import jumpforward.feature.dordetra.views.common.DordeTraButtonsGroupView
import jumpforward.feature.dordetra.views.watchlist.WatchlistMatchesActivity
import jumpforward.foundation.network.data.BaseModels
import optionsdialog.OptionsPicker
import domain.FetchGuestPersonsUseCase
import domain.FetchMatchedGuestsSummaryUseCase
import domain.ReviewGuestInfoUseCase
import domain.UpdateGuestListUseCase
import app.dialog.IconGlyph
import vx.FormActionHandler

/**
 * The listener is kept only in optionsChangeListener and is not written to the arguments, so an
 * instance built with the default null gives the title picker no listener.
 */
class WelnoRioFragment(listener: OptionsPicker.OnChangeListener<MenuItemType>? = null) :
    Fragment(), FormActionHandler {

    /**
     * The title and options are stored in the arguments, with the options as a Gson JSON string;
     * the lazy optionsItems parses that string back with a TypeToken so the generic element type
     * is kept.
     */
    constructor(mainTitle: String, titleOptions: MutableList<OptionsPicker.OptionsItem<MenuItemType>>,
                listener: OptionsPicker.OnChangeListener<MenuItemType>) : this(listener) {
        arguments = Bundle().apply {
            putString(MAIN_TITLE_KEY, mainTitle)
            putString(TITLE_OPTIONS_KEY, Gson().toJson(titleOptions))
        }
    }

    /**
     * Hidden in bindViews and shown only in selection mode; operationButtonEmptyView is shown and
     * hidden together with it.
     */
    private lateinit var operationButtonView: DordeTraButtonsGroupView
    private lateinit var operationButtonEmptyView: View

    private lateinit var scrollView: NestedScrollView
    private lateinit var emptyView: LinearLayout
    private lateinit var progressBar: FrameLayout

    /**
     * Both launchers are registered in onViewCreated and must exist before onGuestItemClicked or
     * the watchlist observer calls launch.
     */
    private lateinit var welnoRioLauncher: ActivityResultLauncher<Intent>
    private lateinit var watchListLauncher: ActivityResultLauncher<Intent>

    private var titleSelector: OptionsPicker<MenuItemType>? = null
    private lateinit var viewModel: WelnoRioViewModel

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var guestsListHeader: FragmentContainerView
    private lateinit var welnoRioListView: WelnoRioListView

    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // title and options.
    private val mainTitle by lazy { requireArguments().getString(MAIN_TITLE_KEY).orEmpty() }
    private val optionsItems: MutableList<OptionsPicker.OptionsItem<MenuItemType>> by lazy {
        Gson().fromJson(requireArguments().getString(TITLE_OPTIONS_KEY), object : TypeToken<MutableList<OptionsPicker.OptionsItem<MenuItemType>>>() {}.type)
    }
    private val optionsChangeListener: OptionsPicker.OnChangeListener<MenuItemType>? = listener

    /**
     * Uses the main looper, so the delayed reset runs on the UI thread, where window flags and
     * view model calls are made.
     */
    private val flagResetHandler = Handler(Looper.getMainLooper())
    /**
     * The pending reset, or null when none is pending; scheduleFlagReset and onDestroyView use it
     * to cancel.
     */
    private var flagResetRunnable: Runnable? = null

    /**
     * Every observer is tied to the view lifecycle owner, so all of them detach when the view is
     * destroyed.
     */
    private fun setupObservers() {
        observeListState()
        observeActionBarState()
        observeExpandRequests()
        observeGuestItemClicks()
        observeSelectionState()
        observeProgress()
        observeWatchlistNavigation()
    }

    /**
     * Builds the chain api, then repository, then the four use cases, then the factory; the view
     * model is scoped to the host activity, not to this fragment.
     */
    private fun initViewModel() {
        val api = CompTicketGuestsApi(context, ApiHelper())
        val repo = WelnoRioApi(api)
        val fetchGuestsUseCase = FetchGuestPersonsUseCase(repo)
        val updateGuestListUseCase = UpdateGuestListUseCase(repo)
        val fetchMatchedGuestsSummary = FetchMatchedGuestsSummaryUseCase(repo)
        val reviewGuestUseCase = ReviewGuestInfoUseCase(repo)
        val activity = activity as AppCompatActivity
        // Clearing the activity's store calls onCleared on every ViewModel it holds, so get()
        // below always builds a new WelnoRioViewModel with the current admin flag instead of
        // reusing an earlier one. It must run before get(), and it also drops any other ViewModel
        // scoped to this activity.
        activity.viewModelStore.clear()
        // False when there is no current session info, because the null-safe call gives null and
        // null == true is false.
        val isAdmin = (SessionStore.currentInfo()?.isGuestsNeedToBeApproved == true)
        val factory = GuestApprovalViewModelFactory(activity,
            fetchMatchedGuestsSummary, fetchGuestsUseCase, updateGuestListUseCase,
            reviewGuestUseCase, isAdmin)
        viewModel = ViewModelProvider(activity, factory)
            .get(WelnoRioViewModel::class.java)
    }

    /**
     * Passing true clears FLAG_NOT_TOUCHABLE, so the window takes touches again; passing false
     * sets it, so the window ignores touches. Callers pass !loading while actions run and false
     * while the result toast shows.
     */
    private fun setInputBlocked(blocked: Boolean) {
        val activity = activity as AppCompatActivity
        if (blocked) {
            activity.window
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            return
        }

        activity.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Called from the selectionChanged observer with the new mode, so entering selection mode
     * rebuilds the buttons each time.
     */
    private fun setOperationButtonsVisible(visible: Boolean) {
        if (visible) {
            operationButtonView.visibility = View.VISIBLE
            val isAdmin = (SessionStore.currentInfo()?.isGuestsNeedToBeApproved == true)
            // Passes the inverse of the session's approval flag when building the buttons.
            val buttons = viewModel.buildActionButtons(!isAdmin)
            operationButtonView.bindButtons(buttons, viewModel)
            operationButtonEmptyView.visibility = View.VISIBLE
        } else {
            // Leaving selection mode also deselects all items, so no selection is kept for the
            // next time the mode starts.
            viewModel.selectAll(false)
            operationButtonView.visibility = View.GONE
            operationButtonEmptyView.visibility = View.GONE
        }
    }

    /**
     * A null info means no response and shows the generic try-again alert. Otherwise success ==
     * true shows the toast and starts the timed reset, and any other value shows the server
     * message in a failure dialog.
     */
    private fun showWelnoRioResult(
        info: BaseModels.SuccessInfo?,
        successMsg: String,
        iconRes: Int,
        colorRes: Int
    ) {
        if (info == null) {
            showLoadError()
            return
        }
        val activity = activity as AppCompatActivity

        // A null success falls into the error branch, the same as false.
        if (info.success == true) {
            DialogHelper.showToast(activity, successMsg, iconRes, colorRes)
            scheduleFlagReset()
        } else {
            showErrorDialog(info.message, activity)
        }
    }

    private fun showErrorDialog(message: String?, activity: AppCompatActivity) {
        DialogHelper.showAlert(
            activity,
            message,
            activity.getString(R.string.failed),
            Pair<String, DialogInterface.OnClickListener>(
                activity.getString(R.string.ok),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> dialog!!.dismiss() })
        )
    }

    private fun loadInitialData() {
        viewModel.loadData()
    }

    private fun registerActivityResultLaunchers() {
        welnoRioLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult ->
            onWelnoRioResult(result)
        }
        watchListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result: ActivityResult ->
            onWatchListResult(result)
        }
    }

    /**
     * Only result code 1 reloads, then scrolls to the top and expands the app bar so the refreshed
     * list starts in view.
     */
    private fun onWelnoRioResult(result: ActivityResult) {
        if (result.resultCode == 1) {
            viewModel.reload()
            scrollView.scrollTo(0, 0)
            appBarLayout.setExpanded(true)
        }
    }

    /**
     * Only result code 2 from the watchlist screen reloads the list; any other code leaves it
     * unchanged.
     */
    private fun onWatchListResult(result: ActivityResult) {
        if (result.resultCode == 2) {
            viewModel.reload()
        }
    }

    /**
     * setupToolbar runs first and reads the title and options from the arguments. createAdapter
     * needs the view model, which onCreate has already built.
     */
    private fun bindViews(view: View) {
        setupToolbar()

        appBarLayout = view.findViewById<AppBarLayout>(R.id.app_bar_layout)
        guestsListHeader = view.findViewById<FragmentContainerView>(R.id.guests_list_header)
        welnoRioListView = view.findViewById<WelnoRioListView>(R.id.guest_review_list_view)
        welnoRioListView.bind(viewModel.createAdapter(), viewModel)

        operationButtonView =
            view.findViewById<DordeTraButtonsGroupView>(R.id.operation_button_view)
        operationButtonView.visibility = View.GONE
        operationButtonEmptyView = view.findViewById<View>(R.id.operation_button_empty_view)

        scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        emptyView = view.findViewById<LinearLayout>(R.id.empty_view)
        progressBar = view.findViewById<FrameLayout>(R.id.progressBar)

    }

    /**
     * Two streams: the load result drives the loading state of the list, and listEmpty toggles the
     * empty view.
     */
    private fun observeListState() {
        viewModel.guestsResultInfo
            .observe(
                getViewLifecycleOwner()
            ) { info: BaseModels.SuccessInfo? -> onWelnoRioListState(info) }

        viewModel.listEmpty.observe(
            getViewLifecycleOwner()
        ) { empty: Boolean -> emptyView.setVisibility(if (empty) View.VISIBLE else View.GONE) }
    }

    private fun onWelnoRioListState(info: BaseModels.SuccessInfo?) {
        // A null info or success == false shows the offline toast; a null success counts as
        // loaded.
        if (info == null || info.success == false) {
            Toast.makeText(context, getString(R.string.network_is_offline), Toast.LENGTH_LONG)
                .show()
            welnoRioListView.setLoading(true, false)
        } else {
            welnoRioListView.setLoading(false, false)
        }
    }

    private fun observeGuestItemClicks() {
        viewModel.clickedItem
            .observe(
                getViewLifecycleOwner()
            ) { item: ListItem? -> onGuestItemClicked(item) }
    }

    /**
     * Taps are ignored in selection mode. The item must be a GuestItem, otherwise the cast throws,
     * and a null item throws too.
     */
    private fun onGuestItemClicked(item: ListItem?) {
        if (viewModel.selectionChanged.getValue() == true) return
        val guestItem = item as GuestItem
        val intent: Intent? = Intent(
            context,
            WelnoRioGuestDetailActivity::class.java
        )
        intent!!.putExtra("GuestId", guestItem.guestPersonId)
        // Built as first name, a space, then last name, for example "Ann Lee".
        intent.putExtra("GuestName", guestItem.firstName + " " + guestItem.lastName)
        intent.putExtra("CreatedOn", getString(R.string.guest_created_on, guestItem.createdDate))
        intent.putExtra("ReviewStatus", guestItem.reviewStatus)
        welnoRioLauncher.launch(intent)
    }

    /**
     * Reacts only when loading becomes true: it expands the app bar, shows the list's loading
     * state and scrolls to the top. A false value does nothing here.
     */
    private fun observeExpandRequests() {
        viewModel.loading
            .observe(
                getViewLifecycleOwner()
            ) { loading: Boolean ->
                if (loading) {
                    appBarLayout.setExpanded(true)
                    welnoRioListView.setLoading(true, true)
                    scrollView.scrollTo(0, 0)
                }
            }
    }

    private fun observeSelectionState() {
        // The value is ignored; any change only makes the menu prepare again.
        viewModel.showFilters.observe(
            getViewLifecycleOwner()
        ) { unused: Boolean -> invalidateMenu() }

        viewModel.selectionChanged.observe(
            getViewLifecycleOwner()
        ) { selectionOn: Boolean ->
            updateNavigationIcon(!selectionOn)
            invalidateMenu()
            setOperationButtonsVisible(selectionOn)
        }

        viewModel.selectedCount.observe(
            getViewLifecycleOwner()
        ) { count: Int? ->
            if (viewModel.selectionChanged.getValue() == true) operationButtonView.updateCounts(
                count!!
            )
            invalidateMenu()
        }
    }

    private fun observeProgress() {
        viewModel.actionLoading
            .observe(
                getViewLifecycleOwner()
            ) { loading: Boolean ->
                progressBar.setVisibility(if (loading) View.VISIBLE else View.GONE)
                // For example, loading true shows the overlay and calls setInputBlocked(false),
                // which sets FLAG_NOT_TOUCHABLE until loading turns false.
                setInputBlocked(!loading)
            }

        viewModel.actionResultInfo
            .observe(
                getViewLifecycleOwner()
            ) { info: BaseModels.SuccessInfo? ->
                val status = viewModel.reviewStatus
                if (status != null && status == ReviewStatus.Approved.ordinal) {
                    val msg = getString(R.string.approved)
                    showWelnoRioResult(info, msg, R.string.ic_check_r, R.color.JFToastGreen)
                } else if (status != null && status == ReviewStatus.Denied.ordinal) {
                    val msg = getString(R.string.denied)
                    showWelnoRioResult(info, msg, R.string.ic_block, R.color.JFToastRed)
                } else if (status != null && status == ReviewStatus.Reviewed.ordinal) {
                    val msg = getString(R.string.reviewed)
                    showWelnoRioResult(info, msg, R.string.ic_check_r, R.color.JFToastGreen)
                }
            }
    }

    private fun observeWatchlistNavigation() {
        viewModel.actionInProgress
            .observe(
                getViewLifecycleOwner()
            ) { isWatchlistNav: Boolean ->
                if (isWatchlistNav) {
                    val intent: Intent? = Intent(
                        getContext(),
                        WatchlistMatchesActivity::class.java
                    )
                    intent!!.putExtra("Filter", viewModel.filter)
                    intent.putExtra("WatchlistMatchesSummary", viewModel.matchedSummary)
                    watchListLauncher.launch(intent)
                }
            }
    }

    // Ignores touches while the result toast shows, then restores input and reloads the list.
    private fun scheduleFlagReset() {
        // Touches stop right away, while the toast is on screen.
        setInputBlocked(false)
        // Cancels any earlier pending reset so only one stays queued. Two successes one second
        // apart restore input 3500 ms after the second one.
        flagResetRunnable?.let { flagResetHandler.removeCallbacks(it) }
        val runnable = Runnable {
            flagResetRunnable = null
            // Restores touches before reloading, so the refreshed list can be used.
            setInputBlocked(true)
            viewModel.reload()
        }
        flagResetRunnable = runnable
        flagResetHandler.postDelayed(runnable, FLAG_RESET_DELAY_MS)
    }

    /**
     * Bound to the view lifecycle at RESUMED, so the items appear only while resumed and the
     * provider is removed when the view is destroyed.
     */
    private fun setupMenu() {
        requireActivity().addMenuProvider(object : MenuProvider {
            public override fun onPrepareMenu(menu: Menu) {
                // While filters show, all three selection items are hidden and the method returns
                // before the super call.
                val showingFilters = viewModel.showFilters.getValue() == true
                if (showingFilters) {
                    menu.findItem(R.id.select_all)?.setVisible(false)
                    menu.findItem(R.id.unselect_all)?.setVisible(false)
                    menu.findItem(R.id.multi_select)?.setVisible(false)
                    return
                }

                val selectionOn = viewModel.selectionChanged.getValue() == true
                if (selectionOn) {
                    val count = viewModel.selectedCount.getValue()
                    // Compares the posted selectedCount with countSelected() to choose between the
                    // select-all and unselect-all items.
                    val allSelected = count == viewModel.countSelected()
                    if (allSelected) {
                        menu.findItem(R.id.select_all)?.setVisible(false)
                        menu.findItem(R.id.unselect_all)?.setVisible(true)
                    } else {
                        menu.findItem(R.id.select_all)?.setVisible(true)
                        menu.findItem(R.id.unselect_all)?.setVisible(false)
                    }
                    menu.findItem(R.id.multi_select)?.setVisible(false)
                } else {
                    menu.findItem(R.id.select_all)?.setVisible(false)
                    menu.findItem(R.id.unselect_all)?.setVisible(false)
                    menu.findItem(R.id.multi_select)?.setVisible(true)
                }

                super.onPrepareMenu(menu)
            }

            // Unknown items return false so other handlers, such as the activity's home button,
            // still receive them.
            public override fun onMenuItemSelected(item: MenuItem): Boolean {
                var handled = true
                if (item.getItemId() == R.id.multi_select) {
                    // Setting true triggers the selectionChanged observer, which swaps the icon
                    // and shows the buttons.
                    viewModel.selectionChanged.setValue(true)
                    invalidateMenu()
                } else if (item.getItemId() == R.id.select_all) viewModel.selectAll(true) else if (item.getItemId() == R.id.unselect_all) viewModel.selectAll(
                    false
                )
                else handled = false

                return handled
            }

            public override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.menu_comp_ticket_request, menu)
                // The multi-select item gets a white glyph sized for the action bar instead of the
                // icon from the menu resource.
                menu.findItem(R.id.multi_select)?.setIcon(
                    IconDrawable(activity, IconGlyph.ic_multi_select).colorRes(
                        android.R.color.white
                    ).actionBarSize()
                )
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setupToolbar() {
        val activity = activity as AppCompatActivity
        // The picker is built from the title and options stored in the arguments, and any change
        // goes to the listener passed to the constructor.
        titleSelector =
            OptionsPicker<MenuItemType>(
                activity,
                mainTitle,
                null,
                optionsItems,
                optionsChangeListener
            )
        val actionBar = activity.getSupportActionBar()
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true)
    }

    private fun showLoadError() {
        val activity = activity as AppCompatActivity
        DialogHelper.showAlert(
            activity,
            activity.getString(R.string.try_again_later),
            activity.getString(R.string.failed),
            Pair<String, DialogInterface.OnClickListener>(
                activity.getString(R.string.ok),
                DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> dialog!!.dismiss() })
        )
    }

    /**
     * Passing true sets the white menu glyph; passing false sets the back-arrow drawable on the
     * activity's action bar.
     */
    private fun updateNavigationIcon(normal: Boolean) {
        val activity = activity as AppCompatActivity
        if (normal) {
            val icon = IconDrawable(
                activity,
                IconGlyph.ic_menu
            )
                .colorRes(android.R.color.white)
                .actionBarSize()
            activity.getSupportActionBar()?.setHomeAsUpIndicator(icon)
        } else activity.getSupportActionBar()?.setHomeAsUpIndicator(
            R.drawable.arrow_back
        )
    }

    private fun invalidateMenu() {
        val activity = activity as AppCompatActivity
        activity.invalidateOptionsMenu()
    }

    /**
     * Shows the support action bar while refreshing is true and hides it otherwise.
     */
    private fun observeActionBarState() {
        viewModel.refreshing
            .observe(
                getViewLifecycleOwner()
            ) { isRefreshing: Boolean ->
                val activity = activity as AppCompatActivity
                if (isRefreshing) activity.getSupportActionBar()?.show()
                else activity.getSupportActionBar()?.hide()
            }
    }

    /**
     * Back is consumed only in selection mode: it deselects all, ends the mode and restores the
     * icon. Returning false lets the caller handle Back as usual.
     */
    public override fun handleBackPressed(): Boolean {
        val selectionOn = viewModel.selectionChanged.getValue() == true

        if (selectionOn) {
            viewModel.selectAll(false)
            viewModel.selectionChanged.setValue(false)
            invalidateMenu()
            updateNavigationIcon(true)
            return true
        }
        return false
    }

    /**
     * The view model is created here so bindViews, called from onCreateView, can already use it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.comp_tickets_guest_review_fragment,
            container, false
        )
        bindViews(view)
        return view
    }

    public override fun onDestroyView() {
        // If a reset is still pending it will never run, so this cancels it and restores touches;
        // otherwise the window would keep ignoring touches after the view is gone.
        flagResetRunnable?.let {
            flagResetHandler.removeCallbacks(it)
            flagResetRunnable = null
            setInputBlocked(true)
        }
        super.onDestroyView()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The action bar belongs to the activity and outlives this fragment, so the menu glyph is
        // restored here.
        updateNavigationIcon(true)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The menu and observers are attached first, the first load starts after the observers are
        // in place, and the launchers are registered last.
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        setupObservers()
        loadInitialData()
        registerActivityResultLaunchers()
    }

    companion object {
        const val RESULT_GUEST_DETAIL_CHANGED: Int = 0
        const val RESULT_WATCHLIST_CHANGED: Int = 1
        /**
         * Milliseconds between the success toast and restoring touches and reloading the list.
         */
        private const val FLAG_RESET_DELAY_MS: Long = 3500
        /**
         * Bundle keys shared by the secondary constructor and the lazy readers of the title and
         * options.
         */
        private const val MAIN_TITLE_KEY = "main_title"
        private const val TITLE_OPTIONS_KEY = "title_options"
    }
}
