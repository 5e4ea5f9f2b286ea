/*
 * Shows an expanded card built from title/value string pairs that newInstance stores in the
 * fragment arguments. When the view is created, the fragment fetches the shared view model,
 * observes it, attaches the list adapter, and then splits the pairs: the entry keyed "tags"
 * becomes chips, and every other entry becomes a list row. Each row first tries to read its value
 * as a JSON object with "type" and "value". An icon is drawn as a glyph from a string resource, an
 * image as a drawable, and anything that fails to parse is shown as plain text with "{Verified}"
 * replaced by an icon. The observer switches between the card view and the load-failed view based
 * on the fetch result.
 */
package jumpforward.feature.tortarex.ui.expandedcard

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.gson.JsonParser
import jumpforward.feature.tortarex.R
import jumpforward.feature.tortarex.ui.information.ProfileInformationViewModel
import jumpforward.feature.tortarex.ui.viewmodel.TortaRexViewModelStore
import jumpforward.foundation.resources.adapter.SimpleItemAdapter
import jumpforward.foundation.resources.iconify.ActiveFontIcons
import jumpforward.foundation.resources.utils.IconUtils

@Suppress("SpellCheckingInspection")
/**
 * Fragment to display the expanded view of the prospect card
 */
class ExpandedCardFragment : Fragment(R.layout.fragment_expanded_card) {
    /**
     * The view model for the fragment
     */
    private lateinit var viewModel: ProfileInformationViewModel
    /**
     * Reads the array that newInstance stored under ATHLETE_CARD_DATA. If there are no arguments
     * or the stored value is not an array of that type, the list is empty and the fragment shows
     * no rows or tags.
     */
    private val jalneTixData: List<Pair<String, String>> by lazy {
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(ATHLETE_CARD_DATA) as? Array<Pair<String, String>>)?.toList()
            ?: listOf()
    }

    /**
     * The adapter for the profile information
     */
    private val adapter: SimpleItemAdapter<Pair<String, String>> by lazy {
        // Runs once per bound row. RecyclerView reuses row views, so every branch sets the
        // visibility of both the text view and the image view.
        SimpleItemAdapter(R.layout.information_list_item) { item, _ ->
            // The item view is the lambda receiver
            val view = this
            val title = item.first
            var information = item.second
            view.findViewById<TextView>(R.id.field_name).text = title
            try {
                // A value that is not a JSON object, lacks "type" or "value", or has a non-integer
                // "value" throws here, so plain text such as "Forward" falls through to the catch
                // branch.
                val jsonObject = JsonParser.parseString(information).asJsonObject
                val type = jsonObject["type"].asString
                val value = jsonObject["value"].asInt
                if (type == "icon") {
                    // The string resource holds a glyph from the icon font, so the font must be
                    // set for the glyph to render.
                    view.findViewById<TextView>(R.id.field_value).typeface =
                        ResourcesCompat.getFont(view.context, R.font.active_icon)
                    view.findViewById<TextView>(R.id.field_value).text = getString(value)
                    view.findViewById<TextView>(R.id.field_value).visibility = View.VISIBLE
                    view.findViewById<ImageView>(R.id.field_image).visibility = View.GONE
                } else if (type == "image") {
                    view.findViewById<ImageView>(R.id.field_image).setImageDrawable(
                        ContextCompat.getDrawable(view.context, value),
                    )
                    view.findViewById<ImageView>(R.id.field_image).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.field_value).visibility = View.GONE
                }
            } catch (e: Exception) {
                // Splits on "-", trims the pieces, drops blank ones and joins them with newlines.
                // For example, "Club - {Verified} Pro - " becomes "Club\n{Verified} Pro". This
                // happens only when the token is present.
                if (information.contains("{Verified}")) {
                    information = information.split("-").map { v -> v.trim() }
                        .filter { v -> v.isNotBlank() }
                        .joinToString(separator = "\n")
                }
                view.findViewById<TextView>(R.id.field_value).text = IconUtils.wrapText(
                    context = view.context,
                    text = information,
                    tokenToReplace = "{Verified}",
                    iconCharacter = ActiveFontIcons.ic_verified,
                    colorId = R.color.search_messages_high_light_blue,
                )
                // Resets the font because a reused row may still carry the icon font from an
                // earlier icon row.
                view.findViewById<TextView>(R.id.field_value).typeface = Typeface.DEFAULT
                view.findViewById<TextView>(R.id.field_value).visibility = View.VISIBLE
                view.findViewById<ImageView>(R.id.field_image).visibility = View.GONE
            }
        }
    }

    /**
     * @param view The view of the fragment
     * Overridden OnViewCreated to initialize the view model and the UI
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observer is set up, because viewModel is lateinit and reading it
        // earlier throws.
        initViewModel()
        configureFetchProfileCustomDataObserver()
        initUI()
        initData()
    }

    /**
     * Initialize the view model
     */
    private fun initViewModel() {
        val parentActivity: AppCompatActivity = activity as AppCompatActivity
        viewModel = TortaRexViewModelStore.getViewModel(
            ProfileInformationViewModel::class.java,
        )
    }

    /**
     * Observe the fetch profile custom data
     */
    private fun configureFetchProfileCustomDataObserver() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. The activity
        // check skips updates while the fragment is detached.
        viewModel.fetchProfileCustomDataFinished.observe(viewLifecycleOwner) { isFetchProfileCustomDataFinished: Boolean ->
            if (activity != null) {
                if (isFetchProfileCustomDataFinished) {
                    // Prepare profile information
                    viewModel.prepareProfileInformationData()
                    showResults()
                } else {
                    showLoadFailed()
                }
            }
        }
    }

    /**
     * Initialize the UI
     */
    private fun initUI() {
        requireView().findViewById<RecyclerView>(R.id.expanded_card_list_view).adapter = adapter
    }

    private fun initData() {
        // Grouping on the key yields at most two groups. For [("tags","a,b"),("Name","X")], chips
        // "a" and "b" are added and the adapter receives [("Name","X")]. With no "tags" entry,
        // addTags is never called and the chip container keeps its layout visibility.
        jalneTixData.groupBy { it.first == "tags" }.forEach { (isTagCategory, information) ->
            if (isTagCategory) {
                // Only the first "tags" pair is used. Pieces are not trimmed, so "a, b" gives "a"
                // and " b".
                val tags = information.firstOrNull()?.second?.split(",")
                addTags(tags)
            } else {
                adapter.items = information
            }
        }
    }

    /**
     * Adds tags to the UI based on the list of tags to include. This function adjusts the visibility
     * of the tag container depending on whether any tags are to be displayed.
     *
     * @param tags The list of tags to add to the UI.
     */
    private fun addTags(tags: List<String>?) {
        requireView().findViewById<ChipGroup>(R.id.expanded_card_tags_container).visibility =
            if (!tags.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // Inflating with the group as root attaches each chip to it. getChildAt(index) finds the
        // new chip only while the group had no children before this loop, so that child positions
        // match tag positions.
        tags?.forEachIndexed { index: Int, tag: String ->
            layoutInflater.inflate(
                R.layout.chip_tags_item,
                requireView().findViewById<ChipGroup>(R.id.expanded_card_tags_container),
            )
            val tagChip: TextView? = requireView().findViewById<ChipGroup>(
                R.id.expanded_card_tags_container,
            ).getChildAt(index) as? TextView
            tagChip?.text = tag
        }
    }

    /**
     * Function to show the results
     *
     * @see requireView().findViewById<ConstraintLayout>(R.id.expanded_card_view)
     *
     * @see requireView().findViewById<ConstraintLayout>(R.id.load_failed)
     */
    private fun showResults() {
        requireView().findViewById<ConstraintLayout>(
            R.id.expanded_card_view,
        ).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.GONE
    }

    /**
     * Function to show load failed
     *
     * @see requireView().findViewById<ConstraintLayout>(R.id.expanded_card_view)
     *
     * @see requireView().findViewById<ConstraintLayout>(R.id.load_failed)
     */
    private fun showLoadFailed() {
        // Mirrors showResults, so exactly one of the two containers is visible after either call.
        requireView().findViewById<ConstraintLayout>(R.id.expanded_card_view).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.load_failed).visibility = View.VISIBLE
    }

    /**
     * Companion object for the fragment
     */
    companion object {
        /**
         * The same key is used for writing in newInstance and reading in jalneTixData.
         */
        private const val ATHLETE_CARD_DATA = "athlete_card_data"

        /**
         * Creates a new instance of [ExpandedCardFragment].
         *
         * @param jalneTixData The information of the athlete card.
         * @return A new instance of ExpandedCardFragment, containing the provided arguments.
         */
        fun newInstance(
            jalneTixData: Array<Pair<String, String>>,
        ): ExpandedCardFragment {
            // Passing the data through arguments lets it survive fragment recreation, because the
            // framework keeps the arguments Bundle.
            return ExpandedCardFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ATHLETE_CARD_DATA, jalneTixData)
                }
            }
        }
    }
}
