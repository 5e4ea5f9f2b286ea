/*
 * Shows a prospect's profile as a swipeable set of tabs with pull-to-refresh, a quick-jump tab
 * picker and an offline error view. On creation it wires one remote source per data area into a
 * repository or service, hands them all with session parameters to TortaRexFactory, and keeps the
 * resulting profile view model in ViewModelHolder keyed by the prospect id. It then binds views,
 * builds the pager, observes the view model's loading and success data, and starts the first fetch
 * with touch input blocked. Only the success observer re-enables touch, so every fetch path
 * disables input first and relies on that observer to lift it. A refresh reloads the profile and
 * also asks the current tab's own view model, taken from ViewModelHolder, to reload.
 */
package jumpforward.feature.tortarex.ui.profile

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.astuetz.PagerSlidingTabStrip
import com.google.android.material.appbar.AppBarLayout
import addfile.DocumentFragment
import addfile.DocumentListViewModel
import app.tortarex.api.AthleticRelatedRemoteSource
import app.tortarex.api.ComplianceOverallRemoteSource
import app.tortarex.api.ContactInfoRemoteSource
import app.tortarex.api.DocumentsRemoteSource
import app.tortarex.api.FamilyRemoteSource
import app.tortarex.api.MyJFApiImpl
import app.tortarex.api.OlympicEventApiImpl
import app.tortarex.api.TortaRexApiImpl
import app.tortarex.api.ProspectSchoolService
import app.tortarex.api.ProspectSiblingsService
import app.tortarex.api.QuestionnaireClubRemoteSource
import app.tortarex.api.RecruitHistoryApiImpl
import app.tortarex.api.RecruitNoteApiImpl
import app.tortarex.api.RecruitProfileApiImpl
import app.tortarex.api.WebLinksRemoteSource
import jalnetix.ProfileInformationViewModel
import app.compliance.TortaRexViewModel as ComplianceProfileVM
import app.contactform.ContactProfileViewModel
import app.download.ApiHelper
import prospect.profile.TortaRexFactory
import app.family.FamilyMemberViewModel
import app.fonts.FontLoader
import app.history.ProfileHistoryViewModel
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.tabs.quicktab.ProfileQuickTabView
import jumpforward.foundation.resources.widget.ActiveIconView
import jumpforward.foundation.resources.widget.JFBaseActivity
import tortarex.model.ComplianceItemData
import tortarex.model.TortaRexParams
import app.profile.list.TortaRexAdapter
import notes.NotesViewModel
import app.olympics.OlympicEventsViewModel
import androidx.activity.OnBackPressedCallback
import profile.TortaRexViewModel as ProfileTabViewModel
import qualaza.ProspectEvaluationViewModel
import app.prospect.remote.ComplianceService
import app.prospect.remote.OlympicEventService
import app.prospect.remote.ProspectAthleticRepository
import app.prospect.remote.ProspectClubRepository
import app.prospect.remote.ProspectContactInfoRepository
import app.prospect.remote.ProspectDocumentsRepository
import app.prospect.remote.ProspectFamilyRepository
import app.prospect.remote.ProspectHistoryRepository
import app.prospect.remote.ProspectMyJFRepository
import app.prospect.remote.ProspectNotesRepository
import app.prospect.remote.ProspectPersonalInfoService
import app.prospect.remote.TortaRexService
import app.prospect.remote.ProspectWebLinksService
import app.prospect.remote.RecruitSiblingsService
import app.prospect.remote.SchoolService
import app.preference.listener.TortaRexViewModel as SchoolTortaRexViewModel
import session.SessionStore
import app.profile.tabs.TortaRexPagerAdapter
import app.profile.tabs.TortaRexViewModel as ProspectProfileViewModel
import app.viewmodel.ViewModelHolder
import kotlin.math.abs

/**
 * Listens to app bar offsets so that collapsing the header can disable pull-to-refresh and swap
 * the title; the listener is attached only between onResume and onPause.
 */
class TortaRexActivity: JFBaseActivity(), AppBarLayout.OnOffsetChangedListener {

    private lateinit var tabStripLayout: LinearLayout
    private lateinit var quickTabBarLayout: LinearLayout
    private lateinit var quickTab: ProfileQuickTabView
    private lateinit var quickTabMenu: ActiveIconView
    private lateinit var closeQuickTab: ActiveIconView
    private lateinit var loadFailed: ConstraintLayout
    private lateinit var progressBar: FrameLayout
    private lateinit var documentActionsContainer: CoordinatorLayout
    private lateinit var headerCardView: FragmentContainerView

    /**
     * Null until initViewModel runs; every use goes through a safe call, so calls made before then
     * do nothing.
     */
    private var viewModel: ProspectProfileViewModel? = null
    /**
     * Null until initViewPager runs, in which case isPageAttached returns false and
     * navigateToTabRoute matches no tab.
     */
    private var pagerAdapter: TortaRexPagerAdapter? = null

    /**
     * Public so callers can use it, but reading it before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var profileViewPager: ViewPager2
    private lateinit var profileTab: PagerSlidingTabStrip


    /**
     * Reads the extra once and caches it; yields -1 when the extra is absent.
     */
    private val athleteIdLazy: Lazy<Long> = lazy {
        intent?.getLongExtra(ATHLETE_ID_KEY, -1L) ?: -1L
    }

    fun getAthleteId(): Long = athleteIdLazy.value

    /**
     * Must run after initViewModel: with a null viewModel the apply blocks are skipped and nothing
     * is observed.
     */
    private fun initViewModelObservers() {
        observeLoadingState()
        observeRefreshState()
    }

    private fun initSwipeRefresh() {

        swipeRefreshLayout.setColorSchemeResources(
            R.color.JFBlue, R.color.JFHeadshotGray,
            R.color.JFBlack, R.color.JFWhite
        )
        // A user pull goes through the same reload path as a programmatic refresh, so touch is
        // blocked until the success observer runs.
        swipeRefreshLayout.setOnRefreshListener {
            reloadProfile()
        }
    }

    /**
     * Each remote source gets this activity and its own ApiHelper, and each is wrapped once; the
     * factory arguments must follow the factory constructor's order.
     */
    private fun initViewModel(prospectId: Long) {

        val tortaRexApiImpl = TortaRexApiImpl(this, ApiHelper())
        val tortaRexService = TortaRexService(tortaRexApiImpl)
        val recruitMyJFApiImpl = MyJFApiImpl(this, ApiHelper())
        val recruitMyJFRepository = ProspectMyJFRepository(recruitMyJFApiImpl)
        val recruitNoteApiImpl = RecruitNoteApiImpl(this, ApiHelper())
        val recruitNoteRepository = ProspectNotesRepository(recruitNoteApiImpl)
        val recruitHistoryApiImpl = RecruitHistoryApiImpl(this, ApiHelper());
        val recruitHistoryRepository = ProspectHistoryRepository(recruitHistoryApiImpl)
        val recruitProfileApiImpl = RecruitProfileApiImpl(this, ApiHelper())
        val recruitProfileService = ProspectPersonalInfoService(recruitProfileApiImpl)
        val athleticRemoteSource = AthleticRelatedRemoteSource(this, ApiHelper())
        val athleticRepository = ProspectAthleticRepository(athleticRemoteSource)
        val contactInfoApiImpl = ContactInfoRemoteSource(this, ApiHelper())
        val contactInfoRepository = ProspectContactInfoRepository(contactInfoApiImpl)
        val webLinkApiImpl = WebLinksRemoteSource(this, ApiHelper())
        val webLinksService = ProspectWebLinksService(webLinkApiImpl)
        val familyRemoteSource = FamilyRemoteSource(this, ApiHelper())
        val familyRepository = ProspectFamilyRepository(familyRemoteSource)
        val siblingsApi = ProspectSiblingsService(this, ApiHelper())
        val recruitSiblingsService = RecruitSiblingsService(siblingsApi)
        val schoolApi = ProspectSchoolService(this, ApiHelper())
        val schoolService = SchoolService(schoolApi)
        val ClubRemoteSource = QuestionnaireClubRemoteSource(this, ApiHelper())
        val clubRepository = ProspectClubRepository(ClubRemoteSource)
        val olympicEventApiImpl = OlympicEventApiImpl(this, ApiHelper())
        val olympicEventService = OlympicEventService(olympicEventApiImpl)
        val documentsRepository = DocumentsRemoteSource(this, ApiHelper())
        val documentsApiImpl = ProspectDocumentsRepository(documentsRepository)
        val complianceOverallImpl = ComplianceOverallRemoteSource(this, ApiHelper())
        val complianceService = ComplianceService(complianceOverallImpl)
        // Combines the current session's hash key and sport id with the prospect id that every
        // request for this screen is scoped to.
        val profileParams = TortaRexParams(
            SessionHashKey = SessionStore.sessionHashKey.orEmpty(),
            SportID = SessionStore.sportId,
            RecruitId = prospectId
        )
        val factory = TortaRexFactory(
            this,
            tortaRexService,
            recruitMyJFRepository,
            recruitNoteRepository,
            recruitHistoryRepository,
            recruitProfileService,
            athleticRepository,
            contactInfoRepository,
            webLinksService,
            familyRepository,
            recruitSiblingsService,
            schoolService,
            clubRepository,
            olympicEventService,
            documentsApiImpl,
            complianceService,
            profileParams
        ).create()
        // Keyed by prospectId; onDestroy clears the holder's store, so view models do not outlive
        // this screen.
        val holder = ViewModelHolder.withProspect(
            prospectId,
            factory
        )
        viewModel = holder.get(ProspectProfileViewModel::class.java)
    }

    /**
     * The tab strip and the quick tab bar are mutually exclusive: with withQuickTab true the strip
     * is gone and the quick bar and picker are shown, and false reverses that.
     */
    private fun updateQuickTabVisibility(withQuickTab: Boolean, index: Int) {
        tabStripLayout.visibility = if (!withQuickTab) View.VISIBLE else View.GONE
        quickTabBarLayout.visibility = if (withQuickTab) View.VISIBLE else View.GONE
        quickTab.visibility = if (withQuickTab) View.VISIBLE else View.GONE
        // The adapter is only asked for the page when isNotesTab is true for index, and that page
        // gets setReady only if it is a DocumentFragment.
        if (isPageAttached(index)) {
            pagerAdapter?.getItem(index)?.let { fragment ->
                if (fragment is DocumentFragment) {
                    fragment.setReady(withQuickTab)
                }
            }
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore all touches; passing the flag as its own mask
     * changes only that bit and leaves the other window flags alone.
     */
    private fun setInputEnabled(enabled: Boolean) {
        if (enabled) window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        else window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Blocks touch before the first fetch; the success observer is what unblocks it.
     */
    private fun resetViewModelState() {
        setInputEnabled(false)
        viewModel?.fetchProfile()
    }

    /**
     * Missing extras default to -1, and profile access is granted only when a board id other than
     * -1 was passed.
     */
    private fun initViewPager() {

        val initialBoardId = intent.getLongExtra(BOARD_ID_KEY, -1L)
        val initialPositionId = intent.getLongExtra(POSITION_ID_KEY, -1L)
        val initialAthleteId = intent.getLongExtra(ATHLETE_ID_KEY, -1L)
        // The unchecked safe cast gives null when the extra is absent or not an array of pairs, so
        // the adapter must accept null card data.
        val initialJalneTixData = intent?.getSerializableExtra(ATHLETE_CARD_DATA_KEY) as? Array<Pair<String, String>>

        pagerAdapter = TortaRexPagerAdapter(
            this,
            supportFragmentManager, this.lifecycle,
            initialBoardId,
            initialPositionId,
            initialAthleteId,
            initialJalneTixData,
            hasProfileAccess = initialBoardId != -1L
        )

        profileViewPager.adapter = pagerAdapter

        // Only the page-selected event matters: the document actions container is visible only
        // while the selected page's label is the documents label.
        profileViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                val isDocuments = pagerAdapter?.getTabLabelRes(position) ==
                        R.string.label_documents
                documentActionsContainer.visibility =
                    if (isDocuments) View.VISIBLE else View.GONE
            }
        })

        profileTab.apply {
            apply {
                shouldExpand = false
                setAllCaps(false)
                textColor = getColor(R.color.dark_gray)
                dividerColor = getColor(R.color.JFWhite)
                indicatorColor = getColor(R.color.JFBlue)
                // Converts 20 dp to pixels for the current screen; at density 2.0 that is 40 px,
                // and toInt truncates any fraction.
                tabPaddingLeftRight = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        resources.displayMetrics
                    ).toInt()
                // A height of zero removes the full-width underline under the tabs, leaving only
                // the indicator under the selected tab.
                underlineHeight = 0
                // At density 2.625 the 3 dp indicator comes to 7.875, which toInt truncates to 7
                // px.
                indicatorHeight = TypedValue
                    .applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3f,
                        resources.displayMetrics
                    ).toInt()
                setTypeface(
                    FontLoader.loadFont(
                        this@TortaRexActivity,
                        R.font.poppins_semi_bold
                    ), Typeface.NORMAL
                )
                selectedTabTextColor = getColor(R.color.JFBlue)
                setTabTextSize(14)
            }
        }

        // Runs after the adapter has been assigned to the pager.
        profileTab.setViewPager(profileViewPager)
    }

    private fun initViews() {
        // Configured before setContentView; when the activity has no action bar the safe call
        // skips it.
        supportActionBar?.apply {
            elevation = 0f
            setTitle(getString(R.string.prospect_profile_title))
            setDisplayHomeAsUpEnabled(true)
        }
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_prospect_profile)
        setupEdgeToEdge(R.id.swipe_refresh_layout)

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        appBarLayout = findViewById(R.id.app_bar_layout)
        profileViewPager = findViewById(R.id.profile_view_pager)
        profileTab = findViewById(R.id.profile_tab)
        tabStripLayout = findViewById<LinearLayout>(R.id.tab_strip_layout)
        quickTabBarLayout = findViewById<LinearLayout>(R.id.quick_tab_bar_layout)
        quickTab = findViewById<ProfileQuickTabView>(R.id.quick_tab)
        quickTabMenu = findViewById<ActiveIconView>(R.id.quick_tab_menu)
        closeQuickTab = findViewById<ActiveIconView>(R.id.close_quick_tab)
        loadFailed = findViewById<ConstraintLayout>(R.id.load_failed)
        progressBar = findViewById<FrameLayout>(R.id.progress_bar)
        documentActionsContainer =
            findViewById(R.id.document_actions_container)
        headerCardView = findViewById(R.id.header_card_view)
    }

    /**
     * Gives false when the adapter does not exist yet.
     */
    private fun isPageAttached(position: Int): Boolean {
        return pagerAdapter?.isNotesTab(position) ?: false
    }

    /**
     * Each emission copies the prospect's sortKey into this activity's intent under
     * JF_DATA_ID_KEY, stops the spinner and re-enables touch. True hides the error view, false
     * shows it, and null leaves both as they are.
     */
    private fun observeRefreshState() {
        viewModel?.apply {
            success.observe(this@TortaRexActivity) { success ->
                intent?.putExtra(JF_DATA_ID_KEY, getProspectInfo()?.sortKey)

                swipeRefreshLayout.isRefreshing = false
                setInputEnabled(true)

                if (success == true) hideOfflineError()
                else if (success == false) showOfflineError()
            }
        }
    }

    /**
     * Shows the full-screen progress overlay only while loading is true.
     */
    private fun observeLoadingState() {

        viewModel?.apply {
            loading.observe(this@TortaRexActivity) { loading ->

                progressBar.visibility =
                    if (loading) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Blocks touch, reloads the profile view model, then refreshes whichever tab is on screen.
     */
    private fun reloadProfile() {

        setInputEnabled(enabled = false)
        viewModel?.reloadProfile()
        navigateToTabRoute()
    }

    /**
     * Posting defers the work to the view's message queue. Setting isRefreshing in code does not
     * fire the refresh listener, so reloadProfile is called directly to start the reload.
     */
    fun requestDeferredRefresh() {
        swipeRefreshLayout.post {
            swipeRefreshLayout.isRefreshing = true
            reloadProfile()
        }
    }

    /**
     * Reloads only the profile view model: touch is not blocked and the current tab is not asked
     * to refresh.
     */
    fun reloadProfileData() {
        viewModel?.reloadProfile()
    }

    /**
     * Tabs without a branch here get no refresh on pull-to-refresh. School and school/club share
     * SchoolTortaRexViewModel.
     */
    private fun navigateToTabRoute() {
        // Resolves the visible page to its label resource; each branch fetches that tab's view
        // model from ViewModelHolder.
        val currentTab = pagerAdapter?.getTabLabelRes(profileViewPager.currentItem)

        when (currentTab) {
            R.string.label_information ->
                ViewModelHolder.get(ProfileInformationViewModel::class.java).refreshIfNeeded(true)

            R.string.label_notes ->
                ViewModelHolder.get(NotesViewModel::class.java).loadNotes(true)

            R.string.label_profile_history ->
                ViewModelHolder.get(ProfileHistoryViewModel::class.java).loadFilters()

            R.string.label_documents ->
                ViewModelHolder.get(DocumentListViewModel::class.java).refresh()

            // Skipped when there is no prospect info or it has no sortKey, because the events
            // request needs that value as a Long id.
            R.string.label_olympic_events ->
                viewModel?.getProspectInfo()?.sortKey?.let {
                    ViewModelHolder.get(OlympicEventsViewModel::class.java)
                        .requestEvents(it.toLong(), true)
                }

            R.string.label_my_jf ->
                ViewModelHolder.get(TortaRexAdapter::class.java).refreshAll()

            R.string.label_profile ->
                ViewModelHolder.get(ProfileTabViewModel::class.java).refresh()

            R.string.label_contact_info ->
                ViewModelHolder.get(ContactProfileViewModel::class.java).loadAll()

            R.string.label_family ->
                ViewModelHolder.get(FamilyMemberViewModel::class.java).refreshFamily()

            R.string.label_school_club,
            R.string.label_school ->
                ViewModelHolder.get(SchoolTortaRexViewModel::class.java).refreshData()

            R.string.label_compliance ->
                ViewModelHolder.get(ComplianceProfileVM::class.java).loadCompliance()

            R.string.label_forms ->
                ViewModelHolder.get(ProspectEvaluationViewModel::class.java).postId()
        }
    }

    /**
     * The menu opens the picker with all tab titles and the current page marked; picking a page
     * smooth-scrolls to it and closes the picker.
     */
    private fun initQuickTabListeners() {
        quickTabMenu.setOnClickListener {
            val currentPosition = profileViewPager.currentItem

            pagerAdapter?.getTabTitles()?.apply {
                quickTab.setTabs(this, currentPosition) { position ->
                    profileViewPager.setCurrentItem(position, true)
                    // Passes the position captured when the picker opened, not the newly picked
                    // one, to the page readiness check.
                    updateQuickTabVisibility(false, currentPosition)
                }
            }
            // Shows the picker even when the adapter has no titles to give it.
            updateQuickTabVisibility(true, currentPosition)
        }
        closeQuickTab.setOnClickListener {
            updateQuickTabVisibility(false, profileViewPager.currentItem)
        }
    }

    /**
     * Hides the whole profile and shows the failure view; the toast repeats on every false
     * emission.
     */
    private fun showOfflineError() {
        appBarLayout.visibility = View.GONE
        profileViewPager.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
        Toast.makeText(
            this, getString(R.string.network_is_offline), Toast.LENGTH_LONG)
            .show()
    }

    private fun hideOfflineError() {
        appBarLayout.visibility = View.VISIBLE
        profileViewPager.visibility = View.VISIBLE
        loadFailed.visibility = View.GONE
    }

    /**
     * Order matters: the view model must exist before observers attach, views must be bound before
     * the pager is built, and the first fetch starts only once observers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel(getAthleteId())
        initViews()
        initViewPager()
        initViewModelObservers()
        resetViewModelState()
        initSwipeRefresh()
        initQuickTabListeners()

        // Back reports RESULT_OK only after the view model's initialized flag is set; otherwise
        // the activity's default result is left in place.
        onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewModel?.initialized == true) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        })
    }

    /**
     * Intent extra keys; JF_DATA_ID_KEY is written back into this activity's intent by the success
     * observer rather than read from it.
     */
    companion object COMPANION {
        const val ATHLETE_ID_KEY = "athlete_id"
        const val BOARD_ID_KEY = "board_id"
        const val POSITION_ID_KEY = "position_id"
        const val JF_DATA_ID_KEY = "jf_data_id"
        const val ATHLETE_CARD_DATA_KEY = "athlete_card_data"
    }

    /**
     * An offset of 0 means the app bar is fully expanded, and pull-to-refresh is allowed only
     * then.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        swipeRefreshLayout.isEnabled = verticalOffset == 0

        // With a header 300 px tall, an offset of -120 keeps the generic title, while -300 or
        // beyond switches to the prospect's name.
        if (abs(verticalOffset) < headerCardView.height) {
            supportActionBar?.setTitle(getString(R.string.prospect_profile_title))
        } else {
            // Header card scrolled out of view: show the prospect's name as the title
            viewModel?.getProspectInfo()?.let {
                // Title and subtitle are joined with one space; with no prospect info loaded yet
                // the title is left unchanged.
                supportActionBar?.setTitle(it.title + " " + it.subtitle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the removal in onPause, so offsets are only handled while the screen is in
        // the foreground.
        appBarLayout.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        appBarLayout.removeOnOffsetChangedListener(this)
    }

    /**
     * The up arrow follows the same result rule as back: RESULT_OK only when initialized is true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (viewModel?.initialized == true) {
                    setResult(Activity.RESULT_OK)
                }
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts no fetch; it only sets the flag that makes leaving the screen report RESULT_OK.
     */
    fun requestSilentRefresh() {
        viewModel?.initialized = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every view model held in the shared store, including the per-tab ones that
        // navigateToTabRoute looks up.
        ViewModelHolder.viewModelStore.clear()

    }

    /**
     * Returns null when the view model or its prospect info is not available.
     */
    fun getCurrentProfileInfo(): ComplianceItemData? {
        return viewModel?.getProspectInfo()?.section
    }
}
