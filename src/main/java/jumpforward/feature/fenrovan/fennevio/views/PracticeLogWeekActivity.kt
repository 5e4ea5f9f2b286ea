/*
 * Shows one practice week as two swipeable pages, a schedule list and an approval questionnaire,
 * under a title showing the week's range. onCreate reads the session values, then the week from
 * the intent, builds one JSON request body per page from those fields, and only then builds the
 * views, because both the bodies and the title depend on the week fields. The pager adapter
 * creates each page's fragment with its body and remembers it by position. When a page is
 * selected, the tab strip callback tells that page how far down the header currently reaches.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.os.Bundle
import android.view.MenuItem
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.astuetz.PagerSlidingTabStrip
import com.google.gson.JsonObject
import com.joanzapata.iconify.IconDrawable
import jumpforward.feature.notification.api.data.JFNotificationEssential
import jumpforward.feature.fenrovan.R
import jumpforward.foundation.resources.widget.JFBaseActivity
import me.grantland.widget.AutofitTextView
import android.util.SparseArray
import base.BaseFragment
import app.base.OnHeaderScrollListener
import session.SessionStore
import app.dialog.IconGlyph
import jumpforward.foundation.resources.utils.UiUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PracticeLogWeekActivity : JFBaseActivity(), OnHeaderScrollListener {

    /**
     * Read from SessionStore in onCreate; sportId may then be overwritten by the notification
     * branch of readIntentExtras.
     */
    private var sessionHashKey: String? = null
    private var sportId: Int = 0
    private var weekId: Int = 0
    private var weekDesc: String = ""
    private var weekStart: String = ""
    private var weekEnd: String = ""
    private var academicYearId: Int = 0

    private lateinit var pager: ViewPager2
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var header: FrameLayout
    private lateinit var txtPracticeLogTitle: AutofitTextView

    lateinit var adapter: WeekPagerAdapter

    private lateinit var schedulePost: JsonObject
    private lateinit var questionPost: JsonObject

    companion object {
        const val WEEK_ID_EXTRA = "WeekId"
        const val WEEK_DESC_EXTRA = "WeekDesc"
        const val WEEK_START_EXTRA = "WeekStart"
        const val WEEK_END_EXTRA = "WeekEnd"
        const val ACADEMIC_YEAR_ID_EXTRA = "AcademicYearId"

        val TAB_TITLES = arrayOf(
            "Schedule",
            "Approval"
        )
    }

    /**
     * The order is required: prepareRequests uses the week fields set by readIntentExtras, and
     * initViews shows weekDesc and hands the built bodies to the pages.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionHashKey = SessionStore.sessionHashKey
        sportId = SessionStore.sportId
        readIntentExtras()
        prepareRequests()
        initViews()
    }

    override fun onScrollPositionChanged(offset: Int, height: Int) {
    }

    /**
     * The schedule body carries the date range and academic year, while the questionnaire body
     * carries only the week id; both are built once and passed to the fragments through
     * newInstance.
     */
    private fun prepareRequests() {
        schedulePost = JsonObject().apply {
            addProperty("SessionHashKey", sessionHashKey)
            addProperty("SportID", sportId)
            addProperty("StartDt", weekStart)
            addProperty("EndDt", weekEnd)
            addProperty("AcademicYearId", academicYearId)
        }

        questionPost = JsonObject().apply {
            addProperty("SessionHashKey", sessionHashKey)
            addProperty("SportID", sportId)
            addProperty("WeekId", weekId)
        }
    }

    /**
     * With type extra "9" every week field comes from the parcelable payload, each read with !!,
     * so a missing value throws; the description is then built from the start and end strings.
     * Otherwise each field has its own extra.
     */
    private fun readIntentExtras() {
        val itemType = intent.getStringExtra("type")
        if (itemType != null && (itemType == "9")) {
            // Opened from a notification: the week comes from the notification payload
            val essential = intent.getParcelableExtra<JFNotificationEssential>("essential")
            sportId = essential?.getSportId()!!
            weekId = essential.getWeekId()!!
            academicYearId = essential.getAcademicYearId()!!
            weekStart = essential.getWeekStart()!!
            weekEnd = essential.getWeekEnd()!!

            setupActionBar(true)
            weekDesc = getRange(weekStart, weekEnd)
        } else {
            // A missing id becomes -1 and a missing string becomes empty, and these values go into
            // the request bodies as they are.
            weekId = intent.getIntExtra(WEEK_ID_EXTRA, -1)
            weekDesc = intent.getStringExtra(WEEK_DESC_EXTRA) ?: ""
            weekStart = intent.getStringExtra(WEEK_START_EXTRA) ?: ""
            weekEnd = intent.getStringExtra(WEEK_END_EXTRA) ?: ""
            academicYearId = intent.getIntExtra(ACADEMIC_YEAR_ID_EXTRA, -1)

            setupActionBar(false)
        }
    }

    /**
     * In the modal case the up arrow is swapped for a white cross icon; in both cases the home
     * button ends the activity through onOptionsItemSelected.
     */
    private fun setupActionBar(isModal: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.practice_logs_week_title)

        if (isModal) {
            val p = IconDrawable(this, IconGlyph.ic_cross)
                .colorRes(R.color.JFWhite)
                .actionBarSize()

            supportActionBar?.setHomeAsUpIndicator(p)
        }
    }

    private fun initViews() {
        setContentView(R.layout.activity_practice_log_week)
        this.setupEdgeToEdge(R.id.main_layout)

        txtPracticeLogTitle = findViewById(R.id.txtPracticeLogTitle)
        txtPracticeLogTitle.text = weekDesc

        header = findViewById(R.id.header)
        pager = findViewById(R.id.pager)
        tabs = findViewById(R.id.tabs)

        // The activity itself becomes the listener that the adapter hands to every fragment it
        // creates.
        adapter = WeekPagerAdapter(supportFragmentManager, lifecycle)
        adapter.setListener(this)

        pager.apply {
            // With only two pages, a limit of 2 keeps both fragments alive once they have been
            // created.
            offscreenPageLimit = 2
            adapter = this@PracticeLogWeekActivity.adapter
        }

        tabs.apply {
            setShouldExpand(true)
            setIndicatorColor(UiUtils.getColor(this@PracticeLogWeekActivity, R.color.JFBlue))
            setUnderlineColor(UiUtils.getColor(this@PracticeLogWeekActivity, R.color.JFBlue))

            setViewPager(pager)

            delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // The offset passed is the header's visible bottom, for example a 200 px header
                // moved up by 50 gives 150; the entry is null until that page's fragment has been
                // created, so nothing is sent then.
                override fun onPageSelected(position: Int) {
                    // Tell the page where the header currently ends
                    val listener = adapter.fragments[position]
                    listener?.run {
                        onScrollPositionChanged(
                            (header.height + header.translationY).toInt(),
                            header.height
                        )
                    }
                }
            }
        }


    }

    inner class WeekPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(fm, lifecycle), PagerSlidingTabStrip.PageTitleProvider {

        private var listener: OnHeaderScrollListener? = null

        /**
         * Keyed by page position; it is filled in createFragment and read in onPageSelected.
         */
        var fragments: SparseArray<OnHeaderScrollListener> = SparseArray()

        override fun createFragment(position: Int): Fragment {
            var fragment: BaseFragment? = null

            // getItemCount returns TAB_TITLES.size, which is 2, so only positions 0 and 1 are
            // requested.
            when (position) {
                0 -> {
                    fragment = EventListFragment.newInstance(position, schedulePost)
                }
                1 -> {
                    fragment = FenneVioQuestionnaireFragment.newInstance(position, questionPost)
                }
            }

            fragments.put(position, fragment)
            listener?.let {
                fragment?.setListener(it)
            }

            return fragment!!
        }

        override fun getItemCount(): Int {
            return TAB_TITLES.size
        }

        override fun getPageTitle(position: Int): String {
            return TAB_TITLES[position]
        }

        fun setListener(listener: OnHeaderScrollListener) {
            this.listener = listener
        }
    }


    // Formats the week as "March 03 - 09", or "March 30 - April 05" across months
    private fun getRange(start: String, end: String): String {
        // Start and end must match this pattern, otherwise parse throws ParseException; parsing
        // uses the device locale.
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // Locale.US keeps month names in English on every device, and "dd" pads single-digit days,
        // so day 3 prints as "03".
        val monthFormat: DateFormat = SimpleDateFormat("MMMM", Locale.US)
        val dayFormat: DateFormat = SimpleDateFormat("dd", Locale.US)

        val startDate: Date = parser.parse(start) ?: return ""
        val startMonth = monthFormat.format(startDate)
        val startDay = dayFormat.format(startDate)

        val endDate: Date = parser.parse(end) ?: return ""
        val endMonth = monthFormat.format(endDate)
        val endDay = dayFormat.format(endDate)

        return StringBuilder().apply {
            // When both dates have the same month name, the month is written once; otherwise each
            // day is preceded by its own month.
            if (startMonth == endMonth) {
                append(startMonth)
                append(" ")
                append(startDay)
                append(" - ")
                append(endDay)
            } else {
                append(startMonth)
                append(" ")
                append(startDay)
                append(" - ")
                append(endMonth)
                append(" ")
                append(endDay)
            }

        }.toString()
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, offset: Int) {
    }

    override fun onScrollChanged(
        view: ScrollView?,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int,
        offset: Int
    ) {
    }

    /**
     * Home covers both the back arrow and the modal cross, and each simply finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }
}
