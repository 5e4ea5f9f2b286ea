package jalnetix

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import com.google.android.material.chip.ChipGroup
import androidx.core.content.ContextCompat
import app.fonts.FontLoader
import app.dialog.IconGlyph
import com.google.gson.JsonParser
import jumpforward.feature.tortarex.R
import jumpforward.foundation.resources.utils.IconUtils
import app.viewmodel.ViewModelHolder

/**
 * Fragment that displays a card with basic information about an athlete
 */
internal class ExpandedCardFragment : Fragment(R.layout.fragment_expanded_card) {

    private lateinit var viewModel: ProfileInformationViewModel
    private lateinit var expandedCardListView: RecyclerView
    private lateinit var expandedCardTagsContainer: ChipGroup
    private lateinit var expandedCardView: ConstraintLayout
    private lateinit var loadFailed: ConstraintLayout

    /**
     * A missing argument or one of another type gives an empty list, so no rows or tags are shown.
     */
    private val cardData: List<Pair<String, String>> by lazy {
        @Suppress("UNCHECKED_CAST")
        (arguments?.getSerializable(ARG_ATHLETE_CARD_DATA) as? Array<Pair<String, String>>)?.toList()
            ?: emptyList()
    }

    private val adapter: HeaderFooterRecyclerAdapter<Pair<String, String>> by lazy {
        HeaderFooterRecyclerAdapter(
            R.layout.information_list_item,
            bindAction = { view, (field, value), index ->
                bindInfoItem(view, field, value, index)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewModel is lateinit and must be assigned before observeViewModel reads it.
        setupViewModel()
        observeViewModel()
        // Views must be bound before populateItems writes to the adapter and the chip group.
        bindViews(view)
        populateItems()
    }

    private fun populateItems() {
        // groupBy splits entries into a "tags" group and an everything-else group. Only the first
        // "tags" entry is used, and its parts are not trimmed. If either group is absent, its
        // container is never touched.
        for ((partition, items) in cardData.groupBy { it.first == "tags" }) {
            if (partition) {
                bindTags(items.firstOrNull()?.second?.split(","))
            } else {
                adapter.setItems(items)
            }
        }
    }

    /**
     * Destruct view & assign to adapters
     */
    private fun bindViews(view: View) {
        expandedCardListView = view.findViewById<RecyclerView>(R.id.expanded_card_list_view).apply {
            adapter = this@ExpandedCardFragment.adapter
        }
        expandedCardTagsContainer = view.findViewById<ChipGroup>(R.id.expanded_card_tags_container)
        expandedCardView = view.findViewById<ConstraintLayout>(R.id.expanded_card_view)
        loadFailed = view.findViewById<ConstraintLayout>(R.id.load_failed)
    }

    /**
     * Obtain the profile information view model
     */
    private fun setupViewModel() {
        // requires an AppCompatActivity host
        activity as AppCompatActivity
        viewModel = ViewModelHolder.get(ProfileInformationViewModel::class.java)
    }

    /**
     * Set the card view to not visible, load fail view to visible
     */
    private fun showLoadFailedView() {
        expandedCardView.visibility = View.GONE
        loadFailed.visibility = View.VISIBLE
    }

    /**
     * Set the card view to visible, load fail view to not visible
     */
    private fun showExpandedCardView() {
        expandedCardView.visibility = View.VISIBLE
        loadFailed.visibility = View.GONE
    }

    /**
     * Add list of tags as chips
     */
    private fun bindTags(tags: List<String>?) {
        expandedCardTagsContainer.apply {
            visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
            // getChildAt(index) finds the chip just inflated only while the group starts with no
            // children, because inflate with this as root appends to the group.
            tags?.forEachIndexed { index, tag ->
                layoutInflater.inflate(R.layout.chip_tags_item, this)
                (getChildAt(index) as? TextView)?.text = tag
            }
        }
    }

    private fun observeViewModel() {
        viewModel.loadingState.observe(viewLifecycleOwner) { verified ->
            if (activity != null) {
                // A null loading state throws here rather than counting as a failure.
                when (verified!!) {
                    // load full card
                    true -> {
                        viewModel.loadInfoRows()
                        showExpandedCardView()
                    }
                    // otherwise show the load failed layout
                    else -> showLoadFailedView()
                }
            }
        }
    }

    private fun bindInfoItem(itemView: View, field: String, value: String, position: Int) {
        val fieldNameTextView = itemView.findViewById<TextView>(R.id.field_name)
        val fieldValueTextView = itemView.findViewById<TextView>(R.id.field_value)
        val fieldImageImageView = itemView.findViewById<ImageView>(R.id.field_image)

        fieldNameTextView.text = field

        // default layout is a text field
        // if it's a JSON object then additional deconstruction is required
        try {
            // Any exception while parsing or reading type, value or url sends the value to the
            // plain-text branch in the catch.
            val obj = JsonParser.parseString(value).asJsonObject
            val type = obj.get("type").asString
            // The same int is used as a string resource for "icon" and as a drawable resource for
            // "image".
            val resId = obj.get("value").asInt
            val url = obj.get("url")?.asString

            // setup opening the URL in browser
            if (url != null) {
                itemView.setOnClickListener {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    it.context.startActivity(intent)
                }
            } else {
                // Rows are reused by the RecyclerView, so a row without a URL must drop any click
                // listener left from an earlier binding.
                itemView.setOnClickListener(null)
            }

            when (type) {
                "icon" -> {
                    fieldValueTextView.typeface = FontLoader.loadFont(itemView.context, R.font.active_icon)
                    fieldValueTextView.text = getString(resId)
                    fieldValueTextView.visibility = View.VISIBLE
                    fieldImageImageView.visibility = View.GONE
                }
                "image" -> {
                    fieldImageImageView.setImageDrawable(ContextCompat.getDrawable(itemView.context, resId))
                    fieldImageImageView.visibility = View.VISIBLE
                    fieldValueTextView.visibility = View.GONE
                }
            }
        } catch (_: Exception) {
            // default text view
            val displayValue = value.let { innerValue ->
                // split check
                if (innerValue.contains("{Verified}")) innerValue
                    .split("-")
                    .map(String::trim)
                    .filter(String::isNotBlank)
                    .joinToString("\n")
                else innerValue
            }

            // A value containing {Verified} is split on "-" into trimmed, non-blank lines first,
            // so "Ohio - {Verified}" becomes "Ohio\n{Verified}".
            fieldValueTextView.text = IconUtils.wrapText(
                itemView.context,
                displayValue,
                "{Verified}",
                IconGlyph.ic_verified,
                R.color.search_messages_high_light_blue
            )
            fieldValueTextView.typeface = Typeface.DEFAULT
            fieldValueTextView.visibility = View.VISIBLE
            fieldImageImageView.visibility = View.GONE
        }
    }

    /**
     * Fragment initialisation parameters
     */
    companion object {

        /**
         * Factory method for this fragment class.
         * Use this method to create an instance of this fragment.
         *
         * @param jalneTixData array of pairs, first item in the pair is title text, second is value.
         * A "tags" entry holds comma separated tags; any other value is either plain text or
         * a JSON object describing an icon or an image with an optional URL that opens on click.
         */
        internal fun newInstance(
            jalneTixData: Array<Pair<String, String>>
        ): ExpandedCardFragment = ExpandedCardFragment().apply {
            arguments = Bundle().apply {
                // Kotlin's Pair is Serializable, so the array of String pairs can be stored in the
                // Bundle.
                putSerializable(ARG_ATHLETE_CARD_DATA, jalneTixData)
            }
        }

        private const val ARG_ATHLETE_CARD_DATA = "athlete_card_data"
    }
}
