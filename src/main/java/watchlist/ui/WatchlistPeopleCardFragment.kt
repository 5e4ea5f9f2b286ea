/*
 * Shows one matched watchlist person as a card. onCreateView inflates the layout, then
 * onViewCreated calls bindViews. bindViews looks up the labels, fills them from the
 * MatchedWatchlistPeople passed to the constructor and gives each label named in fieldsMatched a
 * highlight background.
 */
package watchlist.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.MatchedFields
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople
import androidx.core.content.ContextCompat

/**
 * With the default null person, every label keeps the text from the layout and nothing is
 * highlighted.
 */
class WatchlistPeopleCardFragment(private val matchedPeople: MatchedWatchlistPeople? = null) : Fragment() {

    private lateinit var firstNameLabel: TextView
    private lateinit var lastNameLabel: TextView
    private lateinit var titleLabel: TextView
    private lateinit var companyLabel: TextView
    private lateinit var mobilePhoneLabel: TextView
    private lateinit var homePhoneLabel: TextView
    private lateinit var emailLabel: TextView

    /**
     * Only these four labels can be highlighted. An id equal to MatchedFields.EMAIL.value yields
     * emailLabel; any other id yields null and is skipped.
     */
    private fun labelForField(fieldId: Int): TextView? = when (fieldId) {
        MatchedFields.LAST_NAME.value -> lastNameLabel
        MatchedFields.MOBILE_PHONE.value -> mobilePhoneLabel
        MatchedFields.HOME_PHONE.value -> homePhoneLabel
        MatchedFields.EMAIL.value -> emailLabel
        else -> null
    }

    /**
     * Must run after inflation, because labelForField reads the lateinit labels, which throw if
     * read before they are assigned here.
     */
    private fun bindViews(view: View) {
        firstNameLabel = view.findViewById(R.id.first_name_label)
        lastNameLabel = view.findViewById(R.id.last_name_label)
        titleLabel = view.findViewById(R.id.title_label)
        companyLabel = view.findViewById(R.id.company_label)
        mobilePhoneLabel = view.findViewById(R.id.mobile_phone_label)
        homePhoneLabel = view.findViewById(R.id.home_phone_label)
        emailLabel = view.findViewById(R.id.email_label)

        matchedPeople?.let {
            firstNameLabel.text = it.firstName
            lastNameLabel.text = it.lastName
            titleLabel.text = it.title
            companyLabel.text = it.company
            mobilePhoneLabel.text = it.mobilePhone
            homePhoneLabel.text = it.homePhone
            emailLabel.text = it.email
            // fieldsMatched must be non-null whenever a person is given, or the !! throws; a
            // repeated id just sets the same background again.
            it.fieldsMatched!!.forEach { fieldId ->
                labelForField(fieldId)?.let { label ->
                    context?.let {
                        // Runs only while the fragment has a context, so requireContext cannot
                        // throw here.
                        label.background = ContextCompat.getDrawable(requireContext(), R.drawable.matched_field_bg)
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, parent, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        val view = inflater.inflate(R.layout.watchlist_people_card_view, parent, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
    }
}
