/*
 * Shows the guests of a session as a card list, filtered by the title text from titleProvider and
 * by an archived switch, and lets each card open its edit history, toggle the guest's hidden flag
 * or open the editor. Guests are fetched with a JSON POST on every onResume and after each toggle.
 * The reply is stored in guests, and onFirstVisible rebuilds filteredGuests and cards from it.
 * Each request is bracketed by setLoading, and updateEmptyState picks which of the list, the
 * no-results text and the no-guests text is visible.
 */
package app.dordetra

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
import session.SessionStore
import com.suke.widget.SwitchButton
import app.util.DateUtils
import it.gmariotti.cardslib.library.internal.Card
import it.gmariotti.cardslib.library.internal.CardArrayAdapter
import it.gmariotti.cardslib.library.view.CardListView
import java.util.concurrent.Future
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.views.addnewguest.AddGuestActivity
import app.download.ApiHelper
import app.download.JsonBodyRequest
import app.download.ResponseCallback
import androidx.core.content.res.ResourcesCompat
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GuestListFragment : BaseScreenFragment(), GuestInfoCard.Listener {

    /**
     * Read from SessionStore in onCreateView and sent as SessionHashKey in every request body.
     */
    private var sessionHashKey: String? = null
    /**
     * Sent as SportID with each guest list request.
     */
    private var sportId: Int = 0
    /**
     * Last guest list reply, unfiltered. It becomes null after a failed or empty reply, which
     * onFirstVisible treats as no guests.
     */
    private var guests: List<DordeTraModels.Guest>? = null
    private lateinit var guestsCardList: CardListView
    private lateinit var guestsCardArrayAdapter: CardArrayAdapter
    private lateinit var progressBar: View
    private lateinit var noGuestsTextView: View
    private lateinit var layoutAddGuest: View
    /**
     * Request body, rebuilt from scratch by each request method before use, so no keys carry over
     * between calls.
     */
    private lateinit var post: JsonObject
    private lateinit var archivedSwitch: SwitchButton
    private lateinit var iconText: TextView
    private lateinit var noResultsFoundTextView: TextView
    /**
     * Checked by loadGuests to skip a new request; no line shown assigns it, so the check never
     * returns early.
     */
    private var guestsRequest: Future<List<DordeTraModels.Guest>>? = null
    /**
     * True while the archived switch is on; then hidden guests are kept by the filter.
     */
    private var showArchived: Boolean = false
    private lateinit var emptyGuestsView: ViewGroup
    /**
     * Handed to the adapter when it is built, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val cards = ArrayList<Card>()
    private var tooltip: EditHistoryPopup? = null
    private val filteredGuests = ArrayList<DordeTraModels.Guest>()
    private lateinit var dordeTraGuestsTabFilterGroup: RelativeLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sessionHashKey = SessionStore.getSessionHashKey()
        // The adapter is created before the layout is inflated so bindViews can attach it to the
        // list view.
        guestsCardArrayAdapter = CardArrayAdapter(context, cards)
        val view = inflater.inflate(R.layout.fragment_comp_tickets_guest_list, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        progressBar = view.findViewById(R.id.progressBar)
        archivedSwitch = view.findViewById(R.id.archivedSwitch)
        iconText = view.findViewById(R.id.add_guest_icon)
        iconText.typeface = context?.let { ResourcesCompat.getFont(it, R.font.active_icon) }
        iconText.text = resources.getString(R.string.ic_people_add)
        layoutAddGuest = view.findViewById(R.id.layout_add_guest)
        // The request code 1000 goes to the host activity's startActivityForResult, so any result
        // reaches the activity, not this fragment. The list reloads when this fragment resumes.
        layoutAddGuest.setOnClickListener {
            val intent = Intent(context, AddGuestActivity::class.java)
            activity?.startActivityForResult(intent, 1000)
        }
        guestsCardList = view.findViewById(R.id.guestsCardListView)
        guestsCardList.adapter = guestsCardArrayAdapter
        archivedSwitch.isChecked = false
        // Each toggle only refilters the stored guests; it does not start a request.
        archivedSwitch.setOnCheckedChangeListener { _, isChecked ->
            showArchived = isChecked
            onFirstVisible()
        }
        emptyGuestsView = view.findViewById(R.id.emptyGuestsView)
        noGuestsTextView = view.findViewById(R.id.noGuestsAvailable)
        noResultsFoundTextView = view.findViewById(R.id.noResultsFound)
        dordeTraGuestsTabFilterGroup = view.findViewById(R.id.dordeTraGuestsTabFilterGroup)
    }

    override fun onResume() {
        super.onResume()
        loadGuests(activity)
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // The filter group is shown when this screen reports it is not visible, and hidden when it
        // is.
        dordeTraGuestsTabFilterGroup.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * False when there is no provider or no title, since the missing length counts as 0.
     */
    private fun hasSearchQuery(): Boolean = ((titleProvider?.getTitle()?.length ?: 0) > 0)

    /**
     * Rebuilds the visible cards from guests. With the switch off, only guests whose isHidden is
     * false are kept. Either way the name must contain the title, ignoring case. An empty title
     * matches every non-null name. A guest with a null name is always dropped. For example, title
     * "an" keeps "Dana" but not "Bob".
     */
    override fun onFirstVisible() {
        filteredGuests.clear()
        filteredGuests.addAll((guests?.let {
            it.filter {
            when(showArchived) {
                true -> it.name?.contains(titleProvider?.getTitle() ?: "", true) ?: false
                false -> it.isHidden == false && (it.name?.contains(titleProvider?.getTitle() ?: "", true) ?: false)
            }
        }
        } ?: emptyList())
            .toMutableList())
        cards.clear()
        // A card is built only while the fragment has an activity; otherwise the map yields null
        // and filterNotNull drops it, leaving the list empty.
        cards.addAll(filteredGuests
                .map { model ->
                    activity?.let {
                        GuestInfoCard(it, model)
                    }?.apply {
                        setListenerValue(this@GuestListFragment)
                    }
                }.filterNotNull())

        // Needed because cards was changed in place; without it the list view keeps showing the
        // old cards.
        guestsCardArrayAdapter.notifyDataSetChanged()
        updateEmptyState(filteredGuests.isEmpty())
    }

    private fun updateEmptyState(empty: Boolean) {
        guestsCardList.visibility = if (empty) View.GONE else View.VISIBLE
        emptyGuestsView.visibility = if (empty) View.VISIBLE else View.GONE
        noResultsFoundTextView.visibility = if (empty && hasSearchQuery()) View.VISIBLE else View.GONE
        // Depends on the previous line: when the list is empty, exactly one of the two messages
        // shows. The no-results text shows when a search is typed, the no-guests text when none
        // is.
        noGuestsTextView.visibility = if (empty && noResultsFoundTextView.visibility == View.GONE) View.VISIBLE else View.GONE
    }

    /**
     * While loading, updateEmptyState(false) shows the list and hides the messages. When loading
     * ends, updateEmptyState(true) shows the empty views until a caller rebuilds the cards.
     */
    private fun setLoading(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        updateEmptyState(!loading)
    }

    private fun loadGuests(context: Context?) {
        if (context == null) return
        guestsRequest?.let {
            if(!it.isDone && it.isCancelled)
                return
        }

        setLoading(true)
        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHashKey)
        post.addProperty("SportID", sportId)
        ApiHelper().execute(
            context,
            JsonBodyRequest("https://api.example/DordeTra/Guests", post, GuestListLoader()),
            object : ResponseCallback<List<DordeTraModels.Guest>> {
                override fun onResponse(e: Exception?, list: List<DordeTraModels.Guest>?) {
                    // The card state is set to empty first; onFirstVisible below then shows the
                    // list or the right message from the new guests.
                    setLoading(false)
                    updateEmptyState(true)
                    // An exception and a null list both show the same offline toast. Either way
                    // guests becomes null, so the list is cleared.
                    if (e != null) this@GuestListFragment.context?.let { cx ->
                        Toast.makeText(cx,
                            R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    } else if (list == null) this@GuestListFragment.context?.let { cx ->
                        Toast.makeText(cx,
                            R.string.network_is_offline, Toast.LENGTH_LONG).show()
                    }
                    guests = list
                    onFirstVisible()
                }
            }
        )
    }

    /**
     * Load guest edit history from server
     * @param guestId id of guest to load edit history for
     */
    override fun onHistory(guestId: Int?, guestName: String?) {
        // Nothing is removed from the list here. The reply shows the list again even after an
        // error, and on success opens the popup.
        setLoading(true)
        val timezoneOffset = DateUtils.getTimeZoneOffsetMinutes()
        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHashKey)
        post.addProperty("CompTicketPersonId", guestId)
        post.addProperty("TimezoneOffset", timezoneOffset)
        context?.let { appCtx ->
            ApiHelper().execute(
                appCtx,
                JsonBodyRequest("https://api.example/dordeTra/GetCompPersonEditHistory",
                    post, DordeTraModels.CompPersonEditHistory::class.java),
                object : ResponseCallback<DordeTraModels.CompPersonEditHistory> {
                    override fun onResponse(
                        e: Exception?,
                        guestsVisibility: DordeTraModels.CompPersonEditHistory?
                    ) {
                        setLoading(false)
                        updateEmptyState(false)
                        if (e != null) {
                            context?.let {
                                Toast.makeText(
                                    it,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else if (guestsVisibility == null) {
                            context?.let {
                                Toast.makeText(
                                    it,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        // Only a reply that holds the history opens the popup; the popup cannot be
                        // built without it.
                        if (guestsVisibility?.data != null) showArchivedTooltip(guestsVisibility, guestName)
                    }
                })
        }
    }

    /**
     * Toggles hidden flag of existing guest.
     * @param guestId id of guest, which visibility should be toggled
     */
    override fun onArchive(guestId: Int?) {
        // Shows the same offline toast as the other requests, but whatever the outcome, the guest
        // list is then fetched again to pick up the new hidden flag.
        setLoading(true)
        post = JsonObject()
        post.addProperty("SessionHashKey", sessionHashKey)
        post.addProperty("CompTicketPersonId", guestId)
        context?.let {appCtx ->
            ApiHelper().execute(
                appCtx,
                JsonBodyRequest(
                    "https://api.example/DordeTra/ToggleGuestVisibility",
                    post,
                    DordeTraModels.GuestVisibility::class.java),
                object : ResponseCallback<DordeTraModels.GuestVisibility> {
                    override fun onResponse(
                        e: Exception?,
                        guestsVisibility: DordeTraModels.GuestVisibility?
                    ) {
                        setLoading(false)
                        if (e != null) {
                            context?.let {
                                Toast.makeText(
                                    it,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        } else if (guestsVisibility == null) {
                            context?.let {
                                Toast.makeText(
                                    it,
                                    R.string.network_is_offline,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        // Reloading even after an error brings the list back in line with the
                        // server.
                        loadGuests(activity)
                    }
                }
            )
        }
    }

    /**
     * Started without a result request. The list refreshes through onResume when the fragment
     * returns to the foreground.
     */
    override fun onEdit(guestId: Int?) {
        val intent = Intent(activity, AddGuestActivity::class.java)
        intent.putExtra("GuestID", guestId)
        activity?.startActivity(intent)
    }

    /**
     * Sets the window alpha with FLAG_DIM_BEHIND. It is called with 0.5 when the popup opens and 1
     * when it closes. The flag is added on each call and never cleared.
     */
    private fun setWindowAlpha(alpha: Float) {
        val lp = activity?.window?.attributes
        lp?.alpha = alpha
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity?.window?.attributes = lp
    }

    private fun showArchivedTooltip(guestsVisibility: DordeTraModels.CompPersonEditHistory?, guestName: String?) {
        // Null when the fragment has no activity; every later use goes through a safe call, so
        // nothing is shown then.
        tooltip = activity?.let { context ->
            EditHistoryPopup(context, guestsVisibility, guestName)
        }
        tooltip?.setListener(object : EditHistoryPopup.Listener {
            override fun onClose() {
                tooltip?.dismiss()
                setWindowAlpha(1f)
                // The list is refiltered on close so the cards match the current switch and title.
                onFirstVisible()
            }
        })

        val location = IntArray(2)
        // The popup is placed at the archived switch's vertical screen position; location[1] is
        // its y in pixels.
        archivedSwitch.getLocationOnScreen(location)
        val yOffset = location[1]
        view?.let {
            tooltip?.show(it, yOffset)
            // Dims the window only after show is called, and only when the popup is shown, so its
            // close action can restore it.
            setWindowAlpha(0.5f)
        }
    }

    // Type token used to deserialize the guest list response
    class GuestListLoader : TypeToken<List<DordeTraModels.Guest>>()

    /**
     * Keys for the arguments bundle written by newInstance.
     */
    companion object {
        private const val POST_KEY = "post"
        private const val POSITION_KEY = "position"

        @JvmStatic
        fun newInstance(position: Int, post: JsonObject): GuestListFragment {
            val fragment = GuestListFragment()
            val args = Bundle()
            args.putInt(POSITION_KEY, position)
            args.putString(POST_KEY, post.toString())
            fragment.arguments = args
            return fragment
        }
    }

    fun onSelectionChanged(count: Int, id: Int) {}
}
