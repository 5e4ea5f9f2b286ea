/*
 * Shows a card listing entries returned by a POST request inside a scrolling tab page, or an
 * empty-state icon and message when none come back. newInstance packs the tab position, a JSON
 * request body and a signed flag into arguments, and onCreate unpacks them. onCreateView binds the
 * views, sets up the card and starts the first load. load adds the signed flag to the body and
 * shows the progress bar, and its completion handler then shows the list, the empty state or an
 * error toast. The request is sent again on resume while visible and when a started activity
 * returns RESULT_OK.
 */
package jumpforward.feature.fenrovan.fennevio.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import it.gmariotti.cardslib.library.view.CardViewNative

import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.foundation.network.helper.ApiJob
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.utils.UiUtils
import jumpforward.foundation.resources.widget.NotifyingScrollView
import jumpforward.foundation.resources.widget.scrolltab.ScrollTabHolderFragment

class FenneVioListFragment : ScrollTabHolderFragment(), NotifyingScrollView.OnScrollChangedListener {
    /**
     * Request body parsed from arguments in onCreate; load writes IsSigned into this same object
     * before each request, overwriting the previous value.
     */
    private lateinit var post: JsonObject

    private lateinit var practiceLogItemCard: PracticeLogItemInfoCard

    private lateinit var emptyView: View
    private lateinit var emptyIcon: ImageView
    private lateinit var emptyText: TextView
    private lateinit var listParentView: View

    private lateinit var practiceLogSection: CardViewNative
    private lateinit var progressBar: View
    private lateinit var titleLayout: View
    private var scrollView: NotifyingScrollView? = null

    private var loading: ApiJob? = null
    /**
     * Sent as IsSigned and also chooses the empty-state icon, color and text.
     */
    private var signed: Boolean = false
    /**
     * Tab index passed along with each scroll event so the holder can tell which page scrolled.
     */
    private var position: Int = 0

    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {
        // Not needed
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_practice_logs_list, container, false)

        practiceLogSection = root.findViewById(R.id.cardFenneVio)
        progressBar = root.findViewById(R.id.progressBar)
        titleLayout = root.findViewById(R.id.title_layout)
        scrollView = root.findViewById(R.id.card_practice_logs_scrollview)
        emptyView = root.findViewById(R.id.practice_logs_empty_layout)
        listParentView = root.findViewById(R.id.practice_logs_layout)
        emptyIcon = root.findViewById(R.id.practice_logs_empty_icon)
        emptyText = root.findViewById(R.id.practice_logs_empty_text)

        // The card must exist before load, because the load callback updates it.
        initCards()

        load()

        return root
    }

    /**
     * Fragment arguments are consumed in response to calls to [onCreate]
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment was built without arguments, so instances must come from
        // newInstance; onCreate runs before onCreateView, so post and signed are set before load
        // first runs.
        val bundle: Bundle = arguments!!
        position = bundle.getInt(ARG_POSITION)
        signed = arguments!!.getBoolean(ARG_SIGNED)

        // The body arrives as a string and is parsed back into a new JsonObject; the cast fails if
        // the text is not a JSON object.
        post = JsonParser.parseString(arguments!!.getString(ARG_JSON)) as JsonObject
    }

    override fun onScrollChanged(scrollView: ScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        if (mScrollTabHolder != null) mScrollTabHolder!!.onScroll(scrollView, x, y, oldx, oldy, position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            // Reloads after a started activity reports success, so the list reflects its changes.
            load()
        }
    }

    override fun onResume() {
        super.onResume()

        // Refreshes on return to the page; on first display this can repeat the request just made
        // from onCreateView.
        if (isVisible) {
            load()
        }
    }

    private fun load() {
        if (loading != null && !loading!!.isDone() && loading!!.isCancelled()) {
            return
        }

        post.addProperty("IsSigned", signed)

        showProgress(true)

        // Captured once and used by the callback for toasts and resources; if the fragment has no
        // context, no request is made and loading is cleared.
        val context: Context? = context

        if (context != null) {
            loading = JsonApiHelper().httpPost(context,
                    JsonApiRequest<FenneVioModels.FenneVioResponse>("https://mobile.app.example/FenneVio/GetSaInbox", post, FenneVioModels.FenneVioResponse::class.java),
                    object : CompletionHandler<FenneVioModels.FenneVioResponse> {
                        override fun onHandle(e: Exception?, response: FenneVioModels.FenneVioResponse?) {
                            showProgress(false)
                            // showProgress(false) made both views visible; hiding them here leaves
                            // only what the branch below picks, so an error shows neither the list
                            // nor the empty state.
                            emptyView.visibility = View.GONE
                            listParentView.visibility = View.GONE

                            if (e != null) {
                                Toast.makeText(context, "Error loading data", Toast.LENGTH_LONG).show()
                            } else if (response != null && response.successInfo!!.isSuccess) {
                                if (response.data != null && response.data!!.isNotEmpty()) {
                                    emptyView.visibility = View.GONE
                                    listParentView.visibility = View.VISIBLE

                                    // The card section stays visible after showProgress(false);
                                    // only its content is replaced here.
                                    practiceLogItemCard.updateCard(response.data)

                                    practiceLogSection.refreshCard(practiceLogItemCard)
                                } else {
                                    emptyView.visibility = View.VISIBLE
                                    listParentView.visibility = View.GONE

                                    var icon: Drawable? = null
                                    var color = 0
                                    var text = 0

                                    // An unsigned request with no entries shows a green check and
                                    // the no-outstanding text; a signed one shows a dark gray
                                    // error icon and the no-completed text.
                                    if (!signed) {
                                        icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_check_circle_black_64dp, null)
                                        color = UiUtils.getColor(context, R.color.JFGreen)
                                        text = R.string.practice_logs_no_outstanding_desc
                                    } else {
                                        icon = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_error_black_64dp, null)
                                        color = UiUtils.getColor(context, R.color.JFDarkGray)
                                        text = R.string.practice_logs_no_completed_desc
                                    }

                                    emptyIcon.setImageDrawable(icon)

                                    emptyIcon.drawable.setTint(color)

                                    emptyText.setText(text)
                                }
                            } else {
                                Toast.makeText(context, "Error loading data", Toast.LENGTH_LONG).show()
                            }
                        }
                    })
        } else {
            loading = null
        }
    }

    private fun initCards() {
        practiceLogItemCard = PracticeLogItemInfoCard(activity, this)

        practiceLogItemCard.init()

        practiceLogSection.setCard(practiceLogItemCard)

        // Stays hidden until showProgress(false) reveals it when a response arrives.
        practiceLogSection.visibility = View.GONE
    }

    /**
     * With show true, only the progress bar is visible; with false, the title, card section, list
     * and empty view all become visible, and the response handler hides the ones that don't apply.
     */
    private fun showProgress(show: Boolean) {
        progressBar.visibility = if (show) View.VISIBLE else View.GONE

        titleLayout.visibility = if (show) View.GONE else View.VISIBLE

        practiceLogSection.visibility = if (show) View.GONE else View.VISIBLE
        listParentView.visibility = if (show) View.GONE else View.VISIBLE
        emptyView.visibility = if (show) View.GONE else View.VISIBLE
    }

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_SIGNED = "signed"
        private const val ARG_JSON = "post"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(position: Int, post: JsonObject, signed: Boolean): FenneVioListFragment {
            val fragment = FenneVioListFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            // A Bundle cannot hold a JsonObject, so it is stored as JSON text and parsed again in
            // onCreate.
            args.putString(ARG_JSON, post.toString())
            args.putBoolean(ARG_SIGNED, signed)
            fragment.arguments = args
            return fragment
        }
    }
}
