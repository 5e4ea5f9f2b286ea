/*
 * Lists the people tickets can be transferred to, in one of two modes chosen by the ONLY_SELECTED
 * argument: all persons, or only those holding at least one ticket. State comes from the shared
 * AssignTicketsViewModel through three LiveData streams: persons, tickets and the guest filter
 * string. Each observer updates the fragment's fields and then posts notifyDataSetChanged. The
 * adapter's getItemCount also switches the empty and no-result prompts and the unselect button on
 * and off. Row taps, the steppers and typed counts call the view model's transfer and revoke
 * methods. Collapse and expand callbacks from the root layout hide the unselect button while the
 * keyboard is open.
 */
package jumpforward.feature.dordetra.views.transftertickets

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface.BOLD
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
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket
import jumpforward.feature.dordetra.domain.models.DordeTraModels.TransferPerson
import jumpforward.feature.dordetra.framework.adapters.TransferUserItemViewHolder
import jumpforward.feature.dordetra.framework.viewmodels.AssignTicketsViewModel
import jumpforward.feature.dordetra.framework.viewmodels.AssignTicketsViewModelStore
import com.pelvivio.chat.views.contact.widget.PaddingDividerItemDecoration
import jumpforward.foundation.resources.widget.InputDetectedLayout
import jumpforward.foundation.resources.widget.JFPrompt

/**
 * Maps a person's userTypeCode to the text shown in each row. A code missing from the map shows
 * the unknown_user_type string instead.
 */
val UserTypes = mapOf(
        1 to "Northwind Administrator",
        2 to "Compliance Office Admin",
        4 to "Compliance Office",
        8 to "Coach",
        16 to "Student-Athlete",
        32 to "Conference Admin",
        64 to "Prospect",
        128 to "Other",
        256 to "SuperUser",
        512 to "Comp Ticket Person",
        1024 to "Academic Services User",
        2048 to "Business Office",
        4096 to "Student Manager",
        8192 to "Athletics Administrator",
        8193 to "Faculty Athletic Representative",
        8194 to "Sports Medicine User",
        8195 to "Strength & Conditioning Coach",
        8196 to "Equipment User",
        8197 to "Facilities User",
        8198 to "Marketing User",
        8199 to "Biz Dev User",
        8200 to "Admissions Office",
        8201 to "Outside User",
        8202 to "Financial Aid",
        8203 to "Athletic Communications",
        8204 to "Registrar",
        8205 to "Elevation User"
)

class TransferUserSelectFragment : Fragment(), InputDetectedLayout.InputDetectedListener {

    companion object {
        /**
         * Argument key read in onCreate; true switches the fragment into selected-persons mode.
         */
        const val ONLY_SELECTED = "ONLY_SELECTED"
        const val SELECTED = 1
        const val ALL = 0
    }

    // Read from AssignTicketsViewModelStore instead of being created through this fragment's
    // ViewModelProvider, so its lifetime is not tied to this fragment.
    private val sharedViewModel: AssignTicketsViewModel by lazy {
        AssignTicketsViewModelStore.viewModel
    }
    // allPersons holds the last transferPersons value. personsWillBeShown is the list the adapter
    // reads: the mode's base list narrowed by the filter.
    private var allPersons : List<TransferPerson>? = null
    private var personsWillBeShown : List<TransferPerson>? = null
    // Last filter string. It drives the bold match in each row and decides whether the no-result
    // prompt shows.
    private var filteredToken : String? = null
    // Refreshed on each ticket emission. Zero disables the add stepper in every bound row.
    private var countOfAvailableTickets = 0
    private var tickets: List<CompTicket>? = null
    // Used only in selected mode: the persons whose userID equals the transferUserID of at least
    // one ticket.
    private var selectedPersons : List<TransferPerson>? = null
    // Enables the unselect button. It is set when a selected person holds a ticket that has no
    // matching entry in the pool's addressed transferred tickets.
    private var hasNewTransfer : Boolean = false
    // True between onCollapsed and onExpanded; getItemCount keeps the unselect button GONE while
    // it is set.
    private var isEditing: Boolean = false
    private var onlyShowSelected: Boolean = false

    /**
     * The keyboard opening collapses the layout. That hides the unselect button; getItemCount also
     * reads isEditing to keep it hidden.
     */
    override fun onCollapsed() {
        requireView().findViewById<Button>(R.id.unselectButton).visibility = View.INVISIBLE
        isEditing = true
    }

    // The button comes back only in selected mode. getItemCount may still hide or disable it on
    // the next layout pass.
    override fun onExpanded() {
        requireView().findViewById<Button>(R.id.unselectButton).visibility =
            when (onlyShowSelected) {
                true -> View.VISIBLE
                else -> View.INVISIBLE
            }
        isEditing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key mean all-persons mode.
        onlyShowSelected = arguments?.getBoolean(ONLY_SELECTED, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_transfer_user_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is installed before the observers, so the notifyDataSetChanged calls they
        // post find one.
        configureTransferUserList()
        observeTransferPersons()
        observeTickets()
        observeFilterChange()
        // Chooses the empty-list text by mode. getItemCount decides whether that prompt is
        // visible.
        context?.let {
            when(onlyShowSelected) {
                true -> requireView().findViewById<TextView>(R.id.noValuesPrompt).text =
                    it.resources.getString(R.string.no_person_selected)
                else -> requireView().findViewById<TextView>(R.id.noValuesPrompt).text =
                    it.resources.getString(R.string.no_person_available)
            }
        }
        if (onlyShowSelected) {
            configureUnselectButton()
        }
        (view as? InputDetectedLayout)?.let {
            it.addLayoutListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (view as? InputDetectedLayout)?.let {
            it.removeLayoutListener(this)
        }
    }

    // Confirmation appears only when someone is selected. On Unselect, every ticket of each
    // selected person with a userID is revoked through the view model.
    private fun configureUnselectButton() {
        requireView().findViewById<Button>(R.id.unselectButton).setOnClickListener {
            selectedPersons?.let {
                if (it.isNotEmpty()) {
                    JFPrompt.showAlert(
                        context,
                        "Are you sure to unselect all?",
                        null,
                        Pair("Cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }),
                        Pair("Unselect", DialogInterface.OnClickListener { dialog, _ ->
                            it.forEach { person ->
                                person.userID?.let { ID ->
                                    sharedViewModel.revokeAllTicketsOfPerson(ID)
                                }
                            }
                            dialog.dismiss()
                        }))
                }
            }
        }
    }

    // On each ticket list, stores it and refreshes the available count. In selected mode it also
    // recomputes selectedPersons and hasNewTransfer, then re-emits the filter so
    // observeFilterChange rebuilds the visible list. In all-persons mode only a list refresh is
    // posted.
    private fun observeTickets() {
        sharedViewModel.dordeTra.observe(viewLifecycleOwner) {
            tickets = it
            countOfAvailableTickets = sharedViewModel.getCountOfAvailableTickets()
            if (onlyShowSelected) {
                // Person 7 is kept if any ticket has transferUserID 7. When tickets is null,
                // nobody is kept.
                selectedPersons = allPersons?.filter {
                    tickets?.let { ts ->
                        ts.any { t ->
                            t.transferUserID == it.userID
                        }
                    } ?: false
                }
                // Unfiltered for now; the filter re-emission below replaces it with the filtered
                // selection.
                personsWillBeShown = selectedPersons
                hasNewTransfer = false
                // Example: person 7 holds tickets 10 and 11, and the pool has only the pair (7,
                // 10). No pair's second equals 11, so hasNewTransfer becomes true. If the pool or
                // its list is null, the check yields null and the first ticket sets the flag.
                selectedPersons?.forEach {
                    val tickets = tickets?.filter { t ->
                        t.transferUserID == it.userID
                    } ?: return@forEach
                    // Pairs are read as (person userID, compTicketID), matching how
                    // onBindViewHolder filters them by first.
                    val transferredTickets = sharedViewModel.ticketPool?.getAddressedTransferredTickets()
                    for (ticket in tickets) {
                        if (transferredTickets?.let { ts ->
                                ts.firstOrNull { t ->
                                    t.second == ticket.compTicketID
                                }
                            } == null) {
                            hasNewTransfer = true
                            break
                        }
                    }
                    if (hasNewTransfer) {
                        return@forEach
                    }
                }
                // Reassigning the current value makes the LiveData notify its observers again, so
                // the filter is reapplied to the new selection.
                sharedViewModel.guestFilterString.value = sharedViewModel.guestFilterString.value
            } else {
                // The posted runnable looks the view up again, so nothing is refreshed if the view
                // is gone by the time it runs.
                requireView().findViewById<RecyclerView>(R.id.listView).post {
                    view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    // Picks the base list for the mode. A null filter keeps everyone; otherwise displayName must
    // contain the filter, ignoring case, so "ann" keeps "Joanne". Persons with no displayName are
    // dropped whenever a filter is set.
    private fun observeFilterChange() {
        sharedViewModel.guestFilterString.observe(viewLifecycleOwner) {
            filteredToken = it
            val pWillBeShown = when (onlyShowSelected) {
                true -> selectedPersons
                else -> allPersons
            }?.filter { p ->
                    filteredToken = it
                    when(it) {
                        null -> true
                        else -> p.displayName ?.contains(it, true) == true
                    }
                }
            personsWillBeShown = pWillBeShown
            // The no-result prompt shows only for an empty result under a non-empty filter. A null
            // base list leaves the prompt untouched here.
            pWillBeShown?.let {
                requireView().findViewById<TextView>(R.id.noResultPrompt).visibility =
                    if (it.isEmpty() && !filteredToken.isNullOrEmpty())
                        View.VISIBLE
                    else
                        View.GONE
            }
            requireView().findViewById<RecyclerView>(R.id.listView).post {
                view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    // Stores the new persons and recomputes selectedPersons in selected mode. It then shows the
    // full list and re-emits the filter, which narrows personsWillBeShown to the mode's filtered
    // list.
    private fun observeTransferPersons() {
        sharedViewModel.transferPersons.observe(viewLifecycleOwner) { persons ->
            allPersons = persons
            if (onlyShowSelected) {
                selectedPersons = persons?.filter { p ->
                    tickets?.any { t -> t.transferUserID == p.userID } ?: false
                }
            }
            personsWillBeShown = persons
            sharedViewModel.guestFilterString.value = sharedViewModel.guestFilterString.value
            requireView().findViewById<RecyclerView>(R.id.listView).post {
                view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    // Sets up a vertical list with padded dividers and an adapter that reads personsWillBeShown,
    // tickets and the view model directly, not a copied list.
    private fun configureTransferUserList() {
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.listView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.listView).addItemDecoration(
            PaddingDividerItemDecoration(requireContext())
        )
        requireView().findViewById<RecyclerView>(R.id.listView).adapter =
            object : RecyclerView.Adapter<TransferUserItemViewHolder>() {
                // Runs whenever the list lays out or is notified, so it also updates the prompts
                // and the unselect button. The button is visible only in selected mode with at
                // least one row, an action bar that is showing, and no open keyboard. It is
                // enabled at full alpha when hasNewTransfer is set, and disabled at half alpha
                // otherwise. Every other case makes it GONE.
                override fun getItemCount(): Int {
                    val count = personsWillBeShown?.size ?: 0
                    requireView().findViewById<TextView>(R.id.noValuesPrompt).visibility =
                        if (count == 0) View.VISIBLE else View.GONE
                    if (onlyShowSelected && count != 0) {
                        with(requireActivity() as AppCompatActivity) {
                            supportActionBar?.let {
                                if (!it.isShowing || isEditing) {
                                    requireView().findViewById<Button>(R.id.unselectButton).visibility =
                                        View.GONE
                                    return@let
                                }
                                requireView().findViewById<Button>(R.id.unselectButton).visibility =
                                    View.VISIBLE
                                if (hasNewTransfer) {
                                    requireView().findViewById<Button>(R.id.unselectButton).isEnabled =
                                        true
                                    requireView().findViewById<Button>(R.id.unselectButton).alpha =
                                        1f
                                } else {
                                    requireView().findViewById<Button>(R.id.unselectButton).isEnabled =
                                        false
                                    requireView().findViewById<Button>(R.id.unselectButton).alpha =
                                        0.5f
                                }
                            } ?: requireView().findViewById<Button>(R.id.unselectButton).let {
                                requireView().findViewById<Button>(R.id.unselectButton).visibility =
                                    View.GONE
                            }
                        }
                    }
                    else
                        requireView().findViewById<Button>(R.id.unselectButton).visibility =
                            View.GONE
                    requireView().findViewById<TextView>(R.id.noResultPrompt).visibility =
                        if (count == 0 && !filteredToken.isNullOrEmpty())
                            View.VISIBLE
                        else
                            View.GONE
                    return count
                }

                // Inflate the view for each item in the list
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransferUserItemViewHolder {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.transfer_user_item, parent, false)
                    val context: Context? = activity
                    return TransferUserItemViewHolder(view, context)
                }

                // Bind the data to the views for each item
                override fun onBindViewHolder(transferItem: TransferUserItemViewHolder, position: Int) {
                    personsWillBeShown?.let {
                        // Access the data model and populate views
                        val person = it[position]
                        // Bolds the first occurrence of the filter in the name, ignoring case. For
                        // example, name "abcab" with token "CA" gives pos 2 and bolds characters 2
                        // to 4. Without a token or a match, the plain displayName is shown.
                        filteredToken?.let { token ->
                            person.displayName?.let { name ->
                                val pos = name.indexOf(token, 0, true)
                                if (pos != -1) {
                                    SpannableString(name).apply {
                                        setSpan(
                                            StyleSpan(BOLD),
                                            pos,
                                            pos + token.length,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                }
                                else null
                            }
                        }.also {
                            transferItem.userNameLabel.text = it ?: person.displayName
                        }

                        // Codes missing from UserTypes fall back to the unknown_user_type string.
                        UserTypes[person.userTypeCode].let {
                            if (it == null) {
                                transferItem.userTypeLabel.text = activity?.resources?.getString(R.string.unknown_user_type)
                            } else transferItem.userTypeLabel.text = it
                        }
                        // A null isInactive leaves the row enabled, while the stepper checks below
                        // require isInactive to be false.
                        transferItem.setEnable(person.isInactive != true)

                        // The tickets this person holds; null before any ticket list arrives,
                        // which sends the row to the reset branch below.
                        val filteredTickets = tickets?.filter { ticket ->
                            ticket.transferUserID == person.userID
                        }

                        filteredTickets?.let { fTickets ->
                            transferItem.countStepper.visibility = if (fTickets.isNotEmpty()) View.VISIBLE else View.GONE
                            transferItem.transferredTickets.setText(fTickets.size.toString())
                            // This person's entries in the pool's addressed transferred tickets;
                            // an empty list when the pool or its list is null.
                            val addresses = sharedViewModel.ticketPool?.let { tp ->
                                tp.getAddressedTransferredTickets()
                                    ?.filter { pair -> pair.first == person.userID }
                            } ?: listOf()
                            // Subtract works only while the person holds more tickets than
                            // max(addressed, 1). Holding 3 with 2 addressed gives 2 < 3, so it is
                            // enabled; holding 1 with none addressed gives 1 < 1, so it is
                            // disabled and a count of one cannot be stepped down.
                            transferItem.enableStepper(
                                transferItem.subtractTicket,
                                addresses.size.coerceAtLeast(1) < fTickets.size && person.isInactive == false
                            )
                            // Any addressed ticket locks the checkbox checked. Otherwise it
                            // reflects whether the person holds tickets and stays toggleable.
                            if (addresses.isNotEmpty()) {
                                transferItem.checkBox.isChecked = true
                                transferItem.checkBox.isEnabled = false
                            } else {
                                transferItem.checkBox.isChecked = fTickets.isNotEmpty()
                                transferItem.checkBox.isEnabled = true
                            }
                        } ?: let {
                            transferItem.checkBox.isChecked = false
                            transferItem.checkBox.isEnabled = true
                            transferItem.setTicketNumber(0)
                            transferItem.countStepper.visibility = View.GONE
                        }

                        // Add works while any ticket is still available and the person is
                        // explicitly active.
                        transferItem.enableStepper(
                            transferItem.addTicket,
                            countOfAvailableTickets != 0 && person.isInactive == false
                        )

                        // Listeners are set again on each bind because holders are recycled across
                        // persons. Checking transfers one ticket and rolls the check back with an
                        // alert if none is available; unchecking revokes all of the person's
                        // tickets and unchecks only if that succeeds.
                        transferItem.checkBoxNameContainer.setOnClickListener {
                            if (person.isInactive == true) return@setOnClickListener
                            person.userID?.let { id ->
                                if (!transferItem.checkBox.isChecked) {
                                    if (sharedViewModel.transferTicket(id)) {
                                        transferItem.checkChange(true)
                                    } else {
                                        transferItem.checkChange(false)
                                        JFPrompt.showCheckedMessage(context, "No ticket available!", R.string.ic_alert, R.color.alert, 0)
                                    }
                                } else {
                                    if (sharedViewModel.revokeAllTicketsOfPerson(id))
                                        transferItem.checkChange(false)
                                }
                            }
                        }

                        person.userID?.let { uid ->
                            transferItem.addTicket.setOnClickListener {
                                if (sharedViewModel.transferTicket(uid)) {
                                    transferItem.addTicketNumber()
                                }
                            }
                            transferItem.subtractTicket.setOnClickListener {
                                if (sharedViewModel.revokeTransferTicket(uid)) {
                                    transferItem.subtractTicketNumber()
                                }
                            }
                            // The typed count is committed when the field loses focus. The field
                            // then shows the count the view model reports, with an alert if fewer
                            // were granted than typed or if the request was refused.
                            transferItem.transferredTickets.setOnFocusChangeListener { _, b ->
                                when(b) {
                                    false -> {
                                        if (sharedViewModel.transferTickets(uid, transferItem.getTicketNumber())) {
                                            val actualNumber = sharedViewModel.countOfTransferredTickets(uid)
                                            if (transferItem.getTicketNumber() > actualNumber) {
                                                JFPrompt.showCheckedMessage(context, "Input number exceeds maximum!", R.string.ic_alert, R.color.alert, 0)
                                            }
                                            transferItem.setTicketNumber(actualNumber)
                                        } else {
                                            JFPrompt.showCheckedMessage(context, "Input number exceeds maximum!", R.string.ic_alert, R.color.alert, 0)
                                            transferItem.setTicketNumber(sharedViewModel.countOfTransferredTickets(uid))
                                        }
                                    }
                                    true -> {}
                                }
                            }
                        }
                        transferItem.transferTicketEditWatcher = (
                            object : TransferUserItemViewHolder.TransferTicketEditWatcher {
                                override fun onTryToTransferTicket(number: Int): Boolean {
                                    return false
                                }
                            }
                        )
                    }
                }
            }
    }

    // These accessors only set or read the fields. Setting them does not notify the adapter, so
    // the change shows on the next getItemCount or bind.
    fun getPersonsWillBeShown(): List<TransferPerson>? {
        return personsWillBeShown
    }
    fun setPersonsWillBeShown(personsWillBeShown: List<TransferPerson>?) {
        this.personsWillBeShown = personsWillBeShown
    }
    fun getCountOfAvailableTickets(): Int {
        return countOfAvailableTickets
    }
    fun setCountOfAvailableTickets(countOfAvailableTickets: Int) {
        this.countOfAvailableTickets = countOfAvailableTickets
    }
}
