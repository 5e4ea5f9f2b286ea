/*
 * Shows one user's tickets for a sport event in two pager tabs, information and history, driven by
 * a UserDordeTraViewModel. onCreate runs a fixed chain: read the ids from the intent and build the
 * view model, inflate the layout, set up the tabs, register LiveData observers, then start the
 * first detail load. The view model's refreshing, loading and result streams drive the UI. They
 * control a skeleton placeholder, a progress overlay that blocks touches, toasts and alert
 * dialogs, and the state of the add-ticket menu item. Successful add or revoke results trigger
 * fresh loads, so the screen stays in step with the server.
 */
package jumpforward.feature.dordetra.views.edittickets

import androidx.viewpager2.adapter.FragmentStateAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.download.ApiHelper
import com.astuetz.PagerSlidingTabStrip
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import app.dordetra.data.DordeTraUserApi
import app.dialogs.DialogHelper
import app.fonts.FontLoader
import dordetra.edit.TicketDetailInfoFragment
import dordetra.edit.TicketsHistoryFragment
import jumpforward.feature.dordetra.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import kotlin.properties.Delegates
import app.dordetra.network.DordeTraApiService
import domain.AssignTicketUseCase
import domain.GetTransferUserListUseCase
import domain.GetUserDordeTraDetailUseCase
import domain.GetUserDordeTraHistoryUseCase
import domain.GetUserDordeTraUseCase
import domain.ReleaseOrRemoveTicketUseCase
import domain.RevokeUserTicketsUseCase
import domain.TransferTicketUseCase
import androidx.core.content.ContextCompat
import dordetra.viewmodel.DordeTraViewModelFactoryImpl
import dordetra.viewmodel.UserDordeTraViewModel

/**
 * Pressing the home button sets result code 100 only when the view model reports no assignment
 * change.
 */
class TicketsDetailActivity : JFBaseActivity() {

    /**
     * Tab constants are pager positions and must match the branches in
     * TabViewAdapter.createFragment.
     */
    companion object {
        const val TAB_INFORMATION = 0
        const val TAB_HISTORY = 1

        /**
         * Intent extra keys are read as Long values in initViewModel. A missing extra falls back
         * to noId.
         */
        const val EXTRA_USER_ID = "UserId"
        const val EXTRA_SPORT_EVENT_ID = "SportEventId"
        const val EXTRA_SPORT_ID = "SportId"
    }

    private lateinit var ticketsContentView: CoordinatorLayout
    private lateinit var pagerView: ViewPager2
    private lateinit var tabsView: PagerSlidingTabStrip
    private lateinit var progress: LinearLayout
    private lateinit var viewModel: UserDordeTraViewModel
    private lateinit var tabViewAdapter: TabViewAdapter
    private lateinit var tabViewsTitle: Array<String>
    /**
     * Replaced on every setSkeletonVisible(true, ...) call, so only the most recently bound
     * skeleton can be hidden.
     */
    private var skeletonScreen: ViewSkeletonScreen? = null
    /**
     * Never reassigned here, so the pager always opens on the information tab.
     */
    private var currentTab: Int = TAB_INFORMATION
    /**
     * Sentinel for an absent id extra. loadInitialData skips loading when the event or user id
     * equals it.
     */
    private val noId: Long = -1

    /**
     * notNull delegates throw IllegalStateException if read before initViewModel assigns them.
     */
    private var eventId: Long by Delegates.notNull()
    private var userId: Long by Delegates.notNull()
    private var sportId: Long by Delegates.notNull()

    /**
     * Order matters. initTabs uses pagerView from initViews, and its page callback uses the view
     * model. loadInitialData needs the ids, the skeleton target view and the observers to be
     * ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initViews()
        initTabs()
        initObservers()
        loadInitialData()
    }

    /**
     * Inflates the add_ticket item. Its visibility and enabled state are set in
     * onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_comp_ticket_tickets_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Reruns whenever the refreshing observer calls invalidateOptionsMenu. If refreshing has no
     * value yet, the item keeps its inflated state. For example, with refreshing false, a non-null
     * ticketDetail and loading false, the item is visible and enabled. A null ticketDetail
     * disables it.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        viewModel.refreshing.value?.let { isRefreshing ->
            menu?.findItem(R.id.add_ticket)?.run {
                isVisible = !isRefreshing
                val enabled = !(
                    viewModel.ticketDetail.value == null ||
                        viewModel.loading.value == true ||
                        viewModel.loading.value == true
                    )
                if (!enabled) {
                    isEnabled = false
                    // The span covers the whole title, from index 0 to its length, with the
                    // disabled colour.
                    val spannableString = SpannableString(title.toString())
                    spannableString.setSpan(
                        ForegroundColorSpan(getColor(R.color.JFMenuItemDisabled)),
                        0,
                        spannableString.length,
                        0
                    )
                    title = spannableString
                } else {
                    isEnabled = true
                }
            }
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Both branches still fall through to super. add_ticket only asks the view model to add. The
     * outcome arrives later through addTicketResult.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (!viewModel.assignedChanged) {
                    setResult(100)
                }

                finish()
            }
            R.id.add_ticket -> {
                viewModel.addTicket()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Missing extras become -1. One API service and user API instance are shared by all eight use
     * cases, which go to the factory together with the ids. ViewModelProvider reuses an existing
     * view model for this activity, so the factory is only used when none exists yet.
     */
    private fun initViewModel() {
        eventId = intent.getLongExtra(EXTRA_SPORT_EVENT_ID, noId)
        userId = intent.getLongExtra(EXTRA_USER_ID, noId)
        sportId = intent.getLongExtra(EXTRA_SPORT_ID, noId)

        val dordeTraApiService = DordeTraApiService(this, ApiHelper())
        val dordeTraUserApi = DordeTraUserApi(dordeTraApiService)

        val userDordeTraDetailUseCase = GetUserDordeTraDetailUseCase(dordeTraUserApi)
        val userDordeTraHistoryUseCase = GetUserDordeTraHistoryUseCase(dordeTraUserApi)
        val getUserDordeTraUseCase = GetUserDordeTraUseCase(dordeTraUserApi)
        val revokeUserTicketsUseCase = RevokeUserTicketsUseCase(dordeTraUserApi)
        val releaseOrRemoveTicketUseCase = ReleaseOrRemoveTicketUseCase(dordeTraUserApi)
        val transferUserListUseCase = GetTransferUserListUseCase(dordeTraUserApi)
        val transferTicketUseCase = TransferTicketUseCase(dordeTraUserApi)
        val assignTicketsUseCase = AssignTicketUseCase(dordeTraUserApi)

        val dordeTraViewModelFactory = DordeTraViewModelFactoryImpl(
            eventId,
            userId,
            sportId,
            userDordeTraDetailUseCase,
            userDordeTraHistoryUseCase,
            getUserDordeTraUseCase,
            revokeUserTicketsUseCase,
            releaseOrRemoveTicketUseCase,
            transferUserListUseCase,
            transferTicketUseCase,
            assignTicketsUseCase
        )
        viewModel = ViewModelProvider(this, dordeTraViewModelFactory).get(
            UserDordeTraViewModel::class.java
        )
    }

    /**
     * setContentView must run before any findViewById call below, or the lookups fail.
     */
    private fun initViews() {
        setContentView(R.layout.activity_edit_tickets_tickets_detail)

        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.tickets_title))

        ticketsContentView = findViewById(R.id.tickets_content_view)
        pagerView = findViewById(R.id.pager_view)
        tabsView = findViewById(R.id.tabs_view)
        progress = findViewById(R.id.progress)
    }

    /**
     * Loads only when both event and user ids are present; sportId is not checked. With ids, a
     * shimmering skeleton shows and refreshing becomes true, which hides the add item until the
     * load callback clears it. Without ids, a static skeleton stays up and nothing is requested.
     */
    private fun loadInitialData() {
        if (eventId != noId && userId != noId) {
            setSkeletonVisible(true, true)
            viewModel.refreshing.value = true

            viewModel.loadDetailData {
                viewModel.refreshing.value = false
            }
        } else {
            setSkeletonVisible(true, false)
        }
    }

    /**
     * The titles array sets the page count (two) through getItemCount. Using its size as
     * offscreenPageLimit keeps both pages alive.
     */
    private fun initTabs() {
        tabViewsTitle = arrayOf(
            getString(R.string.tickets_tab_title_information),
            getString(R.string.tickets_tab_title_history)
        )

        tabViewAdapter = TabViewAdapter(
            supportFragmentManager,
            lifecycle
        )

        pagerView.apply {
            offscreenPageLimit = tabViewsTitle.size
            adapter = tabViewAdapter
            // Swiping is disabled, so pages change only through the tab strip.
            isUserInputEnabled = false
        }

        tabsView.apply {
            shouldExpand = true
            setAllCaps(false)
            textColor = ContextCompat.getColor(this@TicketsDetailActivity, R.color.dark_gray)
            underlineColor = ContextCompat.getColor(this@TicketsDetailActivity, R.color.JFDividerGray)
            indicatorColor = ContextCompat.getColor(this@TicketsDetailActivity, R.color.JFBlue)
            dividerColor = ContextCompat.getColor(this@TicketsDetailActivity, R.color.JFWhite)
            // Converts dp to pixels for the current density. At density 2.0, the 1dp underline
            // becomes 2px and the 2dp indicator becomes 4px.
            underlineHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                resources.displayMetrics
            ).toInt()
            indicatorHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                resources.displayMetrics
            ).toInt()
            setViewPager(pagerView)
            delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Selecting any tab sets canTransfer to true. The history tab starts a history
                // load and marks refreshing, which hides the add item. Any other tab clears
                // refreshing.
                override fun onPageSelected(position: Int) {
                    viewModel.canTransfer.value = true

                    if (position != TAB_HISTORY) {
                        viewModel.refreshing.value = false
                    } else {
                        viewModel.loadHistoryData()
                        viewModel.refreshing.value = true
                    }
                }
            }
            setTypeface(FontLoader.loadFont(this@TicketsDetailActivity, R.font.poppins_regular), 0)
        }

        // Selects the starting page without animation.
        pagerView.setCurrentItem(currentTab, false)
    }

    /**
     * Observers use this activity as lifecycle owner, so they only deliver while it is active and
     * are removed on destroy.
     */
    private fun initObservers() {
        observeNetworkStatus()
        observeOptionsMenu()
        observeLoading()
        observeTicketAdded()
        observeTicketRevoked()
    }

    /**
     * A null status counts as failure, and so does success == false. On failure, the skeleton is
     * first hidden and then rebound without shimmer, and the offline toast is shown.
     */
    private fun observeNetworkStatus() {
        viewModel.detailResult.observe(this) { networkStatus ->
            // A status without an explicit failure flag counts as success
            val status: Boolean = networkStatus != null && networkStatus.success != false
            setSkeletonVisible(false, false)
            if (!status) {
                setSkeletonVisible(true, false)
                Toast.makeText(
                    this@TicketsDetailActivity,
                    getString(R.string.network_is_offline),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * A null result or success == false goes to showNetworkError. Otherwise a green toast confirms
     * the add, and detail data reloads without a callback, so refreshing is left unchanged.
     */
    private fun observeTicketAdded() {
        viewModel.addTicketResult.observe(this) { added ->
            if (added == null || added.success == false) {
                showNetworkError(added)
            } else {
                DialogHelper.showToast(
                    this,
                    getString(R.string.tickets_ticket_added),
                    R.string.ic_check_r,
                    R.color.JFToastGreen,
                    0
                )

                viewModel.loadDetailData()
            }
        }
    }

    /**
     * The pair's first value tells revoke (true) from un-revoke, and its second value carries the
     * status. A null pair or null status is ignored.
     */
    private fun observeTicketRevoked() {
        viewModel.revokeResult.observe(this) { revoked ->
            val info = revoked?.second
            if (info == null) {
                return@observe
            }
            if (info.success != false) {
                val revokeMessage = if (revoked?.first == true) {
                    getString(R.string.user_tickets_revoked)
                } else {
                    getString(R.string.user_tickets_un_revoked)
                }

                DialogHelper.showToast(
                    this,
                    revokeMessage,
                    R.string.ic_check_r,
                    R.color.JFToastGreen,
                    0
                )

                // After success, both tabs' data reload and refreshing is cleared, so the add item
                // can reappear.
                viewModel.loadDetailData()
                viewModel.loadHistoryData()
                viewModel.refreshing.value = false
            } else {
                showNetworkError(info)
            }
        }
    }

    /**
     * While loading is true, the progress overlay shows and the window ignores touches. False
     * restores both.
     */
    private fun observeLoading() {
        viewModel.loading.observe(this) { status ->
            progress.visibility = if (status) View.VISIBLE else View.GONE
            setTouchEnabled(!status)
        }
    }

    private fun observeOptionsMenu() {
        viewModel.refreshing.observe(this) { invalidateOptionsMenu() }
    }

    /**
     * setFlags with the same flag as mask changes only the FLAG_NOT_TOUCHABLE bit and leaves the
     * other window flags as they are.
     */
    private fun setTouchEnabled(enabled: Boolean) {
        if (enabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
    }

    /**
     * Showing binds a new skeleton over ticketsContentView, using the placeholder layout and a
     * 1000 ms shimmer cycle when shimmer is true. Hiding affects only the last skeleton stored.
     */
    private fun setSkeletonVisible(visible: Boolean, shimmer: Boolean) {
        if (visible) {
            skeletonScreen = Skeleton.bind(ticketsContentView)
                .load(R.layout.activity_edit_tickets_tickets_detail_skeleton)
                .duration(1000)
                .shimmer(shimmer)
                .color(R.color.JFShimmer)
                .show()
        } else {
            skeletonScreen?.hide()
        }
    }

    /**
     * Always shows the offline toast. A null status then adds a generic try-again alert, and
     * isSuccess == false adds an alert with the status message. Any other status gets only the
     * toast.
     */
    private fun showNetworkError(networkStatus: BaseModels.SuccessInfo?) {
        Toast.makeText(
            this@TicketsDetailActivity,
            getString(R.string.network_is_offline),
            Toast.LENGTH_LONG
        ).show()

        if (networkStatus == null) {
            DialogHelper.showAlert(
                this@TicketsDetailActivity,
                getString(R.string.try_again_later),
                getString(R.string.failed),
                Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                    run {
                        dialog.dismiss()
                    }
                })
            )
        } else if (networkStatus.isSuccess == false) {
            DialogHelper.showAlert(
                this@TicketsDetailActivity,
                networkStatus.message,
                getString(R.string.failed),
                Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ ->
                    run {
                        dialog.dismiss()
                    }
                })
            )
        }
    }

    /**
     * Declared inner so it can read the activity's tabViewsTitle. FragmentStateAdapter creates the
     * page fragments on demand through the activity's fragment manager and lifecycle.
     */
    inner class TabViewAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fragmentManager, lifecycle), PagerSlidingTabStrip.PageTitleProvider {

        override fun getItemCount(): Int {
            return tabViewsTitle.size
        }

        /**
         * Any position other than the two tab constants gets an empty Fragment.
         */
        override fun createFragment(position: Int): Fragment {
            when (position) {
                TAB_INFORMATION -> {
                    return TicketDetailInfoFragment()
                }

                TAB_HISTORY -> {
                    return TicketsHistoryFragment()
                }
            }

            return Fragment()
        }

        /**
         * The tab strip reads titles from the same array that sets the item count, so every
         * requested position is in range.
         */
        override fun getPageTitle(position: Int): String {
            return tabViewsTitle[position]
        }
    }
}
