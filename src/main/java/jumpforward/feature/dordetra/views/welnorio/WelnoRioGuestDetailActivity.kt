/*
 * Shows one guest's detail screen: a header filled from intent extras and two tabs, guest info and
 * approval history, in a pager that only changes page through the tab strip. The fragments that
 * implement TabFragment are collected into tabFragments, and the exit and validity checks poll
 * that list. GuestInfoViewModel is built from use cases that share one WelnoRioApi. Its
 * custom-question flag drives whether the save menu item is enabled and how opaque it is, and
 * pressing save posts to its immediate-family flag. Back and Up both go through handleExit, which
 * asks for confirmation only when some tab reports changes.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.dordetra.data.WelnoRioApi
import app.dordetra.network.CompTicketGuestsApi
import app.download.ApiHelper
import app.dialogs.DialogHelper
import app.util.KeyboardUtils
import dordetra.viewmodel.GuestInfoViewModelFactory
import dordetra.viewmodel.GuestInfoViewModel
import com.astuetz.PagerSlidingTabStrip
import com.joanzapata.iconify.IconDrawable
import androidx.core.content.ContextCompat
import welnorio.ApprovalHistoryFragment
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.WelnoRioStatus
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFBaseActivity
import androidx.core.content.res.ResourcesCompat
import domain.FetchApprovalHistoryUseCase
import domain.FetchGuestInfoUseCase
import domain.RelationshipEligibility
import domain.ReviewGuestInfoByIdUseCase
import domain.ReviewGuestInfoUseCase
import domain.SaveGuestInfoUseCase
import domain.UpdateGuestListUseCase
import androidx.activity.OnBackPressedCallback
import app.dialog.IconGlyph

class WelnoRioGuestDetailActivity : JFBaseActivity() {

    /**
     * Assigned in onCreate after the views are bound, so code that reads it, such as
     * observeSaveEnabled, must run after that assignment.
     */
    private lateinit var viewModel: GuestInfoViewModel
    private lateinit var tabsView: PagerSlidingTabStrip
    private lateinit var pagerView: ViewPager2
    private lateinit var guestNameLabel: TextView
    private lateinit var guestCreatedLabel: TextView
    private lateinit var welnoRioStatusLabel: TextView
    private lateinit var welnoRioStatusIcon: ActiveIconView
    private lateinit var guestStatusView: LinearLayout

    private lateinit var tabViewAdapter: TabViewAdapter
    /**
     * Always 0 here, so setupViewPager opens on the guest info tab.
     */
    private var initialPage = 0
    /**
     * Stays null until onCreateOptionsMenu runs, so updates made before that are skipped.
     */
    private var saveMenuItem: MenuItem? = null

    // Track all tab fragments for save
    private val tabFragments = mutableListOf<TabFragment>()
    /**
     * Sets both the page count and each tab's title, indexed by pager position.
     */
    private val tabTitles = listOf("Guest info", "History")

    companion object {
        // These keys name the intent extras read in bindGuestInfo; the review status extra is read
        // as an Int.
        const val GUEST_ID_KEY = "GuestId"
        const val GUEST_NAME_KEY = "GuestName"
        const val CREATED_ON_KEY = "CreatedOn"
        const val REVIEW_STATUS_KEY = "ReviewStatus"
    }

    /**
     * Base interface for tab fragments that support save
     */
    interface TabFragment {
        /**
         * Check if all required fields are valid.
         * Returns true if valid, false otherwise.
         */
        fun isValid(): Boolean

        /**
         * Return true if this tab has unsaved changes.
         */
        fun hasChanges(): Boolean
    }

    /**
     * Icon alpha runs from 0 to 255, so 0x80 (128) is about half opacity and 0xFF is fully opaque.
     */
    private val disabledAlpha = 0x80
    private val enabledAlpha = 0xFF

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guest_review_guest_detail)
        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Guest detail"

        // The views must be bound before bindGuestInfo and setupViewPager use these lateinit
        // fields.
        bindViews()
        bindGuestInfo()
        setupViewPager()
        // Adds the fragments the manager already holds at this point, such as pages restored from
        // saved state, because createFragment only records the fragments it builds itself.
        tabFragments.addAll(supportFragmentManager.fragments.filterIsInstance<TabFragment>())

        val guestsApi = CompTicketGuestsApi(this, ApiHelper())
        val welnoRioApi = WelnoRioApi(guestsApi)
        val reviewGuestInfoById = ReviewGuestInfoByIdUseCase(welnoRioApi)
        val reviewGuestInfo = ReviewGuestInfoUseCase(welnoRioApi)
        val fetchGuestInfo = FetchGuestInfoUseCase(welnoRioApi)
        val saveGuestInfo = SaveGuestInfoUseCase(welnoRioApi)
        val relationshipEligibility = RelationshipEligibility()
        val fetchApprovalHistory = FetchApprovalHistoryUseCase(welnoRioApi)
        val updateGuestList = UpdateGuestListUseCase(welnoRioApi)
        val factory = GuestInfoViewModelFactory(
            reviewGuestInfoById,
            updateGuestList,
            saveGuestInfo,
            fetchGuestInfo,
            relationshipEligibility,
            fetchApprovalHistory,
            reviewGuestInfo
        )
        // Passing the activity as owner keeps the same view model across configuration changes.
        viewModel = ViewModelProvider(this, factory).get(GuestInfoViewModel::class.java)

        // Observe save button enabled state
        observeSaveEnabled()

        // The callback is created enabled, so system back never closes the screen directly and
        // always goes through handleExit.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleExit()
            }
        })
    }

    private fun bindViews() {
        tabsView = findViewById(R.id.tabsView)
        pagerView = findViewById(R.id.pagerView)
        guestNameLabel = findViewById(R.id.guestNameLabel)
        guestCreatedLabel = findViewById(R.id.guestCreatedLabel)
        welnoRioStatusLabel = findViewById(R.id.welnoRioStatusLabel)
        welnoRioStatusIcon = findViewById(R.id.welnoRioStatusIcon)
        guestStatusView = findViewById(R.id.guestStatusView)
    }

    private fun bindGuestInfo() {
        guestNameLabel.text = intent?.getStringExtra(GUEST_NAME_KEY)
        guestCreatedLabel.text = intent?.getStringExtra(CREATED_ON_KEY)

        // When the extra is missing, the value defaults to 1, and the status whose value is 1 is
        // shown; a value that matches no WelnoRioStatus entry leaves the status label, icon and
        // background as the layout set them.
        val reviewStatusValue = intent?.getIntExtra(REVIEW_STATUS_KEY, 1) ?: 1
        val reviewStatus = WelnoRioStatus.entries.find { it.value == reviewStatusValue }
        reviewStatus?.let {
            welnoRioStatusLabel.text = getString(it.labelText)
            val style = it.style
            welnoRioStatusIcon.setIconAndColor(style.iconName, style.colorRes)
            welnoRioStatusLabel.setTextColor(resources.getColor(style.colorRes, null))
            guestStatusView.setBackgroundResource(style.bgRes)
        }
    }

    private fun setupViewPager() {
        tabViewAdapter = TabViewAdapter(supportFragmentManager, lifecycle)
        // With only two pages, a limit of 2 keeps both fragments alive, so the change and validity
        // checks can reach a tab the user is not viewing.
        pagerView.offscreenPageLimit = 2
        pagerView.adapter = tabViewAdapter
        pagerView.setUserInputEnabled(false) // Disable swipe, use tabs only

        // Setup tabs
        tabsView.setShouldExpand(true)
        tabsView.setAllCaps(false)
        tabsView.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        resources?.let {
            tabsView.setTextSize(it.getDimension(R.dimen.tabs_title_text_size).toInt())
        }
        tabsView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        tabsView.setUnderlineColor(ContextCompat.getColor(this, R.color.JFDividerGray))
        tabsView.setIndicatorColor(ContextCompat.getColor(this, R.color.JFBlue))
        tabsView.setDividerColor(ContextCompat.getColor(this, R.color.JFWhite))
        // Converts dp to pixels and truncates: at density 2.0 the underline is 2 px and the
        // indicator below is 4 px.
        tabsView.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, resources.displayMetrics).toInt())
        tabsView.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources.displayMetrics).toInt())
        tabsView.setViewPager(pagerView)

        // Only page selection matters here: the keyboard is hidden so it does not carry over from
        // the guest info form to another tab.
        tabsView.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(position: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                KeyboardUtils.hideKeyboard(this@WelnoRioGuestDetailActivity)
            }
        }

        val face = ResourcesCompat.getFont(this, R.font.poppins_regular)
        tabsView.setTypeface(face, 0)
        // Jumps to initialPage without animation before the first layout.
        pagerView.setCurrentItem(initialPage, false)
    }

    /**
     * Declared inner so that createFragment can add the fragments it builds to the activity's
     * tabFragments.
     */
    inner class TabViewAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle
    ) : androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle),
        PagerSlidingTabStrip.PageTitleProvider {

        /**
         * getItemCount limits positions to 0 and 1; any other position would get an empty plain
         * Fragment that is not tracked.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                0 -> WelnoRioGuestInfoFragment()  // Guest info tab
                1 -> ApprovalHistoryFragment()  // History tab
                else -> null
            }

            // Track fragments that implement TabFragment
            if (fragment is TabFragment) {
                tabFragments.add(fragment)
            }

            return fragment ?: Fragment()
        }

        override fun getPageTitle(position: Int): String {
            return tabTitles[position]
        }

        override fun getItemCount(): Int {
            return tabTitles.size
        }
    }

    /**
     * Observe the save enabled state and update menu item accordingly.
     */
    private fun observeSaveEnabled() {
        // Observing with the activity as lifecycle owner delivers updates only while the activity
        // is started and removes the observer when it is destroyed.
        viewModel.getCustomQuestionFlag().observe(this) { enabled ->
            updateSaveMenuItem(enabled)
        }
    }

    /**
     * Update save menu item enabled state
     */
    private fun updateSaveMenuItem(enabled: Boolean) {
        // Does nothing until the menu exists; onCreateOptionsMenu then applies the current flag
        // value.
        saveMenuItem?.isEnabled = enabled
        if (enabled) {
            saveMenuItem?.icon?.alpha = enabledAlpha
        } else {
            saveMenuItem?.icon?.alpha = disabledAlpha
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_comp_ticket_save_information, menu)
        saveMenuItem = menu?.findItem(R.id.action_save_request)
        saveMenuItem?.setIcon(
            IconDrawable(this@WelnoRioGuestDetailActivity, IconGlyph.ic_check_r)
                .colorRes(android.R.color.white)
                .actionBarSize()
        )

        // Set initial state from view model
        val enabled = viewModel.getCustomQuestionFlag().value ?: false
        // The LiveData may have no value yet, which the line above treats as disabled.
        updateSaveMenuItem(enabled)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation is consumed here so it follows the same exit path as back.
            android.R.id.home -> {
                handleExit()
                return true
            }
            // Save does not return early, so after requestSave the item still reaches
            // super.onOptionsItemSelected.
            R.id.action_save_request -> {
                requestSave()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handle exit/back button.
     * - If no changes: exit immediately
     * - If changes exist: show confirmation with "Discard" and "Save" buttons
     */
    private fun handleExit() {
        // Hides the keyboard first so it is not left over the dialog or the previous screen.
        KeyboardUtils.hideKeyboard(this)
        if (hasUnsavedChanges()) {
            // Changes detected - show confirmation
            DialogHelper.showDialog(
                context = this,
                title = resources.getString(R.string.confirm_leave),
                message = getString(R.string.comp_tickets_request_info_save_change_alert_title),
                pos = Pair (resources.getString(R.string.discard), DialogInterface.OnClickListener { d, _ ->
                    d.dismiss()
                    // The positive button, labelled Discard, closes the screen and drops the
                    // edits.
                    finish()
                }),
                neg = Pair ( resources.getString(R.string.save), DialogInterface.OnClickListener { d, _ ->
                    d.dismiss()
                    // Stay and go back to the first tab when a tab is invalid
                    if (!allTabsValid()) {
                        // The negative button, labelled Save, dismisses the dialog and keeps the
                        // screen open; if any tab is invalid, it scrolls to the guest info tab,
                        // where the fields are.
                        pagerView.setCurrentItem(0, true)
                    }
                })
            )
        } else {
            // No changes - exit immediately
            finish()
        }
    }

    /**
     * Returns true as soon as one tab reports changes; an empty list returns false, so the screen
     * closes without asking.
     */
    private fun hasUnsavedChanges(): Boolean {
        for (fragment in tabFragments) {
            if (fragment.hasChanges()) {
                return true
            }
        }
        return false
    }

    /**
     * Stops at the first invalid tab; an empty list counts as valid.
     */
    private fun allTabsValid(): Boolean {
        // Check all tabs for validity
        for (fragment in tabFragments) {
            if (!fragment.isValid()) {
                return false
            }
        }
        return true
    }

    private fun requestSave() {
        // postValue hands the value to the main thread asynchronously, so observers see it only
        // after this call returns, and several posts made before delivery arrive as the last one.
        viewModel.getImmediateFamilyFlag().postValue(true)
    }
}
