/*
 * Shows one matched watchlist person as a card fragment: onCreateView inflates the layout, then
 * onViewCreated fills seven labels from the model and gives the labels of matched fields a
 * highlight background. With no model the labels keep their layout text. The model is held in a
 * constructor parameter rather than fragment arguments, so a fragment recreated through the
 * no-argument constructor shows no data.
 */
package jumpforward.feature.dordetra.views.watchlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.MatchedFields
import jumpforward.feature.dordetra.domain.models.MatchedWatchlistPeople

class WatchlistPeopleCardView(private val people: MatchedWatchlistPeople? = null) : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.watchlist_people_card_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUI()
    }

    private fun setupUI() {
        people?.let {
            val firstName = requireView().findViewById<TextView>(R.id.first_name_label)
            firstName.text = it.firstName

            val lastName = requireView().findViewById<TextView>(R.id.last_name_label)
            lastName.text = it.lastName

            val title = requireView().findViewById<TextView>(R.id.title_label)
            title.text = it.title

            val company = requireView().findViewById<TextView>(R.id.company_label)
            company.text = it.company

            val mobilePhone = requireView().findViewById<TextView>(R.id.mobile_phone_label)
            mobilePhone.text = it.mobilePhone

            val homePhone = requireView().findViewById<TextView>(R.id.home_phone_label)
            homePhone.text = it.homePhone

            val email = requireView().findViewById<TextView>(R.id.email_label)
            email.text = it.email

            // fieldsMatched must be non-null whenever people is set, or !! throws; codes with no
            // label mapping yield null and are skipped, and nothing is highlighted while the
            // fragment has no context.
            for (field in it.fieldsMatched!!) {
                val fieldView = getMatchedField(field)
                context?.let { context ->
                    fieldView?.background = ContextCompat.getDrawable(context, R.drawable.matched_field_bg)
                }
            }
        }
    }

    /**
     * Maps a numeric match code to its label; only last name, mobile phone, home phone and email
     * can be highlighted, so the first name, title and company labels never get the background.
     */
    private fun getMatchedField(field: Int): TextView? {
        return when (field) {
            MatchedFields.LAST_NAME.value -> requireView().findViewById(R.id.last_name_label)
            MatchedFields.MOBILE_PHONE.value -> requireView().findViewById(R.id.mobile_phone_label)
            MatchedFields.HOME_PHONE.value -> requireView().findViewById(R.id.home_phone_label)
            MatchedFields.EMAIL.value -> requireView().findViewById(R.id.email_label)
            else -> null
        }
    }
}
