/*
 * Fetches the user's terms and classes with a JSON POST keyed by the session hash, then shows one
 * tab per term in a ViewPager with a tab strip, where each page is a CourseListFragment built from
 * that term's courses serialized as JSON. While a request runs, a progress bar replaces the
 * schedule layout, and the result switches between an empty view and the schedule. Pages report
 * their scrolling through ScrollTabHolder callbacks, and this fragment moves the shared header up
 * with the selected page's scroll, stopping once only the action bar height remains visible. On a
 * page change, the newly selected page's holder, kept by the adapter keyed by position, gets the
 * header's current visible height.
 */
package jumpforward.feature.fenrovan.classschedules.views

import active.jfapplicationdata.GlobalAppData

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ScrollView
import android.widget.Toast

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.astuetz.PagerSlidingTabStrip
import com.google.gson.Gson
import com.google.gson.JsonObject

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.classschedules.data.ClassScheduleModels
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolder

/**
 * A fragment containing all the courses for the user's classes
 */
internal class ClassScheduleFragment : Fragment(), ScrollTabHolder, ViewPager.OnPageChangeListener {
    private lateinit var emptyView:View
    private lateinit var pager: ViewPager
    private lateinit var adapter: MyPagerAdapter
    private lateinit var tabs:PagerSlidingTabStrip
    private lateinit var progressBar: View
    private lateinit var header:View
    private lateinit var scheduleLayout: View

    /**
     * Cache for the resolved action bar height in pixels; 0 means it has not been resolved yet.
     */
    private var actionBarHeight: Int = 0
    /**
     * Lowest translationY the header may reach: with a 300px header and a 168px action bar it is
     * -132, so 168px of header stays on screen.
     */
    private var minHeaderTranslation: Int = 0
    private var headerHeight: Int = 0
    private var sessionHash: String? = null

    private val typedValue = TypedValue()
    /**
     * Last non-empty term list from the server; bindData copies it into the adapter.
     */
    private var allData = arrayListOf<ClassScheduleModels.AthleteTermClassModel>()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val rootView =  inflater!!.inflate(R.layout.fragment_class_schedule, container, false)
        sessionHash = GlobalAppData.getSessionHashKey()

        val headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        this.headerHeight = resources.getDimensionPixelSize(R.dimen.profile_header_height)
        // Must run after the fragment is attached, because getActionBarHeight reads the context's
        // theme.
        this.minHeaderTranslation = -headerHeight + getActionBarHeight()

        tabs = rootView!!.findViewById(R.id.tabs)!!
        pager = rootView.findViewById(R.id.pager)!!
        header = rootView.findViewById(R.id.header)!!
        scheduleLayout = rootView.findViewById(R.id.classScheduleFrame)!!
        progressBar = rootView.findViewById(R.id.progressBar)!!
        emptyView = rootView.findViewById(R.id.emptyView)!!

        // The child fragment manager is used because the pages are nested inside this fragment.
        adapter = MyPagerAdapter(childFragmentManager)

        pager.adapter = adapter
        tabs.setShouldExpand(true)
        tabs.setUnderlineColor(UiUtils.getColor(context, R.color.JFBlue))
        tabs.setIndicatorColor(UiUtils.getColor(context, R.color.JFBlue))
        tabs.setViewPager(pager)
        // Set before any page exists, so getItem can hand this fragment to each new page as its
        // scroll listener.
        adapter.setTabHolderScrollingContent(this)
        tabs.setOnPageChangeListener(this)

        // A request starts each time the view is created.
        load(activity!!)
        return rootView
    }

    /**
     * Most recent request job; load checks it to drop overlapping requests.
     */
    private var loading : ApiJob?=null

    private fun load(ctx: Context) {
        // A new request is skipped while the previous job is still running.
        if(loading!=null && !loading!!.isDone() && !loading!!.isCancelled()) return

        val jobj = JsonObject().apply {
            addProperty("SessionHashKey", sessionHash)
        }

        val completionHandler = object : CompletionHandler<ClassScheduleModels.ClassScheduleResponse> {
            override fun onHandle(e: Exception?, response: ClassScheduleModels.ClassScheduleResponse?) {
                // Progress is hidden on every outcome; showProgress(false) shows the schedule
                // layout, which the branches below may hide again.
                showProgress(false)
                // View updates stop here when the fragment is no longer attached to a context.
                val ctx = context ?: return
                if (e != null){
                    Toast.makeText(ctx,"Error loading data", Toast.LENGTH_LONG).show()
                    return
                }
                // A response counts only when successInfo is present and reports success;
                // otherwise the same error toast as for an exception is shown.
                if (response != null && response.successInfo!!.isSuccess){
                    val isEmpty = (response.data== null || response.data!!.isEmpty())
                    if(isEmpty){
                        emptyView.visibility = View.VISIBLE
                        scheduleLayout.visibility = View.GONE
                    }else{
                        emptyView.visibility = View.GONE
                        scheduleLayout.visibility = View.VISIBLE
                        // The stored list is replaced, not appended to.
                        allData.clear()
                        allData.addAll(response.data!!)
                        bindData()
                    }
                }else{
                    Toast.makeText(ctx,"Error loading data", Toast.LENGTH_LONG).show()

                }
            }

        }
        val request = JsonApiRequest<ClassScheduleModels.ClassScheduleResponse>(
                "https://mobile.vallelor.com/ClassSchedule/GetTermsAndClass",jobj, ClassScheduleModels.ClassScheduleResponse::class.java)
        // The progress bar is shown before the post is sent.
        showProgress(true)
        loading = JsonApiHelper().httpPost(ctx, request, completionHandler)
    }

    private fun bindData(){
        if(allData.isEmpty()) return
        // Keeps every term page alive: with 4 terms, all 4 fragments stay created while swiping,
        // so their holders stay in the adapter.
        pager.offscreenPageLimit = allData.size
        // clear and addAll each call notifyDataSetChanged, so the page count goes to zero and then
        // to the new size.
        adapter.clear()
        adapter.addAll(allData)
        // Rebuilds the tab titles from getPageTitle for the new data.
        tabs.notifyDataSetChanged()
    }


    private fun showProgress(show:Boolean){
        progressBar.visibility = if(show) View.VISIBLE else View.GONE
        scheduleLayout.visibility = if(show) View.GONE else View.VISIBLE
        // The empty view is always hidden; the load callback shows it again when there is no data.
        emptyView.visibility = View.GONE
    }


    /**
     * Resolves the theme's actionBarSize once and converts it to pixels, e.g. 56dp at density 3
     * gives 168px.
     */
    private fun getActionBarHeight(): Int {
        if (actionBarHeight != 0) {
            return actionBarHeight
        }
        context!!.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)
        actionBarHeight = TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
        return actionBarHeight
    }

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {
        // nothing
    }


    /**
     * Estimates the list's scroll offset by assuming every row is as tall as the first visible
     * one: with rows of 100px, first visible position 3 and top at -40, the result is 340.
     */
    private fun getScrollY(view: AbsListView): Int {
        val c = view.getChildAt(0) ?: return 0

        val firstVisiblePosition = view.firstVisiblePosition
        var top = c.top

        return -top + firstVisiblePosition * c.height + 0
    }

    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int, pagePosition: Int) {
        // Only the selected page moves the header, because pages kept alive offscreen can report
        // scrolls too.
        if (pager.currentItem == pagePosition) {
            val scrollY = getScrollY(view!!)
            // The header follows the scroll up to the limit: with minHeaderTranslation -132, a
            // scrollY of 100 gives -100 and a scrollY of 340 gives -132.
            header.translationY = Math.max(-scrollY, minHeaderTranslation).toFloat()
        }
    }

    override fun onScroll(view: ScrollView?, x: Int, y: Int, oldx: Int, oldy: Int, pagePosition: Int) {
        if (pager.currentItem == pagePosition) {
            val scrollY = view!!.scrollY
            header.translationY = Math.max(-scrollY, minHeaderTranslation).toFloat()
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // nothing
    }

    override fun onPageSelected(position: Int) {


        // get reads by key, so it returns null when getItem has not stored a holder for this
        // position.
        val currentHolder = adapter.scrollTabHolders.get(position)
        // Passes the header's visible height and its full height: with a 300px header translated
        // -100, the page gets 200 and 300.
        currentHolder?.adjustScroll((header.height + header.translationY).toInt(), header.height)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // nothing
    }

    /**
     * One page per term; BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the page on screen is
     * resumed.
     */
    inner class MyPagerAdapter (fm: FragmentManager) :FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var listener: ScrollTabHolder? = null
        var data =  arrayListOf<ClassScheduleModels.AthleteTermClassModel>()


        var scrollTabHolders: SparseArrayCompat<ScrollTabHolder> = SparseArrayCompat()

        fun setTabHolderScrollingContent(listener: ScrollTabHolder) {
            this.listener = listener
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Every term must have a non-null termDescription.
            return this.data[position].termDescription!!
        }

        override fun getCount(): Int =  this.data.size

        /**
         * Serializes the term's non-null course list to JSON for the page's arguments and records
         * the page as the scroll holder for its position.
         */
        override fun getItem(position: Int): Fragment {
             val gson = Gson()
            val json = gson.toJson(this.data[position].courses!!)
             val f = CourseListFragment.newInstance(position, json)
            scrollTabHolders.put(position, f)
            listener?.let { f.setScrollTabHolder(it) }
            return  f
        }


        /**
         * A null model is ignored; otherwise the page is appended and the pager refreshed.
         */
        fun add(model: ClassScheduleModels.AthleteTermClassModel?){
            if(model==null) return
            data.add(model)
            this.notifyDataSetChanged()
        }
        fun addAll(list: List<ClassScheduleModels.AthleteTermClassModel>?){
            if(list==null) return
            data.addAll(list)
            this.notifyDataSetChanged()
        }
        fun clear(){
            data.clear()
            this.notifyDataSetChanged()
        }

    }


}
