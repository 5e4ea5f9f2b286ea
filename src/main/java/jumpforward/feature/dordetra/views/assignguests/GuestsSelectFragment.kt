/*
 * Shows a checkable list of guests for ticket assignment, fed by LiveData from a view model shared
 * through AssignTicketsViewModelStore. Three observers (persons, tickets, filter string) update
 * the fragment's cached lists. The persons observer always re-emits the current filter, and the
 * tickets observer does so in selected mode, so the filter observer last sets personsWillBeShown,
 * which the anonymous RecyclerView adapter reads directly. With the ONLY_SELECTED argument the
 * list narrows to persons holding a ticket, and an unselect-all button appears. Tapping a row asks
 * the view model to assign or unassign, and the checkbox flips only when that call returns true.
 */
package jumpforward.feature.dordetra.views.assignguests

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels
import jumpforward.feature.dordetra.framework.adapters.GuestItemViewHolder
import jumpforward.feature.dordetra.framework.viewmodels.AssignTicketsViewModelStore
import com.pelvivio.chat.views.contact.widget.PaddingDividerItemDecoration
import jumpforward.foundation.resources.widget.JFPrompt

class GuestsSelectFragment : Fragment() {


    /**
     * The list the adapter counts and binds; each observer reassigns it, and the filter observer
     * is the one that narrows it.
     */
    var personsWillBeShown :List<DordeTraModels.CompTicketPerson>? = null
    private var allPersons :List<DordeTraModels.CompTicketPerson>? = null
    private var tickets : List<DordeTraModels.CompTicket>? = null
    /**
     * Persons from allPersons that have a ticket with an equal compTicketPersonID; computed only
     * when onlyShowSelected is set, otherwise stays null.
     */
    private var selectedPersons : List<DordeTraModels.CompTicketPerson>? = null
    /**
     * Last filter string seen; null means no filtering, and it also drives the bold highlight in
     * onBindViewHolder.
     */
    private var filteredToken : String? = null
    private var onlyShowSelected = false
    private val sharedViewModel by lazy {
        AssignTicketsViewModelStore.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or bundle falls back to showing all guests.
        onlyShowSelected = arguments?.getBoolean(ONLY_SELECTED) ?: false

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_guest_list_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set first, because every observer posts notifyDataSetChanged on it.
        configureGuestList()
        observePersons()
        observeTickets()
        observeFilterChange()
        // The empty-state text depends on the mode; nothing is set while the fragment has no
        // context.
        context?.let { context ->
            if(onlyShowSelected) {
                requireView().findViewById<TextView>(R.id.noValuesPrompt).text =
                    context.resources.getString(R.string.no_person_selected)
            } else {
                requireView().findViewById<TextView>(R.id.noValuesPrompt).text =
                    context.resources.getString(R.string.no_guest_available)
            }
        }
        if(onlyShowSelected) {
            // The click handler is wired only in selected mode; the button's visibility is decided
            // in getItemCount.
            configureUnselectButton()
        }
    }

    private fun configureUnselectButton() {
        requireView().findViewById<Button>(R.id.unselectButton).setOnClickListener {
            // Uses selectedPersons as it is at click time; a null or empty list does nothing, so
            // no dialog appears.
            selectedPersons?.let { persons ->
                if(persons.isNotEmpty()) {
                    JFPrompt.showAlert(context, "Are you sure to unselect all?", null,
                        Pair("Cancel", DialogInterface.OnClickListener { dialog, _ ->
                            dialog.dismiss()
                        }),
                        Pair("Unselect", DialogInterface.OnClickListener { dialog, _ ->
                            persons.forEach {
                                // Persons without an id are skipped, and each remaining one is
                                // unassigned by its own call whose Boolean result is ignored.
                                it.compTicketPersonID?.let { it ->
                                    sharedViewModel.assignToGuest(it, false)
                                }
                            }
                            dialog.dismiss()
                        })
                    )
                }
            }
        }
    }

    private fun observeTickets() {
        sharedViewModel.dordeTra.observe(viewLifecycleOwner, Observer {
            tickets = it
            if(onlyShowSelected) {
                // Stays null until persons have arrived; a person matches when any ticket's id
                // equals theirs, and two null ids also count as equal.
                selectedPersons = allPersons?.filter {
                    tickets?.firstOrNull {ticket ->
                        ticket.compTicketPersonID == it.compTicketPersonID
                    } != null
                }
                personsWillBeShown = selectedPersons

                // re-emit the current filter so the selected list gets filtered again
                val filterString = sharedViewModel.guestFilterString.value
                // Assigning the value, even unchanged, makes the filter observer run again against
                // the new selectedPersons.
                sharedViewModel.guestFilterString.value = filterString
            } else {
                // In all-guests mode tickets change only the checkbox states, not which rows show,
                // so a posted redraw is enough.
                requireView().findViewById<RecyclerView>(R.id.listView).post {
                    view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
                }
            }
        })
    }

    private fun observeFilterChange() {
        val filterObserver = Observer<String?> { token ->
           val persons = if (onlyShowSelected) selectedPersons else allPersons
           filteredToken = token
           // Case-insensitive substring match: token "an" keeps "Anna" and "Dan"; a person with a
           // null displayName gives -1 and is dropped; an empty token matches at index 0 and keeps
           // everyone.
           personsWillBeShown = persons?.filter {
               if (filteredToken == null)
                    true
               else {
                  (it.displayName?.indexOf(filteredToken.orEmpty(), 0, true) ?: -1) != -1
               }
           }
            // The no-result prompt shows only when a non-empty token leaves nothing; an empty
            // source list with no token keeps it hidden.
            personsWillBeShown?.let {
                requireView().findViewById<TextView>(R.id.noResultPrompt).visibility =
                    if(it.isEmpty() && !filteredToken.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
           requireView().findViewById<RecyclerView>(R.id.listView).post {
               view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
           }
        }
        sharedViewModel.guestFilterString.observe(viewLifecycleOwner, filterObserver)
    }

    private fun observePersons() {
        val compTicketPersonObserver = Observer<List<DordeTraModels.CompTicketPerson>> {
            allPersons = it
            // The full list is shown first, then the re-emitted filter replaces it, in selected
            // mode with a subset of selectedPersons.
            personsWillBeShown = it
            if(onlyShowSelected) {
                // If tickets have not arrived yet, no person matches and the selection is empty.
                selectedPersons = it.filter { person ->
                    tickets?.firstOrNull { ticket ->
                        ticket.compTicketPersonID == person.compTicketPersonID
                    } != null
                }
            }
            // re-emit the current filter so the new list gets filtered again
            sharedViewModel.guestFilterString.value = sharedViewModel.guestFilterString.value
            requireView().findViewById<RecyclerView>(R.id.listView).post {
                view?.findViewById<RecyclerView>(R.id.listView)?.adapter?.notifyDataSetChanged()
            }
        }
        sharedViewModel.compTicketPersons.observe(viewLifecycleOwner, compTicketPersonObserver)
    }

    private fun configureGuestList() {
        val lm = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.listView).layoutManager = lm
        requireView().findViewById<RecyclerView>(R.id.listView).addItemDecoration(PaddingDividerItemDecoration(context))
        // The adapter holds no list of its own, so every change to personsWillBeShown or tickets
        // needs notifyDataSetChanged.
        requireView().findViewById<RecyclerView>(R.id.listView).adapter = object : RecyclerView.Adapter<GuestItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestItemViewHolder {
                return GuestItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.guest_item, parent, false))
            }

            // Besides returning the size, this updates three views as a side effect each time the
            // RecyclerView asks for the count.
            override fun getItemCount(): Int {
                val count = personsWillBeShown?.size ?: 0
                requireView().findViewById<TextView>(R.id.noValuesPrompt).post {
                    view?.findViewById<TextView>(R.id.noValuesPrompt)?.visibility =
                        if(count == 0) View.VISIBLE else View.GONE
                }
                requireView().findViewById<Button>(R.id.unselectButton).post {
                   val b = view?.findViewById<Button>(R.id.unselectButton) ?: return@post
                   // Visible only in selected mode, with at least one row, and when the host is an
                   // AppCompatActivity whose support action bar is showing; otherwise gone.
                   if(onlyShowSelected &&
                       count != 0 &&
                       (activity as? AppCompatActivity)?.supportActionBar?.isShowing == true)
                   {
                      b.visibility = View.VISIBLE
                   } else {
                       b.visibility = View.GONE
                   }
                }
                // Set at once here, unlike the two posted updates above.
                requireView().findViewById<TextView>(R.id.noResultPrompt).visibility =
                    if(count == 0 && !filteredToken.isNullOrEmpty()) View.VISIBLE else View.GONE
                return count
            }

            override fun onBindViewHolder(guestItem: GuestItemViewHolder, position: Int) {
                personsWillBeShown?.let { guestList ->
                   val guest = guestList[position]
                    // Bolds the first case-insensitive match: name "Maria" with token "ar" gives
                    // idx 1 and a span over 1..3.
                    val nameMark = filteredToken?.let { token ->
                        guest.displayName?.let { name ->
                            val idx = name.indexOf(token, 0, true)
                            if (-1 != idx) {
                                val spannableTitle = SpannableString(name)
                                val boldStyle = StyleSpan(Typeface.BOLD)
                                spannableTitle.setSpan(boldStyle, idx, idx+token.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                spannableTitle
                            } else null
                        }
                    }
                    // Falls back to the plain name when there is no token or no match.
                    guestItem.guestNameLabel.text = nameMark ?: guest.displayName
                    // Linear lookup by type id; an unknown id leaves the relationship label
                    // unchanged.
                    val relationship = RelationshipTypes.firstOrNull { it ->
                        it.first == guest.compTicketPersonTypeID
                    }
                    relationship?.let {
                        guestItem.guestRelationshipLabel.text = relationship.second
                    }
                    // Checked exactly when some ticket carries this guest's id.
                    guestItem.checkBox.isChecked =
                        tickets?.firstOrNull {
                            it.compTicketPersonID == guest.compTicketPersonID
                        }.let {
                            it != null
                        }
                    guestItem.view.setOnClickListener {
                        guest.compTicketPersonID?.let { id ->
                            if(sharedViewModel.assignToGuest(id, !guestItem.checkBox.isChecked)) {
                                guestItem.checkBox.isChecked = !guestItem.checkBox.isChecked
                            } else {
                                JFPrompt.showCheckedMessage(context, "No ticket available!",
                                    R.string.ic_alert, R.color.alert, 0)
                            }
                        }

                    }
                }
            }
        }
    }

    companion object {
        /**
         * Argument key read in onCreate to pick selected-only mode.
         */
        const val ONLY_SELECTED = "ONLY_SELECTED"
        const val ALL = 0
        const val SELECTED = 1
    }
}

/**
 * Maps compTicketPersonTypeID to the relationship label shown on each row; the lookup takes the
 * first pair whose id matches, and the list is not in numeric order.
 */
val RelationshipTypes = listOf(
    Pair(1, "Friend"),
    Pair(2, "Mother"),
    Pair(3, "Father"),
    Pair(18,"Stepmother"),
    Pair(19,"Stepfather"),
    Pair(4,"Brother"),
    Pair(5,"Sister"),
    Pair(22, "Stepbrother"),
    Pair(23, "Stepsister"),
    Pair(29, "Half-Brother"),
    Pair(30, "Half-Sister"),
    Pair(12, "Grandfather"),
    Pair(13,"Grandmother"),
    Pair(6, "Uncle"),
    Pair(7, "Aunt"),
    Pair(15, "Cousin"),
    Pair(16, "Spouse"),
    Pair(17, "Child"),
    Pair(20, "Niece"),
    Pair(21, "Nephew"),
    Pair(24, "Boyfriend"),
    Pair(25, "Girlfriend"),
    Pair(26, "Coach"),
    Pair(27, "Neighbor"),
    Pair(8, "Mother-in-Law"),
    Pair(9, "Father-in-Law"),
    Pair(10,"Sister-in-Law"),
    Pair(11,"Brother-in-Law"),
    Pair(14, "Legal Guardian"),
    Pair(28, "Self")
)
