/*
 * Shows the watchlist matches for one guest: a pager of matched watchlist people, a detail panel
 * for the person the view model publishes, and buttons to add that guest to the watchlist or
 * dismiss them. onCreate builds the view model, binds the views, registers the LiveData observers,
 * and then reads the intent extras and asks for the matches. A skeleton covers the screen until
 * matchesLiveData answers. Each page change re-highlights the fields that matched on that page. An
 * add or dismiss result shows a dialog, and a success finishes the screen with RESULT_DONE after a
 * delay. Scrolling the detail panel fades the button bar out, and it fades back in when scrolling
 * stops.
 */
package jumpforward.feature.dordetra.views.watchlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.dialogs.DialogHelper
import app.download.ApiHelper
import app.dordetra.network.CompTicketGuestsApi
import app.dordetra.data.WelnoRioApi

import dordetra.viewmodel.WatchlistMatchesViewModel
import dordetra.viewmodel.WatchlistMatchesViewModelFactory

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.CustomQuestion
import jumpforward.feature.dordetra.domain.models.MatchedFields
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.JFBaseActivity
import jumpforward.foundation.resources.widget.JFScrollView

import androidx.core.content.ContextCompat

import domain.DismissGuestOnMatchUseCase
import domain.FetchWatchlistMatchesDetailUseCase
import domain.ReviewGuestInfoByIdUseCase

/**
 * Implements JFScrollView.ScrollListener so the detail scroll view can tell this activity when
 * scrolling starts and stops.
 */
class WatchlistMatchesDetailActivity : JFBaseActivity(), JFScrollView.ScrollListener {

    companion object {
        /**
         * Keys for the intent extras. The two ids are read as Long with a default of 0, and the
         * people ids are read as a serializable ArrayList<Long>.
         */
        const val EXTRA_SPORT_ID = "SportId"
        const val EXTRA_COMP_TICKET_PERSON_ID = "CompTicketPersonId"
        const val EXTRA_WATCHLIST_PEOPLE_IDS = "WatchlistPeopleIds"

        const val RESULT_CHANGED = 1
        /**
         * Set only by scheduleFinish, after a successful add or dismiss.
         */
        const val RESULT_DONE = 2

    }

    private lateinit var viewModel: WatchlistMatchesViewModel

    private lateinit var matchesDetailLayout: ConstraintLayout
    private lateinit var watchlistPeopleViewPager: ViewPager2
    private lateinit var tabIndicator: TabLayout

    private lateinit var dordeTraPersonDetailView: JFScrollView
    private lateinit var operationButtonView: LinearLayout

    private lateinit var firstNameLabel: TextView
    private lateinit var lastNameLabel: TextView
    private lateinit var mobilePhoneLabel: TextView
    private lateinit var homePhoneLabel: TextView
    private lateinit var emailLabel: TextView
    private lateinit var sportsLabel: TextView
    private lateinit var approvalStatusLabel: TextView
    private lateinit var matchedPersonInfoContainer: LinearLayout
    // The container's fixed labels, ahead of the views each loaded person adds.
    private var fixedInfoViewCount = 0
    private lateinit var addToWatchlistButton: Button
    private lateinit var dismissButton: Button
    private lateinit var progressBar: FrameLayout

    /**
     * Holds the most recently shown skeleton, so hiding before any show does nothing.
     */
    private var skeletonScreen: SkeletonScreen? = null

    /**
     * Gives the user 3.5 s to read the success alert before the screen closes.
     */
    private val resultDelayMillis = 3500L

    /**
     * Filled in loadIntentExtras during onCreate; the button handlers unwrap both ids with !! and
     * rely on that.
     */
    private var sportId: Long? = null
    private var compTicketPersonId: Long? = null

    /**
     * initViews must run before loadIntentExtras, because the skeleton binds to
     * matchesDetailLayout, a lateinit property that would throw if read before assignment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        initViews()
        observeViewModel()
        loadIntentExtras()
    }

    /**
     * Up navigation closes the screen without calling setResult, so the caller never receives
     * RESULT_DONE this way.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * The button bar fades out while the detail panel scrolls, so it does not cover content.
     */
    override fun onScrollStarted() = hideOperationButton()

    override fun onScrollStopped()= showOperationButton()

    private fun initViewModel() {
        val api = CompTicketGuestsApi(this, ApiHelper())
        val reviewApi = WelnoRioApi(api)
        val useCase = FetchWatchlistMatchesDetailUseCase(reviewApi)
        val reviewUseCase = ReviewGuestInfoByIdUseCase(reviewApi)
        val dismissUseCase = DismissGuestOnMatchUseCase(reviewApi)

        // All three use cases share one WelnoRioApi instance.
        val factory = WatchlistMatchesViewModelFactory(this, useCase, reviewUseCase, dismissUseCase)
        // ViewModelProvider keyed on this activity returns the same view model across
        // configuration changes, so the factory's dependencies are only used the first time.
        viewModel = ViewModelProvider(this, factory)[WatchlistMatchesViewModel::class.java]
    }

    private fun initViews() {

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_guest_review_watchlist_matches_detail)
        setupEdgeToEdge(R.id.main_layout)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.watchlist_matches_detail)

        matchesDetailLayout = findViewById(R.id.matches_detail)
        watchlistPeopleViewPager = findViewById(R.id.watchlist_people_view_pager)
        tabIndicator = findViewById(R.id.tabIndicator)

        dordeTraPersonDetailView = findViewById(R.id.comp_tickets_person_detail_view)
        operationButtonView = findViewById(R.id.operation_button_view)

        addToWatchlistButton = findViewById(R.id.addToWatchlistButton)
        dismissButton = findViewById(R.id.dismissButton)

        firstNameLabel = findViewById(R.id.first_name_label)
        lastNameLabel = findViewById(R.id.last_name_label)
        mobilePhoneLabel = findViewById(R.id.mobile_phone_label)
        homePhoneLabel = findViewById(R.id.home_phone_label)
        emailLabel = findViewById(R.id.email_label)

        sportsLabel = findViewById(R.id.sports_label)
        approvalStatusLabel = findViewById(R.id.approval_status_label)

        matchedPersonInfoContainer = findViewById(R.id.matched_person_info_container)
        // Counts only the children defined in the layout, before any person is loaded. For
        // example, with 3 fixed children, a person with two questions and an added-by row brings
        // the count to 6, and the next load removes the 3 views starting at index 3.
        fixedInfoViewCount = matchedPersonInfoContainer.childCount
        progressBar = findViewById(R.id.progressBar)

        dordeTraPersonDetailView.setOnScrollListener(this)

        setupButtons()
    }

    /**
     * Each click shows the progress overlay, and the overlay is hidden again when the matching
     * LiveData emits its result.
     */
    private fun setupButtons() {
        addToWatchlistButton.setOnClickListener {
            setProgressVisible(true)
            viewModel.addToWatchList(compTicketPersonId!!)
        }
        dismissButton.setOnClickListener {
            setProgressVisible(true)
            viewModel.dismissGuest(sportId!!, compTicketPersonId!!)
        }
    }

    /**
     * The skeleton shimmers while the first request is in flight. The cast of the people ids
     * requires that extra to be present as an ArrayList.
     */
    private fun loadIntentExtras() {
        toggleSkeleton(true, true)

        sportId = intent.getLongExtra(EXTRA_SPORT_ID, 0)
        compTicketPersonId = intent.getLongExtra(EXTRA_COMP_TICKET_PERSON_ID, 0)
        val watchlistPeopleIds =
            intent.getSerializableExtra(EXTRA_WATCHLIST_PEOPLE_IDS) as ArrayList<Long>

        // The answer arrives through matchesLiveData, which observeWatchlistState handles.
        viewModel.fetchMatches(sportId!!, compTicketPersonId!!, watchlistPeopleIds)
    }

    private fun observeViewModel() {
        observeWatchlistState()
        observePerson()
        observeAddToWatchlist()
        observeDismiss()
    }

    /**
     * guestInfoLiveData carries the result of addToWatchList.
     */
    private fun observeAddToWatchlist() {
        viewModel.guestInfoLiveData.observe(this) {
            setProgressVisible(false)
            showResultDialog(
                it, getString(R.string.added_to_watchlist), R.string.ic_report_o, R.color.JFToastRed
            )
        }
    }

    private fun observeDismiss() {
        viewModel.dismissLiveData.observe(this) {
            setProgressVisible(false)
            showResultDialog(
                it, getString(R.string.dismissed), R.string.ic_cross_bold, R.color.JFToastRed
            )
        }
    }

    /**
     * There are three outcomes. A null result shows the generic try-again alert. isSuccess == true
     * shows the result alert and schedules the finish. A false or null isSuccess shows the
     * server's message in an alert that only dismisses.
     */
    private fun showResultDialog(successInfo: BaseModels.SuccessInfo?, title: String, iconId: Int, backgroundColorId: Int) {
        successInfo?.let {
            if (it.isSuccess == true) {
                DialogHelper.showResultAlert(this, title, iconId, backgroundColorId)
                scheduleFinish()
            } else {
                DialogHelper.showAlert(
                    this,
                    successInfo.message,
                    getString(R.string.failed),
                    Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
            }
        } ?: showErrorDialog()
    }

    /**
     * Posts to the main looper so setResult and finish run on the UI thread 3500 ms after the
     * success alert appears.
     */
    private fun scheduleFinish() {
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.postDelayed({
            setResult(RESULT_DONE)
            finish()
        }, resultDelayMillis)
    }


    /**
     * The skeleton is hidden first. On a null or failed result it is bound again without shimmer,
     * leaving a static placeholder behind the offline toast.
     */
    private fun observeWatchlistState() {
        viewModel.matchesLiveData.observe(this) { matches ->
            toggleSkeleton(false, false)

            when {
                matches == null || matches.isSuccess == false -> {
                    Toast.makeText(
                        this, getString(R.string.network_is_offline), Toast.LENGTH_LONG
                    ).show()
                    toggleSkeleton(true, false)
                }

                matches.isSuccess -> {
                    setupPager()

                    // With exactly one page the tab dots say nothing, so they are hidden. A null
                    // adapter gives a null count and leaves them visible.
                    if (watchlistPeopleViewPager.adapter?.itemCount == 1) {
                        tabIndicator.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * A null person is ignored, and the labels keep what they showed before. After the views are
     * rebuilt, page 0's matches are highlighted, because a load resets the pager view.
     */
    private fun observePerson() {
        viewModel.personLiveData.observe(this) { person ->
            person?.let {
                firstNameLabel.text = it.firstName
                lastNameLabel.text = it.lastName
                mobilePhoneLabel.text = it.mobilePhone
                homePhoneLabel.text = it.homePhone
                emailLabel.text = it.email

                sportsLabel.text = it.sports
                approvalStatusLabel.text = it.approvalStatus

                // Views are appended to the container, after the fixed labels, in place of those
                // of an earlier load (a re-created screen shows the kept person, then loads again).
                matchedPersonInfoContainer.removeViews(fixedInfoViewCount, matchedPersonInfoContainer.childCount - fixedInfoViewCount)
                addCustomQuestionViews(it.questions)
                addAddedByView(it.addedBy)

                highlightFields(0)
            }
        }
    }

    /**
     * Inflates one row per question, in list order. For direct questions the answer string becomes
     * yes or no: "true" in any letter case gives yes, for example "TRUE", while any other
     * non-empty text such as "1" gives no. A null or empty answer leaves the label as inflated.
     * Other answers are shown as they are.
     */
    private fun addCustomQuestionViews(questions: List<CustomQuestion>?) {
        questions?.forEach { question ->
            val view = View.inflate(this, R.layout.watchlist_matched_person_custom_question_view, null)

            val questionLabel = view.findViewById<TextView>(R.id.question_label)
            val answerTextLabel = view.findViewById<TextView>(R.id.answer_label)

            questionLabel.text = question.questionText

            if (question.isDirect) {
                question.answer?.let {
                    if (it.isNotEmpty()) {
                        if (it.toBoolean()) {
                            answerTextLabel.text = getString(R.string.watchlist_person_custom_question_answer_yes)
                        } else {
                            answerTextLabel.text = getString(R.string.watchlist_person_custom_question_answer_no)
                        }
                    }
                }
            } else {
                answerTextLabel.text = question.answer
            }

            addPersonInfoView(view)
        }
    }

    /**
     * The added-by row is added only when addedBy is non-null, and it always lands after the
     * question rows.
     */
    private fun addAddedByView(addedBy: String?) {
        addedBy?.let {
            val addedByView = View.inflate(
                this, R.layout.watchlist_matched_person_added_by_view, null
            )
            val addedByLabel = addedByView.findViewById<TextView>(R.id.added_by)
            addedByLabel.text = addedBy
            addPersonInfoView(addedByView)
        }
    }

    /**
     * Every dynamic row goes through here, so all of them sit after the fixed labels counted in
     * fixedInfoViewCount.
     */
    private fun addPersonInfoView(view: View) {
        matchedPersonInfoContainer.addView(view)
    }

    /**
     * Runs on each successful matches result and builds a fresh adapter from the view model each
     * time.
     */
    private fun setupPager() {
        val adapter = viewModel.createPagerAdapter(supportFragmentManager, lifecycle)
        watchlistPeopleViewPager.adapter = adapter

        // The no-op configure callback leaves each tab without text, so the tabs only act as page
        // dots.
        TabLayoutMediator(tabIndicator, watchlistPeopleViewPager) { _, _ -> }.attach()

        // Changing page re-highlights the matched fields and scrolls the detail panel back to the
        // top.
        watchlistPeopleViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                highlightFields(position)
                dordeTraPersonDetailView.smoothScrollTo(0, 0)
            }
        })
    }

    /**
     * Backgrounds are cleared first so a previous page's highlights do not linger. A null field
     * list leaves everything cleared. Codes with no label are skipped, so fields [LAST_NAME.value,
     * EMAIL.value] highlight only the last name and email labels.
     */
    private fun highlightFields(page: Int) {
        clearLabelBackgrounds()
        val fields = viewModel.getFieldsMatchedAt(page) ?: return
        for (field in fields) {
            val label = getLabelForField(field)
            label?.background = ContextCompat.getDrawable(this, R.drawable.matched_field_bg)
        }
    }

    /**
     * Clears exactly the four labels that getLabelForField can return. The first name label is
     * never highlighted.
     */
    private fun clearLabelBackgrounds() {
        lastNameLabel.background = null
        mobilePhoneLabel.background = null
        homePhoneLabel.background = null
        emailLabel.background = null
    }

    private fun getLabelForField(field: Int): TextView? = when (field) {
        MatchedFields.LAST_NAME.value -> lastNameLabel
        MatchedFields.MOBILE_PHONE.value -> mobilePhoneLabel
        MatchedFields.HOME_PHONE.value -> homePhoneLabel
        MatchedFields.EMAIL.value -> emailLabel
        else -> null
    }

    /**
     * Each show binds a new skeleton and replaces the stored reference, so hide only affects the
     * latest one.
     */
    private fun toggleSkeleton(show: Boolean, shimmer: Boolean) {
        if (show) {
            skeletonScreen = Skeleton.bind(matchesDetailLayout)
                .load(R.layout.activity_guest_review_watchlist_matches_detail_skeleton)
                .duration(1000)
                .shimmer(shimmer)
                .color(R.color.JFShimmer)
                .show()
        } else {
            skeletonScreen?.hide()
        }
    }

    /**
     * Fades out over 200 ms, then sets GONE so the bar stops taking layout space.
     */
    private fun hideOperationButton() {
        operationButtonView.animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    operationButtonView.visibility = View.GONE
                }
            })
    }

    /**
     * Alpha is reset to 0 and the bar made VISIBLE first, so the fade-in starts from transparent
     * even after a GONE.
     */
    private fun showOperationButton() {
        operationButtonView.alpha = 0f
        operationButtonView.visibility = View.VISIBLE
        operationButtonView.animate().alpha(1f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    operationButtonView.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Covers the screen while an add or dismiss request is pending.
     */
    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Used when an add or dismiss result arrives as null.
     */
    private fun showErrorDialog() {
        DialogHelper.showAlert(
                this, getString(R.string.try_again_later), getString(R.string.failed),
                Pair(getString(R.string.ok), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
    }
}
