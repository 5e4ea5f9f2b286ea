/*
 * Shows the user's guests as a searchable list of cards and handles each card's history, archive
 * and edit actions. The guests are requested in onResume, using the session hash and the SportID
 * read in onCreateView. The response is kept in guestsResult, and filter rebuilds guestList and
 * cards from it using the search keyword and the hidden switch. Archive posts a toggle and then
 * reloads the list, while history opens a popup over a faded window. showProgress and
 * showEmptyView switch between the list, the empty panel and its two messages, using views bound
 * in onCreateView.
 */
package jumpforward.feature.dordetra.views.dordetra

import active.jfapplicationdata.GlobalAppData

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.suke.widget.SwitchButton

import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardArrayAdapter
import it.gmariotti.cardslib.library.view.CardListView

import java.io.Serializable
import java.util.concurrent.Future

import jumpforward.feature.dordetra.R
import app.dordetra.GuestInfoCard
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompPersonEditHistory
import jumpforward.feature.dordetra.domain.models.DordeTraModels.Guest
import jumpforward.feature.dordetra.domain.models.DordeTraModels.GuestVisibility
import jumpforward.feature.dordetra.views.addnewguest.AddGuestActivity
import jumpforward.foundation.network.helper.CompletionHandler
import jumpforward.foundation.network.helper.JsonApiHelper
import jumpforward.foundation.network.helper.JsonApiRequest
import jumpforward.foundation.resources.utils.DateTimeUtility

/**
 * Implements GuestInfoCard.Listener, so each card built in filter sends its history, archive and
 * edit taps back here.
 */
class DordeTraGuestsFragment : SearchableScrollTabHolderFragment(), GuestInfoCard.Listener {

    private var emptyGuestsView: ViewGroup? = null
    private var iconText: TextView? = null
    /**
     * Holds the last unfiltered server response, and filter reads it each time it runs. It is null
     * before the first load and after a failed request.
     */
    private var guestsResult: List<Guest>? = null
    private var archivedSwitch: SwitchButton? = null
    /**
     * Follows the archived switch. While it is false, filter keeps only guests whose isHidden is
     * exactly false, so a null isHidden is excluded as well.
     */
    private var showHidden: Boolean = false
    private var progressBar: View? = null
    private var noGuestsTextView: View? = null
    private var layoutAddGuest: View? = null
    /**
     * The adapter is created on this same list in onCreateView. filter therefore clears and
     * refills it in place before calling notifyDataSetChanged.
     */
    private val cards = ArrayList<Card>()
    private var guestList = ArrayList<Guest>()
    private var guestsCardList: CardListView? = null
    private var guestsCardArrayAdapter: CardArrayAdapter? = null
    private var noResultsFoundTextView: TextView? = null
    private var loading: Future<List<Guest>>? = null
    private var historyPopupWindow: CompPersonEditHistoryPopupWindow? = null
    /**
     * Holds the most recent request body, and every request replaces it with a new object.
     */
    private var post: JsonObject? = null
    /**
     * Stays 0 unless the argument JSON carries a SportID.
     */
    private var sportId: Int = 0
    private var sessionHash: String? = null

    companion object {

        private const val ARG_POSITION = "position"
        private const val ARG_JSON = "post"

        @JvmStatic
        fun newInstance(position: Int, post: JsonObject): DordeTraGuestsFragment {
            val dordeTraGuestsFragment = DordeTraGuestsFragment()

            val args = Bundle()
            args.putInt(ARG_POSITION, position)
            args.putString(ARG_JSON, post.toString())
            dordeTraGuestsFragment.arguments = args
            return dordeTraGuestsFragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        sessionHash = GlobalAppData.getSessionHashKey()
        arguments?.getString(ARG_JSON)?.let {
            // If the JSON has no SportID, the elvis operator keeps the current value.
            sportId = JsonParser().parse(it).asJsonObject.get("SportID")?.asInt ?: sportId
        }
        // Built on the cards list before inflation, and the list view receives it further down.
        guestsCardArrayAdapter = CardArrayAdapter(context, cards)
        val view = inflater.inflate(R.layout.fragment_comp_tickets_guest_list, container, false)
        progressBar = view?.findViewById(R.id.progressBar)
        archivedSwitch = view?.findViewById(R.id.archivedSwitch)
        iconText = view?.findViewById(R.id.add_guest_icon)
        iconText?.typeface = context?.let { ResourcesCompat.getFont(it, R.font.active_icon) }
        iconText?.text = resources?.getString(R.string.ic_people_add)
        layoutAddGuest = view?.findViewById(R.id.layout_add_guest)
        // The activity, not this fragment, starts AddGuestActivity with request code 1000, so the
        // result is delivered to the activity.
        layoutAddGuest!!.setOnClickListener {
            val intent = Intent(context, AddGuestActivity::class.java)
            activity?.startActivityForResult(intent, 1000)
        }

        guestsCardList = view?.findViewById(R.id.guestsCardListView)
        guestsCardList?.adapter = guestsCardArrayAdapter
        // Starts unchecked so the switch agrees with showHidden's default of false.
        archivedSwitch?.isChecked = false;
        // Toggling refilters the data already loaded and sends no new request.
        archivedSwitch?.setOnCheckedChangeListener { _, isChecked ->
            this.showHidden = isChecked
            filter()
        }
        emptyGuestsView = view.findViewById(R.id.emptyGuestsView)
        noGuestsTextView = view.findViewById(R.id.noGuestsAvailable)
        noResultsFoundTextView = view.findViewById(R.id.noResultsFound)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so guests added or edited in AddGuestActivity appear when the
        // user returns.
        load(activity)
    }

    private fun load(ctx: Context?) {
        if (ctx == null) return
        if (loading != null) if (!loading!!.isDone) if (loading!!.isCancelled) return
        showProgress(true)
        post = JsonObject()
        post!!.addProperty("SessionHashKey", sessionHash)
        post!!.addProperty("SportID", sportId)
        // Posts the session hash and SportID. The anonymous TypeToken keeps the generic
        // List<Guest> type for parsing.
        JsonApiHelper().httpPost(ctx, JsonApiRequest<List<Guest>>(
                "https://mobile.sample-host.example/DordeTra/Guests",
                post!!,
                object : TypeToken<List<Guest>>() {}
        ), object : CompletionHandler<List<Guest>> {
            override fun onHandle(e: Exception?, response: List<Guest>?) {
                showProgress(false)
                // This visibility is provisional, because filter below sets it again from the
                // filtered list.
                showEmptyView(true)
                if (e != null) {
                    context?.apply {
                        Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (response == null) {

                        context?.apply {
                            Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // On failure the response is null, so guestsResult becomes null and filter shows
                // the empty view.
                guestsResult = response;
                filter()
            }
        })
    }

    /**
     * True only when a provider exists and its keyword is non-empty. showEmptyView uses it to
     * choose between "no results" and "no guests".
     */
    private val isSearching: Boolean
        get() {
            if (filterKeywordsProvider != null) {
                if (filterKeywordsProvider!!.filterKeywords != null && filterKeywordsProvider!!.filterKeywords!!.length > 0)
                    return true
            }
            return false
        }

    private fun showProgress(show: Boolean) {
        // Showing progress also hides the empty view and shows the list area. Hiding progress
        // shows the empty view, so callers follow up with filter or showEmptyView.
        progressBar!!.visibility = if (show) View.VISIBLE else View.GONE
        showEmptyView(!show)
    }

    private fun showEmptyView(show: Boolean) {
        guestsCardList!!.visibility = if (show) View.GONE else View.VISIBLE
        emptyGuestsView!!.visibility = if (show) View.VISIBLE else View.GONE
        // Example: an empty list with keyword "ann" shows noResultsFound and hides noGuests. The
        // same empty list with no keyword shows noGuests instead.
        noResultsFoundTextView!!.visibility = if (show && isSearching) View.VISIBLE else View.GONE
        noGuestsTextView!!.visibility = if (show) {
            if (noResultsFoundTextView!!.visibility == View.GONE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            View.GONE
        }
    }

    override fun filter() {
        // With no keyword, contains("") is true for every non-null name, so all named guests pass.
        // Guests whose name is null never pass.
        var filterKeyword : String? = ""

        if (filterKeywordsProvider != null && filterKeywordsProvider?.filterKeywords != null) {
            filterKeyword = filterKeywordsProvider?.filterKeywords
        }

        val fList = guestsResult?.filter {
            val nameMatched = it.name?.contains(filterKeyword!!, true) ?: false
            if (showHidden) {
                nameMatched
            } else {
                it.isHidden == false && nameMatched
            }
        }
        guestList.clear()
        if (fList != null) {
            guestList.addAll(fList)
        }
        cards.clear()
        for (guest in guestList) {
            // Cards are built only while the fragment has an activity. Without one, cards stays
            // empty even though guestList has entries.
            val card = activity?.let { GuestInfoCard(it, guest) }
            card?.setListenerValue(this)
            if (card != null) {
                cards.add(card)
            }
        }
        guestsCardArrayAdapter!!.notifyDataSetChanged()
        // The empty view is chosen from guestList, not from cards.
        showEmptyView(guestList.isEmpty())
    }

    private fun displayEditHistory(result: CompPersonEditHistory?, name: String?) {
        var historyArg: CompPersonEditHistoryPopupWindow? = null

        val activity = activity

        if (activity != null) {
            historyArg = CompPersonEditHistoryPopupWindow(activity, result, name)
        }
        // If there is no activity, this stays null and the calls below on historyPopupWindow do
        // nothing.
        historyPopupWindow = historyArg

        historyPopupWindow?.setListener(object : CompPersonEditHistoryPopupWindow.CloseButtonListener {
            override fun closeButtonOnClicked() {
                historyPopupWindow?.dismiss()
                darkenBackground(1.0f)
                // Refilters after closing, which rebuilds the cards from guestsResult.
                filter()
            }

        })
        val location = IntArray(2)
        // The switch's on-screen y position is passed to the popup as its vertical offset.
        archivedSwitch?.getLocationOnScreen(location)

        val y = location[1]

        val view = view

        if (view != null)
            historyPopupWindow?.let {
                it.show(view, y)
            }
        darkenBackground(0.5f)
    }

    /**
     * Sets the activity window's alpha: 0.5 while the history popup is open and 1.0 once it
     * closes. FLAG_DIM_BEHIND is added on each call.
     */
    private fun darkenBackground(bgColor: Float) {
        val attributes: WindowManager.LayoutParams? = activity?.window?.attributes
        attributes?.alpha = bgColor
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.setAttributes(attributes)
    }

    /**
     * Intentionally empty, because this list does not react to header scrolling.
     */
    override fun adjustScroll(scrollHeight: Int, headerTranslationY: Int) {

    }

    override fun onHistory(personId: Int?, name: String?) {
        showProgress(true)
        // The user's UTC offset is sent, presumably so the server can express history times in
        // local time.
        val userDateTimeOffset = DateTimeUtility.getUTCTimezoneOffset()
        post = JsonObject()
        post!!.addProperty("SessionHashKey", sessionHash)
        post!!.addProperty("CompTicketPersonId", personId)
        post!!.addProperty("TimezoneOffset", userDateTimeOffset)
        val context = context ?: return
        JsonApiHelper().httpPost(context, JsonApiRequest<CompPersonEditHistory>("https://mobile.sample-host.example/dordeTra/GetCompPersonEditHistory", post!!, CompPersonEditHistory::class.java), object : CompletionHandler<CompPersonEditHistory> {
            override fun onHandle(e: Exception?, response: CompPersonEditHistory?) {
                showProgress(false)
                // Shows the list area again while the popup appears above it.
                showEmptyView(false)
                if (e != null) {
                    this@DordeTraGuestsFragment.context?.apply {
                        Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (response == null) {
                        this@DordeTraGuestsFragment.context?.apply {
                            Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                // Runs even when the request failed, so the popup can open with a null result.
                displayEditHistory(response, name)
            }
        })
    }

    override fun onArchive(personId: Int?) {

        showProgress(true)
        post = JsonObject()
        post!!.addProperty("SessionHashKey", sessionHash)
        post!!.addProperty("CompTicketPersonId", personId)

        val context = context ?: return

        // The server toggles the guest's visibility. The response is only checked for null, and
        // the reload below fetches the new state.
        JsonApiHelper().httpPost(context, JsonApiRequest<GuestVisibility>("https://mobile.sample-host.example/DordeTra/ToggleGuestVisibility", post!!, GuestVisibility::class.java), object : CompletionHandler<GuestVisibility> {
            override fun onHandle(e: Exception?, response: GuestVisibility?) {
                showProgress(false)
                if (e != null) {
                    this@DordeTraGuestsFragment.context?.apply {
                        Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    }
                } else {
                    if (response == null) {
                        this@DordeTraGuestsFragment.context?.apply {
                            Toast.makeText(this, R.string.network_is_offline, Toast.LENGTH_LONG).show()
                        }
                    }
                }
                load(activity)
            }

        })
    }

    override fun onEdit(personId: Int?) {
        val intent = Intent(activity, AddGuestActivity::class.java)
        // The cast to Serializable? makes putExtra pick its Serializable overload, which also
        // accepts a null id.
        intent.putExtra("GuestID", personId as Serializable?)
        activity?.startActivity(intent)
    }

    override fun changeSearchingMode(isSearchingMode: Boolean) {
        if (isSearchingMode )
            // While search mode is on, the tab's filter group, which holds the archived switch, is
            // hidden.
            view!!.findViewById<RelativeLayout>(R.id.dordeTraGuestsTabFilterGroup).visibility = View.GONE
        else
            view!!.findViewById<RelativeLayout>(R.id.dordeTraGuestsTabFilterGroup).visibility = View.VISIBLE
    }
}
