/*
 * Runs a search screen whose query box sits in a custom action bar view, with results in a
 * ListView and a footer that shows progress and a result label. The RequestCode intent extra picks
 * which SearchPresenter does the searching; the presenter fills the list and reports back through
 * the SearchListener callbacks. Typing clears the presenter and schedules a first-page search 600
 * ms later on a main-looper Handler, cancelling any pending one, while scrolling to the end
 * requests the next page. currentQuery, currentPage and pageLoading are shared by the query
 * listener, the scroll listener and the callbacks.
 */
package jumpforward.feature.zentezo.search.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView

import jumpforward.feature.zentezo.R
import jumpforward.foundation.network.data.BaseModels

import listener.SearchListener
import search.SearchClient
import org.apache.commons.lang3.StringUtils
import search2.AthleteSearchPresenter
import search2.ClubSearchPresenter
import search2.CoachSearch
import search2.DepartmentUserSearch
import search2.SchoolSearchPresenter
import search2.SchoolProfileSearchPresenter
import search2.SearchPresenter
import search2.StaffSearch
import search2.FenroVanSearch

class MainSearchActivity : AppCompatActivity(), SearchListener {

    private var searchPresenter: SearchPresenter? = null
    private var searchView: SearchView? = null
    private var footerDetails: TextView? = null
    private var progressView: View? = null
    private var resultsList: ListView? = null
    /**
     * Last page info reported by the presenter; null after a new query until the first page
     * arrives, which blocks scroll paging.
     */
    private var currentPage: BaseModels.Paging2? = null
    /**
     * Set when a next-page request starts and cleared by onPagingLoaded or onSearchFailed, so
     * repeated scroll events at the end request that page once.
     */
    private var pageLoading = false
    private var currentQuery: String? = null
    private var resultHandler: Handler? = null

    /**
     * Needs resultsList and searchView already assigned, since each branch and the hint line
     * dereference them.
     */
    private fun initSearchPresenter() {
        val client = SearchClient()

        // RequestCode values 2 to 9 each select a presenter; any other value, including the
        // default 0 when the extra is absent, leaves searchPresenter null and the !! on the hint
        // line then throws.
        when (intent.getIntExtra("RequestCode", 0)) {
            2 ->
                searchPresenter = resultsList!!.let {
                    SchoolProfileSearchPresenter(this, client, this, it)
                }

            3 ->
                searchPresenter = resultsList!!.let {
                    ClubSearchPresenter(this, client, this, it)
                }

            4 ->
                searchPresenter = resultsList!!.let {
                    AthleteSearchPresenter(this, client, this, it)
                }

            5 ->
                searchPresenter = resultsList!!.let {
                    FenroVanSearch(this, client, this, it)
                }

            6 ->
                searchPresenter = resultsList!!.let {
                    CoachSearch(this, client, this, it)
                }

            7 ->
                searchPresenter = resultsList!!.let {
                    StaffSearch(this, client, this, it)
                }

            8 ->
                searchPresenter = resultsList!!.let {
                    val search = DepartmentUserSearch(this, client, this, it)

                    // -1 is the default for an absent extra, so setUserType runs only when the
                    // caller supplied UserType.
                    val userType =
                        intent.getIntExtra("UserType", -1)

                    if (-1 != userType) {
                        search.setUserType(userType)
                    }

                    search
                }

            9 ->
                searchPresenter = resultsList!!.let {
                    SchoolSearchPresenter(this, client, this, it)
                }

            else -> {}
        }

        searchView!!.queryHint = searchPresenter!!.getQueryHint()
    }

    private fun setupActionBar(bar: ActionBar, view: View) {
        bar.setDisplayHomeAsUpEnabled(true)
        bar.setDisplayShowCustomEnabled(true)
        bar.setDisplayShowTitleEnabled(false)
        bar.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        bar.setCustomView(
            view,
            ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun setupResultsList() {
        resultsList!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // totalItemCount counts the footer too, so this holds once the footer row is
                // visible. Example: currentPage 2 of totalPages 5 with nothing loading requests
                // page 3; at page 5 of 5 nothing is requested.
                if (firstVisibleItem + visibleItemCount == totalItemCount &&
                    !pageLoading &&
                    currentPage != null &&
                    currentPage!!.currentPage < currentPage!!.totalPages
                ) {
                    pageLoading = true
                    setProgressVisible(true)
                    searchPresenter!!.search(
                        currentQuery!!,
                        currentPage!!.currentPage + 1
                    )
                }
            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Any state other than idle (0), such as a touch scroll or fling, hides the soft
                // keyboard so it stops covering the results.
                if (0 != scrollState) {
                    val imm = applicationContext.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchView!!.windowToken, 0)
                }
            }
        })

        val footer = LayoutInflater.from(this)
            .inflate(R.layout.list_item_footer, null)

        footerDetails = footer.findViewById(R.id.footerListDetails)
        progressView = footer.findViewById(R.id.footerListProgress)
        // Added as not selectable, so taps on the progress and label row are not treated as
        // picking a result.
        resultsList!!.addFooterView(footer, null, false)
    }

    private fun setupSearchView() {
        searchView!!.setIconified(false)

        searchView?.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            ?.setColorFilter(
                getColor(R.color.JFControlGray),
                PorterDuff.Mode.SRC_ATOP
            )

        // Returning true from consumeSearchClose overrides SearchView's default close handling, so
        // the close button does not clear the text and collapse the box back to an icon.
        searchView!!.setOnCloseListener { consumeSearchClose() }

        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // Every change, even one too short to search, resets paging, cancels a pending
                // delayed search, hides the list and clears the presenter, so earlier results are
                // removed at once.
                currentQuery = newText
                currentPage = null
                resultHandler!!.removeCallbacksAndMessages(null)
                resultsList!!.visibility = View.GONE
                footerDetails!!.text = getText(R.string.search_searching)
                searchPresenter!!.clear()
                setProgressVisible(true)

                // Under two characters, or only whitespace, no search is scheduled and the list
                // stays hidden.
                if (StringUtils.isEmpty(newText) ||
                    StringUtils.isWhitespace(newText) ||
                    newText.length < 2
                ) {
                    resultsList!!.visibility = View.GONE
                } else {
                    // Debounce: typing "ab" then "abc" within 600 ms removes the first callback,
                    // so only one search runs, with "abc".
                    resultHandler!!.postDelayed(
                        { runDelayedSearch() },
                        600L
                    )
                }

                return true
            }

            // Returning false leaves submit to SearchView's default handling; searches here are
            // driven only by text changes.
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            // Reads currentQuery when it runs, which is the latest text, since any newer change
            // would have cancelled this callback; it always asks for page 1.
            private fun runDelayedSearch() {
                resultsList!!.visibility = View.VISIBLE
                setProgressVisible(true)
                searchPresenter!!.search(currentQuery!!, 1)
            }
        })
    }

    private fun consumeSearchClose(): Boolean {
        return true
    }

    private fun initViews() {
        setContentView(R.layout.activity_main_search)

        findViewById<LinearLayout>(R.id.main_search_layout)
            .setOnClickListener { onBackClicked(it) }

        val bar = supportActionBar!!
        // Inflated with the action bar's themed context so the search view takes the bar's
        // styling.
        val view = (bar.themedContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater)
            .inflate(R.layout.actionbar_custom_view_search, null)

        // Both views must be found before the setup calls below; the presenter is created last
        // because it needs the list and sets the search hint.
        resultsList = findViewById(R.id.main_search_list)
        searchView = view.findViewById(R.id.custom_actionbar_search)

        setupActionBar(bar, view)
        setupResultsList()
        setupSearchView()
        initSearchPresenter()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun setProgressVisible(visible: Boolean) {
        progressView!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onSearchFailed() {
        pageLoading = false
        setProgressVisible(false)
        Toast.makeText(
            this,
            R.string.search_error_loading,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * A null page leaves currentPage null, which stops further scroll paging until a new query
     * starts.
     */
    override fun onPagingLoaded(page: BaseModels.Paging2?) {
        pageLoading = false
        setProgressVisible(false)
        currentPage = page
        footerDetails!!.text = searchPresenter!!.getResultsLabel()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        initViews()
        // Used by the query listener to post and cancel the delayed search on the main thread.
        resultHandler = Handler(Looper.getMainLooper())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action bar up arrow closes the screen, the same as a click on the main layout.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
