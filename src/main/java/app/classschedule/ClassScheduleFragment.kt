/*
 * Shows a student's class schedule as one swipeable tab per term, with a header that slides up as
 * the visible page scrolls. onCreateView wires the views, adapter and tab strip, then calls
 * loadSchedule. loadSchedule fetches the terms, and its callback fills courses and hands them to
 * the adapter through updatePages. Each page reports scrolling back through onScroll or
 * onScrollChanged. Those methods move the header only for the selected page, and only as far as
 * headerMinOffset allows. On a page change, onPageSelected tells the new page where the header's
 * bottom edge currently sits.
 */
package app.classschedule

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.util.SparseArray
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import app.base.OnHeaderScrollListener
import com.google.gson.Gson
import com.google.gson.JsonObject
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.ClassScheduleResponse
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels.AthleteTermClassModel
import session.SessionStore
import app.util.KeyboardUtils
import com.astuetz.PagerSlidingTabStrip
import jumpforward.feature.fenrovan.R
import kotlin.math.max

class ClassScheduleFragment : Fragment(),
    OnHeaderScrollListener {
    private lateinit var adapter: ScheduleAdapter
    private var loadCall: RequestTask? = null
    private lateinit var tabs: PagerSlidingTabStrip
    private lateinit var pager: ViewPager2
    private lateinit var header: View
    private var headerHeight = 0
    private var courses: ArrayList<AthleteTermClassModel> = ArrayList()
    private var sessionKey: String? = null
    private var actionBarHeight: Int = 0
    private val typedValue = TypedValue()
    private var headerMinOffset: Int = 0
    private lateinit var progressBar: View
    private lateinit var scheduleLayout: View
    private lateinit var emptyView: View
    /**
     * Replaces all pages with the current courses. An empty list leaves the old pages in place.
     * The offscreen limit equals the page count, so every term's page stays alive once created.
     */
    private fun updatePages() {
        if (courses.size > 0) {
            pager.offscreenPageLimit = courses.size
            adapter.clear()
            adapter.addAll(courses)
            tabs.notifyDataSetChanged()
        }
    }

    /**
     * Resolves the theme's actionBarSize once and caches it in pixels. A cached value of 0 counts
     * as unresolved, so a zero result is resolved again on each call.
     */
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0) {
            return actionBarHeight;
        }
        requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, getResources().getDisplayMetrics());
        return actionBarHeight;
    }

    /**
     * Called from list views.
     */
    private fun computeListScrollY(view: AbsListView): Int {
        val firstChild = view.getChildAt(0)
        if (firstChild == null) {
            return 0
        }

        // Estimates the list's scroll offset by assuming every row is as tall as the first visible
        // one, e.g. position 3, row height 100 and top -40 give 40 + 300 = 340.
        return -firstChild.getTop() + view.getFirstVisiblePosition() * firstChild.getHeight()
    }

    private fun loadSchedule(context: Context) {
        val currentCall = loadCall;
        // Skips the request while an earlier one is still running, so repeated calls don't start
        // overlapping loads.
        if (currentCall != null && !currentCall.isDone() && !currentCall.isCancelled()) {
            return;
        }
        val params = JsonObject()
        params.addProperty("SessionHashKey", sessionKey)
        showLoading(true)
        val urlRequest =
            JsonBodyRequest(
                "https://api.example/ClassSchedule/GetTermsAndClass",
                params,
                ClassScheduleResponse::class.java
            )

        val apiHelper = ApiHelper()
        loadCall = apiHelper.execute(
            context,
            urlRequest,
            object : ResponseCallback<ClassScheduleResponse> {
                override fun onResponse(error: Exception?, response: ClassScheduleResponse?) {
                    // The response can arrive after the fragment's view is destroyed or the
                    // fragment is detached. In that case the lateinit views must not be touched.
                    if (this@ClassScheduleFragment.view == null || !isAdded) {
                        return
                    }
                    // showLoading(false) makes the schedule visible and hides the empty view. The
                    // branches below then pick the final visibility.
                    showLoading(false)
                    if (error != null) {
                        Toast.makeText(getContext(), "Error loading data", Toast.LENGTH_LONG)
                            .show()
                        return;
                    } else if (response != null && response.successInfo
                            ?.isSuccess == true
                    ) {
                        // all OK
                        if (response.data.isNullOrEmpty()) {
                            // A successful response with null or empty data shows the empty view
                            // instead of tabs.
                            emptyView.visibility = View.VISIBLE
                            scheduleLayout.visibility = View.GONE
                        } else {
                            emptyView.visibility = View.GONE
                            scheduleLayout.visibility = View.VISIBLE
                            courses.clear()
                            courses.addAll(response.data!!)
                            updatePages();
                        }
                        return;
                    }
                    // Reached when the response is null or its success flag is not true, and shows
                    // the same message as a transport error.
                    Toast.makeText(getContext(), "Error loading data", Toast.LENGTH_LONG)
                        .show()
                }
            })
    }

    /**
     * Always hides the empty view, so callers that want it shown must set it after this call.
     */
    private fun showLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        scheduleLayout.visibility = if (loading) View.GONE else View.VISIBLE
        emptyView.visibility = View.GONE
    }

    /**
     * Only the selected page moves the header. Offscreen pages are kept alive and can also report
     * scrolls.
     */
    override fun onScroll(
        view: AbsListView?,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int, page: Int
    ) {
        // only do anything if the currentitem is the one the list has been scrolled.
        if (pager.currentItem == page && view != null) {
            val y = computeListScrollY(view)
            val scrollY = -y;
            // The header follows the list up by its scroll distance but is clamped at
            // headerMinOffset. For example, header 300 and action bar 56 stop it at -244.
            val translationY = max(scrollY, headerMinOffset)
            header.translationY = translationY.toFloat();
        }

    }

    override fun onScrollPositionChanged(h: Int, top: Int) {

    }

    override fun onScrollChanged(
        view: ScrollView?,
        scrollY: Int,
        oldY: Int,
        pageHeight: Int,
        totalHeight: Int,
        page: Int
    ) {
        // only do anything if the currentitem is the one the scrollview has been scrolled.
        if (pager.currentItem == page && view != null) {
            // Same clamp as onScroll, but uses the ScrollView's own scrollY rather than the
            // forwarded arguments.
            val translationY = max(-view.scrollY, headerMinOffset)
            header.translationY = translationY.toFloat();
        }

    }

    /**
     * Owns the term list shown as pages and keeps each created page in pageFragments by position,
     * so onPageSelected can reach it.
     */
    inner class ScheduleAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle),
        PagerSlidingTabStrip.PageTitleProvider {
        var items: ArrayList<AthleteTermClassModel> = ArrayList()
        private var listener: OnHeaderScrollListener? = null
        var pageFragments: SparseArray<OnHeaderScrollListener> =
            SparseArray()

        fun clear() {
            items.clear()
            notifyDataSetChanged()
        }


        override fun getPageTitle(position: Int): String {
            // A term with no description gets an empty tab title.
            return items[position].termDescription ?: "";
        }

        fun addItem(course: AthleteTermClassModel?) {
            if (course == null) return;
            items.add(course);
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun addAll(newItems: List<AthleteTermClassModel>?) {
            if (newItems == null) return
            items.addAll(newItems);
            notifyDataSetChanged()
        }

        override fun createFragment(position: Int): Fragment {
            val serializer = Gson();
            // The term's courses go to the page as a JSON string in its arguments, so the page can
            // rebuild its list from the Bundle.
            val classes = serializer.toJson(items[position].courses)
            val fragment = CourseListFragment.Factory.create(position, classes)
            // Replaces any page stored earlier for this position with the newly created one.
            pageFragments.put(position, fragment)
            // Only pages created after setListener receive the listener. onCreateView sets it
            // before loadSchedule, so it comes before any page created from loaded data.
            val listener = this.listener
            if (listener != null) {
                fragment.setListener(listener)
            }
            return fragment
        }

        fun setListener(listener: OnHeaderScrollListener) {
            this.listener = listener
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_class_schedule, container, false)
        sessionKey = SessionStore.getSessionKey();
        headerHeight = getResources().getDimensionPixelSize(R.dimen.profile_header_height)
        headerHeight = getResources().getDimensionPixelSize(R.dimen.profile_header_height)
        // The header may slide up by its height minus the action bar height. That leaves an
        // action-bar-tall strip of it on screen.
        headerMinOffset = -headerHeight + getActionBarHeight();
        tabs = view.findViewById(R.id.tabs)
        pager = view.findViewById(R.id.pager)
        header = view.findViewById(R.id.header)
        scheduleLayout = view.findViewById(R.id.classScheduleFrame)
        progressBar = view.findViewById(R.id.progressBar)
        emptyView = view.findViewById(R.id.emptyView)
        adapter = ScheduleAdapter(childFragmentManager, this.lifecycle);
        pager.adapter = adapter
        tabs.setShouldExpand(true)
        tabs.setUnderlineColor(KeyboardUtils.getColor(getContext(), R.color.JFBlue))
        tabs.setIndicatorColor(KeyboardUtils.getColor(getContext(), R.color.JFBlue))
        tabs.setViewPager(pager)
        adapter.setListener(this)
        tabs.delegatePageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // tell the selected page where the header currently ends
                val fragment = adapter.pageFragments.get(position)
                if (fragment != null) {
                    // Header bottom edge in pixels: a height of 300 and a translation of -100 give
                    // 200.
                    val top = header.height + header.translationY;
                    fragment.onScrollPositionChanged(top.toInt(), header.height)
                }
            }
        }
        // Runs last because the callback uses the views and adapter assigned above.
        loadSchedule(requireActivity())
        return view;
    }
}
