/*
 * Shows a list of transfer persons with a ticket count stepper on each row, either for all persons
 * or only for those already holding a ticket, chosen by a fragment argument. Three LiveData
 * observers on one shared view model (persons, tickets, search query) fill the fields allPersons,
 * dordeTra, selectedPersons and filteredPersons, then post a full adapter refresh. The adapter
 * reads those fields at bind time and sends taps, stepper clicks and typed counts back to the view
 * model's try methods. getItemCount also sets the empty-state prompts and the unselect button, and
 * keyboard collapse and expand callbacks hide and restore that button.
 */
package dordetra.transfer

import app.dordetra.adapters.TicketCountViewHolder
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DialogHelper
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.foundation.resources.widget.InputDetectedLayout
import app.util.DividerItemDecoration
import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider
import androidx.lifecycle.Observer

/**
 * The fragment registers itself for onCollapsed and onExpanded in onViewCreated, and only when the
 * inflated root view is an InputDetectedLayout.
 */
class TransferUserListFragment : Fragment(), InputDetectedLayout.InputDetectedListener {

    companion object {
        /**
         * Read once in onCreate; a missing argument or missing bundle means all persons are
         * listed.
         */
        const val ONLY_SELECTED_KEY = "ONLY_SELECTED"
        const val FLAG_NONE = 0
        const val FLAG_ONLY = 1
    }

    /**
     * Created on first access, which happens when onViewCreated attaches the observers.
     */
    private val viewModel: DordeTraViewModel by lazy { DordeTraViewModelProvider.provideViewModel() }

    private var onlySelected: Boolean = false
    /**
     * Set by onCollapsed and cleared by onExpanded; getItemCount keeps the unselect button gone
     * while it is true.
     */
    private var unselectHidden: Boolean = false
    /**
     * The last query from eventSiteInfo. For noResultPrompt, null and an empty string both count
     * as no search.
     */
    private var searchText: String? = null
    private var allPersons: List<DordeTraModels.TransferPerson>? = null
    /**
     * The list the adapter shows. Position indexes in onBindViewHolder refer to this list.
     */
    var filteredPersons: List<DordeTraModels.TransferPerson>? = null
    /**
     * The persons from allPersons that have at least one ticket whose transferUserID matches their
     * userID. It is rebuilt by both the persons and the tickets observer, because either list may
     * arrive first.
     */
    private var selectedPersons: List<DordeTraModels.TransferPerson>? = null
    private var dordeTra: List<DordeTraModels.CompTicket>? = null
    /**
     * Copy of viewModel.availableCount taken at the last ticket update; zero disables the add
     * button on every row.
     */
    var ticketCount: Int = 0
    /**
     * True when at least one selected person holds a ticket that is not the second element of any
     * transfer pair.
     */
    private var selectAllPending = false

    private lateinit var listView: RecyclerView
    private lateinit var noResultPrompt: TextView
    private lateinit var noValuesPrompt: TextView
    private lateinit var unselectButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onlySelected = arguments?.getBoolean(ONLY_SELECTED_KEY, false) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_transfer_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unselectButton = view.findViewById(R.id.unselectButton)
        noValuesPrompt = view.findViewById(R.id.noValuesPrompt)
        noResultPrompt = view.findViewById(R.id.noResultPrompt)
        listView = view.findViewById(R.id.listView)

        // The views must be looked up first, because the adapter and the observer callbacks touch
        // listView and both prompts.
        setupRecyclerView()
        observePersons()
        observeDordeTra()
        observeSearchQuery()

        // With no context the prompt keeps its layout text.
        context?.let {
            noValuesPrompt.text = if (onlySelected)
                it.resources.getString(R.string.no_person_selected)
            else
                it.resources.getString(R.string.no_person_available)
        }

        if (onlySelected) {
            setupUnselectButton()
        }

        (view as? InputDetectedLayout)?.addLayoutListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? InputDetectedLayout)?.removeLayoutListener(this)
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        listView.layoutManager = layoutManager
        listView.addItemDecoration(DividerItemDecoration(context))

        listView.adapter = object : RecyclerView.Adapter<TicketCountViewHolder>() {
            override fun getItemCount(): Int {
                val count = filteredPersons?.size ?: 0
                // RecyclerView calls getItemCount on every refresh, so the prompt and button
                // visibility here is re-evaluated after each notifyDataSetChanged.
                noValuesPrompt.visibility = if (count == 0) View.VISIBLE else View.GONE
                var showOnlySelected = false
                // The button is shown only in selected-only mode with a non-empty list, a showing
                // support action bar and unselectHidden false. For example, after onCollapsed it
                // stays gone until onExpanded runs.
                if (onlySelected && count != 0) {
                    val actionBar = (activity as AppCompatActivity).supportActionBar
                    if (actionBar != null && actionBar.isShowing) {
                        if (!unselectHidden) {
                            showOnlySelected = true
                        }
                    }
                }
                if (showOnlySelected) {
                    unselectButton.visibility = View.VISIBLE
                    // selectAllPending is computed in observeDordeTra. The button stays visible
                    // but dimmed and disabled when every selected ticket is bound by a transfer
                    // pair.
                    if (selectAllPending) {
                        unselectButton.isEnabled = true
                        unselectButton.alpha = 1.0f
                    } else {
                        unselectButton.isEnabled = false
                        unselectButton.alpha = 0.5f
                    }
                } else {
                    unselectButton.visibility = View.GONE
                }
                val promptAvailable = searchText
                // The no-result prompt needs both an empty list and a non-empty query; with no
                // query, only noValuesPrompt shows.
                noResultPrompt.visibility = if (count == 0 && promptAvailable != null && promptAvailable.length > 0) View.VISIBLE else View.GONE
                return count
            }

            override fun onBindViewHolder(holder: TicketCountViewHolder, position: Int) {
                val person = filteredPersons?.get(position) ?: return
                val text = person.displayName
                val searchQuery = searchText
                val displayText: CharSequence?
                if (searchQuery == null || text == null) {
                    displayText = text
                } else {
                    // This is a case-insensitive search for the first match. For example, name
                    // "Anna Berg" with query "berg" gives index 5, so characters 5 to 9 are
                    // bolded.
                    val index = text.indexOf(searchQuery, 0, true)
                    displayText = if (-1 == index) text else SpannableString(text).apply {
                        setSpan(StyleSpan(Typeface.BOLD), index, index + searchQuery.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                holder.userNameLabel.text = displayText ?: person.displayName
                // The role label is looked up by userTypeCode; a code with no entry falls back to
                // the unknown_user_type string.
                val roleName = roleNames[person.userTypeCode]
                if (roleName != null) {
                    holder.userTypeLabel.text = roleName
                } else {
                    holder.userTypeLabel.text = activity?.resources?.getString(R.string.unknown_user_type)
                }
                // Practice, inactive and revoked persons are still listed, but their row, add and
                // subtract controls are disabled.
                holder.setEnabledState(!isPersonUnavailable(person))
                // When the ticket list has not arrived yet, this is null and the else branch
                // resets the row to an unchecked count of zero.
                val currentUserTickets = dordeTra?.filter { it.transferUserID == person.userID }
                if (currentUserTickets != null) {
                    if (currentUserTickets.isNotEmpty()) {
                        holder.countStepper.visibility = View.VISIBLE
                    } else {
                        holder.countStepper.visibility = View.GONE
                    }
                    holder.countEdit.setText(currentUserTickets.size.toString())
                    val maxCount = viewModel.assignment?.getTransferPairs()?.filter { it.first == person.userID } ?: emptyList()
                    // The subtract button is enabled only while the count exceeds the number of
                    // transfer pairs whose first is this user, with a floor of one. For example, 3
                    // tickets and 2 pairs enable it; 1 ticket and 0 pairs leave it disabled.
                    val maxCountValue = maxCount.size.coerceAtLeast(1)
                    holder.setViewEnabled(holder.subtractButton, currentUserTickets.size > maxCountValue && !isPersonUnavailable(person))
                    // A user named as first in any transfer pair is locked checked, so the name
                    // tap cannot deselect them.
                    if (maxCount.isNotEmpty()) {
                        holder.checkBox.isChecked = true
                        holder.checkBox.isEnabled = false
                    } else {
                        holder.checkBox.isChecked = currentUserTickets.isNotEmpty()
                        holder.checkBox.isEnabled = true
                    }
                } else {
                    holder.checkBox.isChecked = false
                    holder.checkBox.isEnabled = true
                    holder.setCount(0)
                    holder.countStepper.visibility = View.GONE
                }
                holder.setViewEnabled(holder.addButton, ticketCount != 0 && !isPersonUnavailable(person))
                // A tap on an unchecked row calls tryReleaseTicket and shows an alert when that
                // fails. A tap on a checked row calls tryAddTicket. The checkbox changes only as
                // the view model result allows.
                holder.nameContainer.setOnClickListener {
                    if (isPersonUnavailable(person)) return@setOnClickListener
                    val userId = person.userID ?: return@setOnClickListener
                    if (!holder.checkBox.isChecked) {
                        if (viewModel.tryReleaseTicket(userId)) {
                            holder.setSelected(true)
                        } else {
                            holder.setSelected(false)
                            DialogHelper.showAlert(context, "No ticket available!", R.string.ic_alert, R.color.alert, 0)
                        }
                    } else {
                        if (viewModel.tryAddTicket(userId)) {
                            holder.setSelected(false)
                        }
                    }
                }
                val userId = person.userID
                if (userId != null) {
                    // Each click only changes the shown count when the view model accepts the
                    // change.
                    holder.addButton.setOnClickListener {
                        if (viewModel.tryReleaseTicket(userId)) {
                            holder.increment()
                        }
                    }
                    holder.subtractButton.setOnClickListener {
                        if (viewModel.tryUpdateTicket(userId)) {
                            holder.decrement()
                        }
                    }
                    // When the field loses focus, the typed count goes to tryTransferTicket, and
                    // the field is then reset to getTicketStatus. For example, typing 5 when the
                    // status returns 3 shows the alert and leaves 3.
                    holder.countEdit.setOnFocusChangeListener { _, hasFocus ->
                        if (!hasFocus) {
                            if (viewModel.tryTransferTicket(userId, holder.getCount())) {
                                val status = viewModel.getTicketStatus(userId)
                                if (holder.getCount() > status) {
                                    DialogHelper.showAlert(context, "Input number exceeds maximum!", R.string.ic_alert, R.color.alert, 0)
                                }
                                holder.setCount(status)
                            } else {
                                DialogHelper.showAlert(context, "Input number exceeds maximum!", R.string.ic_alert, R.color.alert, 0)
                                holder.setCount(viewModel.getTicketStatus(userId))
                            }
                        }
                    }
                }
                // The holder's count-change callback is replaced on each bind with one that
                // returns false for every count.
                holder.listener = (object : TicketCountViewHolder.CountChangeListener {
                    override fun onCountChanged(count: Int): Boolean {
                        return false
                    }
                })
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketCountViewHolder {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.transfer_user_item, parent, false)
                // The holder receives the hosting activity, which may be null if the fragment is
                // detached.
                return TicketCountViewHolder(itemView, activity)
            }

            private fun isPersonUnavailable(person: DordeTraModels.TransferPerson): Boolean {
                return person.isPracticePlayer == true || person.isInactive == true || person.isRevoked == true
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeSearchQuery() {
        // The eventSiteInfo LiveData carries the search query here.
        viewModel.eventSiteInfo.observe(viewLifecycleOwner, Observer { query ->
            searchText = query
            // A query keeps persons whose displayName contains it, ignoring case, and drops
            // persons with a null displayName. A null query keeps everyone from the list for the
            // current mode.
            filteredPersons = (if (onlySelected) selectedPersons else allPersons)?.filter { person ->
                if (query != null) {
                    val displayName = person.displayName
                    displayName != null && -1 != displayName.indexOf(query, 0, ignoreCase = true)
                } else {
                    true
                }
            }
            filteredPersons?.let {
                val currentSearch = searchText
                noResultPrompt.visibility = if (it.isEmpty() && currentSearch != null && currentSearch.length > 0) View.VISIBLE else View.GONE
            }
            // Posting queues the refresh on the view's message queue instead of running it inside
            // the observer callback.
            listView.post { listView.adapter?.notifyDataSetChanged() }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observeDordeTra() {
        viewModel.dordeTra.observe(viewLifecycleOwner, Observer { tickets ->
            dordeTra = tickets
            ticketCount = viewModel.availableCount
            if (onlySelected) {
                // The selected list keeps the order of allPersons. It is empty while allPersons
                // has not arrived.
                selectedPersons = allPersons?.mapNotNull { person ->
                    dordeTra?.find { it.transferUserID == person.userID }?.let { person }
                }
                filteredPersons = selectedPersons
                selectAllPending = false
                // Unselecting is possible once any selected ticket is not bound by an existing transfer pair
                selectedPersons?.let { persons ->
                    for (person in persons) {
                        // For example, a person holds tickets A and B and the only pair is (x, A);
                        // B is unbound, so the flag turns true.
                        val unboundTicket = dordeTra?.filter { it.transferUserID == person.userID }?.firstOrNull { ticket ->
                            viewModel.assignment?.getTransferPairs()?.find { it.second == ticket.compTicketID } == null
                        }
                        if (unboundTicket != null) {
                            selectAllPending = true
                            break
                        }
                    }
                }
                // Re-posting the current query runs the search observer again. That applies the
                // filter to the new selected list and triggers the adapter refresh that this
                // branch does not post itself.
                viewModel.eventSiteInfo.postValue(viewModel.eventSiteInfo.value)
            } else {
                // In all-persons mode the list does not depend on tickets, so only a rebind is
                // needed.
                listView.post { listView.adapter?.notifyDataSetChanged() }
            }
        })
    }

    private fun setupUnselectButton() {
        unselectButton.setOnClickListener { view ->
            val persons: List<DordeTraModels.TransferPerson> = selectedPersons ?: return@setOnClickListener
            if (persons.isEmpty()) return@setOnClickListener
            DialogHelper.showConfirmDialog(
                context,
                "Are you sure to unselect all?",
                null,
                Pair("Cancel", DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }),
                Pair("Unselect", DialogInterface.OnClickListener { dialog, _ ->
                    persons.forEach { person ->
                        person.userID?.let { userId ->
                            viewModel.tryAddTicket(userId)
                        }
                    }
                    dialog.dismiss()
                })
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun observePersons() {
        viewModel.transferPersons.observe(viewLifecycleOwner, Observer { people ->
            allPersons = people
            if (onlySelected) {
                // If tickets have not arrived, dordeTra is null, so this yields an empty list
                // until the ticket observer rebuilds it.
                selectedPersons = allPersons?.mapNotNull { person ->
                    dordeTra?.find { it.transferUserID == person.userID }?.let { person }
                }
                filteredPersons = selectedPersons
            } else {
                filteredPersons = allPersons
            }
            listView.post { listView.adapter?.notifyDataSetChanged() }
        })
    }

    override fun onCollapsed() {
        // INVISIBLE, unlike GONE, keeps the button's layout space.
        unselectButton.visibility = View.INVISIBLE
        unselectHidden = true
    }

    override fun onExpanded() {
        // In selected-only mode this shows the button at once; the next getItemCount call hides it
        // again when the list is empty or the action bar is hidden.
        unselectButton.visibility = if (onlySelected) View.VISIBLE else View.INVISIBLE
        unselectHidden = false
    }
}
