/*
 * Shows one tab of practice logs, either signed or unsigned as fixed by its arguments. newInstance
 * stores the position, the flag and the request body in the arguments, and onCreate reads them
 * back. onCreateView sets up the card, registers the activity-result launcher and starts the first
 * load. Later loads run on each resume while the fragment is visible and whenever a launched
 * activity returns RESULT_OK. Each response is shown either in the card or in an empty state whose
 * icon and text depend on the signed flag. Scroll events are forwarded with this page's position
 * so the host can tell which page is scrolling.
 */
package app.fennevio.ui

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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.RequestTask
import app.download.ResponseCallback
import app.util.KeyboardUtils
import base.BaseFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import it.gmariotti.cardslib.library.view.CardViewNative
import jumpforward.feature.fenrovan.R
import jumpforward.feature.fenrovan.fennevio.data.FenneVioModels
import jumpforward.foundation.resources.widget.NotifyingScrollView

class PracticeLogListFragment : BaseFragment(), NotifyingScrollView.OnScrollListener {

    private var position = 0
    private var signed = false
    private lateinit var post: JsonObject
    /**
     * Keeps the last request so loadFenneVio can check its state.
     */
    private var loadTask: RequestTask? = null

    private var scrollView: NotifyingScrollView? = null
    private lateinit var practiceLogSection: CardViewNative
    private lateinit var practiceLogItemCard: PracticeLogCard
    private lateinit var progressBar: View
    private lateinit var titleLayout: View
    private lateinit var emptyView: View
    private lateinit var listParentView: View
    private lateinit var emptyIcon: ImageView
    private lateinit var emptyText: TextView

    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    companion object {
        private const val ARG_POSITION = "position"
        private const val ARG_POST = "post"
        private const val ARG_SIGNED = "signed"

        @JvmStatic
        fun newInstance(position: Int, post: JsonObject, signed: Boolean): PracticeLogListFragment {
            val fragment = PracticeLogListFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            // A Bundle cannot hold a JsonObject, so the body travels as a string and onCreate
            // parses it back.
            args.putString(ARG_POST, post.toString())
            args.putBoolean(ARG_SIGNED, signed)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val p = requireArguments().getInt(ARG_POSITION)
        val isSigned = requireArguments().getBoolean(ARG_SIGNED)
        val postString = requireArguments().getString(ARG_POST)

        this.position = p
        this.signed = isSigned
        // The stored string always came from a JsonObject in newInstance, so the cast matches what
        // was written.
        this.post = JsonParser.parseString(postString) as JsonObject
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val root = layoutInflater.inflate(
            R.layout.fragment_practice_logs_list, viewGroup, false
        )

        this.practiceLogSection = root.findViewById(R.id.cardFenneVio)
        this.progressBar = root.findViewById(R.id.progressBar)
        this.titleLayout = root.findViewById(R.id.title_layout)
        this.scrollView = root.findViewById(R.id.card_practice_logs_scrollview)
        this.emptyView = root.findViewById(R.id.practice_logs_empty_layout)
        this.listParentView = root.findViewById(R.id.practice_logs_layout)
        this.emptyIcon = root.findViewById(R.id.practice_logs_empty_icon)
        this.emptyText = root.findViewById(R.id.practice_logs_empty_text)

        setupCard()
        registerResultLauncher()
        // setupCard must run first because the response handler fills practiceLogItemCard.
        loadFenneVio()

        return root
    }

    override fun onResume() {
        super.onResume()

        // This skips the reload when the fragment is added but not shown.
        if (isVisible()) {
            loadFenneVio()
        }
    }

    private fun setupCard() {
        // The card receives this fragment so it can call back into it.
        this.practiceLogItemCard = PracticeLogCard(this.activity, this)
        this.practiceLogItemCard.init()
        this.practiceLogSection.setCard(this.practiceLogItemCard)
        this.practiceLogSection.setVisibility(View.GONE)
    }

    private fun registerResultLauncher() {
        this.activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == -1) {
                loadFenneVio()
            }
        }
    }

    private fun loadFenneVio() {
        // Skips the reload when the previous request was cancelled before it finished
        val task = this.loadTask
        if (task != null && !task.isDone() && task.isCancelled()) {
            return
        }

        // addProperty replaces any earlier IsSigned value, so repeated loads never stack duplicate
        // keys.
        this.post.addProperty("IsSigned", this.signed)

        showLoading(true)

        // If the fragment has no context, loadTask becomes null and no request is sent.
        this.loadTask = context?.let { ctx ->
            ApiHelper().execute(
                ctx, JsonBodyRequest(
                    "https://mobile.service.example/FenneVio/GetSaInbox",
                    this.post,
                    FenneVioModels.FenneVioResponse::class.java
                ),
                object : ResponseCallback<FenneVioModels.FenneVioResponse> {
                    override fun onResponse(e: Exception?, response: FenneVioModels.FenneVioResponse?) {
                        // Both content views are hidden right after showLoading makes them
                        // visible, so only the branch taken below shows one.
                        showLoading(false)

                        this@PracticeLogListFragment.emptyView.setVisibility(View.GONE)
                        this@PracticeLogListFragment.listParentView.setVisibility(View.GONE)

                        // On failure a toast appears and both the list and the empty view stay
                        // hidden.
                        if (e != null || response == null || !response.successInfo!!.success) {
                            Toast.makeText(ctx, "Error loading data", Toast.LENGTH_LONG).show()
                            return
                        }

                        val list = response.data

                        // A null list and an empty list both lead to the empty state.
                        if (list != null && list.isNotEmpty()) {
                            this@PracticeLogListFragment.emptyView.setVisibility(View.GONE)
                            this@PracticeLogListFragment.listParentView.setVisibility(View.VISIBLE)

                            practiceLogItemCard.setFenneVio(list)
                            practiceLogSection.refreshCard(practiceLogItemCard)
                        } else {
                            this@PracticeLogListFragment.emptyView.setVisibility(View.VISIBLE)
                            this@PracticeLogListFragment.listParentView.setVisibility(View.GONE)

                            var emptyIconLocal: Drawable? = null
                            var emptyIconTint: Int
                            var emptyTextStr: Int

                            // On the unsigned tab, an empty result is shown with a green check. On
                            // the signed tab, it is shown with a dark-gray error icon.
                            if (!signed) {
                                emptyIconLocal = ctx.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_check_circle_black_64dp, null) };
                                emptyIconTint = KeyboardUtils.getColor(ctx, R.color.JFGreen);
                                emptyTextStr = R.string.practice_logs_no_outstanding_desc;
                            } else {
                                emptyIconLocal = ctx.resources?.let { ResourcesCompat.getDrawable(it, R.drawable.ic_error_black_64dp, null) };
                                emptyIconTint = KeyboardUtils.getColor(ctx, R.color.JFDarkGray);
                                emptyTextStr = R.string.practice_logs_no_completed_desc;
                            }

                            emptyIcon.setImageDrawable(emptyIconLocal)
                            // The tint is applied to the drawable just set, so the icon must be
                            // assigned first.
                            emptyIcon.getDrawable().setTint(emptyIconTint);
                            emptyText.setText(emptyTextStr);
                        }
                    }
                }
            )
        }
    }

    /**
     * Loading and content are mutually exclusive: true shows only the progress bar, and false
     * shows the title, card, list and empty view.
     */
    private fun showLoading(show: Boolean) {
        this.progressBar.setVisibility(if (show) View.VISIBLE else View.GONE)
        this.titleLayout.setVisibility(if (show) View.GONE else View.VISIBLE)
        this.practiceLogSection.setVisibility(if (show) View.GONE else View.VISIBLE)
        this.listParentView.setVisibility(if (show) View.GONE else View.VISIBLE)
        this.emptyView.setVisibility(if (show) View.GONE else View.VISIBLE)
    }

    override fun onScrollChanged(
        scrollView: ScrollView,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int
    ) {
        if (this.headerScrollListener != null) {
            // The position lets the host apply only the selected page's scroll to its header.
            this.headerScrollListener?.onScrollChanged(scrollView, x, y, oldX, oldY, this.position)
        }
    }

    override fun onScrollPositionChanged(rawY: Int, headerHeight: Int) {
    }
}
