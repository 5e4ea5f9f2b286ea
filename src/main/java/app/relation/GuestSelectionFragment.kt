/*
 * Shows a checkable list of comp ticket persons: either every person or, when the ONLY_SELECTED
 * argument is true, only those that hold a ticket, narrowed by the text held in the view model's
 * eventSiteInfo. Three LiveData observers fill shared fields. compTicketPersons fills allPersons;
 * dordeTra fills tickets, and in selected mode also selectedPersons; eventSiteInfo filters one of
 * those lists into displayedPersons, which the inline adapter reads. The first two observers
 * re-post the current eventSiteInfo value so the filter reruns on new data. Tapping a row asks
 * tryToggleTicket to flip that person's ticket, and in selected mode a button unselects everyone
 * at once.
 */
package app.relation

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
import app.dordetra.adapters.GuestViewHolder
import app.dialogs.DialogHelper
import app.util.DividerItemDecoration
import androidx.lifecycle.Observer
import dordetra.viewmodel.DordeTraViewModel
import dordetra.viewmodel.DordeTraViewModelProvider
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicket
import jumpforward.feature.dordetra.domain.models.DordeTraModels.CompTicketPerson

class GuestSelectionFragment : Fragment() {
    companion object {
        const val STATE_ALL = 0
        const val STATE_SELECTED = 1
        /**
         * Bundle key read in onCreate; a missing argument or a missing bundle leaves the fragment
         * in all-persons mode.
         */
        const val ARG_ONLY_SELECTED = "ONLY_SELECTED"
    }

    /**
     * True puts the fragment in selected mode: the list source becomes selectedPersons, the empty
     * prompt text changes and the unselect button gets its click handler.
     */
    private var onlySelected = false

    private lateinit var noValuesPrompt: TextView
    private lateinit var noResultPrompt: TextView
    private lateinit var listView: RecyclerView
    private lateinit var unselectButton: Button

    /**
     * Filled only in selected mode, from allPersons matched against tickets by compTicketPersonID;
     * it stays null until a dordeTra value arrives.
     */
    private var selectedPersons: List<CompTicketPerson>? = null
    private var allPersons: List<CompTicketPerson>? = null
    /**
     * The filtered list the adapter binds from; null counts as zero rows.
     */
    var displayedPersons: List<CompTicketPerson>? = null

    /**
     * Latest dordeTra value; a person's checkbox is checked when any ticket here carries the same
     * compTicketPersonID.
     */
    private var tickets: List<CompTicket>? = null
    /**
     * Last eventSiteInfo value, kept so rows can bold the match and the no-result prompt can tell
     * an empty search from an empty list.
     */
    private var searchQuery: String? = null

    /**
     * lazy defers the provider call to the first access, which happens in the observers set up in
     * onViewCreated.
     */
    private val viewModel: DordeTraViewModel by lazy { DordeTraViewModelProvider.provideViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onlySelected = arguments?.getBoolean(ARG_ONLY_SELECTED, false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_guest_list_selection, container, false)

        bindViews(root)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before the observers run, because each of them ends by calling
        // notifyDataSetChanged on it.
        setUpRecyclerView()
        observeAllPersons()
        observeTickets()
        observeSearchQuery()

        // Without a context the prompt keeps the text from the layout.
        context?.let {
            if (onlySelected){
                noValuesPrompt.text = it.resources.getString(R.string.no_person_selected)
            } else {
                noValuesPrompt.text = it.resources.getString(R.string.no_guest_available)
            }
        }

        if (onlySelected)
            setUpUnselectButton()
    }

    private fun bindViews(view: View) {
        noValuesPrompt = view.findViewById(R.id.noValuesPrompt)
        noResultPrompt = view.findViewById(R.id.noResultPrompt)
        unselectButton = view.findViewById(R.id.unselectButton)
        listView = view.findViewById(R.id.listView)
    }

    private fun setUpRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        listView.apply {
            this.layoutManager = layoutManager

            addItemDecoration(DividerItemDecoration(this@GuestSelectionFragment.context))

            // An anonymous adapter that reads the fragment's fields directly instead of holding
            // its own copy of the data.
            adapter = object : RecyclerView.Adapter<GuestViewHolder>() {
                private fun updateNoValuesPrompt(count: Int) {
                    noValuesPrompt.visibility = if (count == 0) View.VISIBLE else View.GONE
                }

                // The button shows only in selected mode, with at least one row, while the
                // activity's support action bar is showing; the cast requires the host to be an
                // AppCompatActivity.
                private fun updateUnselectButton(count: Int) {
                    unselectButton.visibility =
                        if (onlySelected && count != 0 && (activity as AppCompatActivity).supportActionBar?.isShowing == true)
                            View.VISIBLE
                        else
                            View.GONE
                }

                override fun onBindViewHolder(holder: GuestViewHolder, position: Int) {
                    // A null list leaves the holder as it was.
                    val person = displayedPersons?.get(position) ?: return

                    // Bolds the first case-insensitive match of the query, e.g. query "an" in
                    // "Joanna" gives start 2, so characters 2 and 3 are bold; no query, no name or
                    // no match falls back to the plain displayName.
                    holder.guestNameLabel.text =
                        searchQuery?.let { query ->
                            person.displayName?.let { name ->
                                val start = name.indexOf(query, 0, true)

                                if (-1 != start) {
                                    val span = SpannableString(name)

                                    span.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        start,
                                        start + query.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                                    span
                                } else {
                                    null
                                }
                            }
                        } ?: person.displayName

                    // The relationship label is set only when a relation type has this person's
                    // type ID; otherwise its text is cleared.
                    holder.guestRelationshipLabel.text = relationTypes.firstOrNull {
                        it.first == person.compTicketPersonTypeID
                    }?.second

                    holder.checkBox.isChecked =
                        tickets?.find { it.compTicketPersonID == person.compTicketPersonID } != null

                    // The wanted state is the opposite of the current checkbox; the box flips only
                    // when tryToggleTicket returns true, otherwise an alert is shown and the box
                    // stays as it is.
                    holder.rootView.setOnClickListener {
                        person.compTicketPersonID?.apply {
                            if (viewModel.tryToggleTicket(this.toInt(), !holder.checkBox.isChecked)) {
                                holder.checkBox.isChecked = !holder.checkBox.isChecked
                            } else {
                                DialogHelper.showAlert(
                                    this@GuestSelectionFragment.context,
                                    "No ticket available!",
                                    R.string.ic_alert,
                                    R.color.alert,
                                    0)
                            }
                        }
                    }
                }

                override fun getItemCount(): Int {
                    val n = displayedPersons?.size ?: 0

                    // Prompt and button visibility are posted rather than set here, so they run
                    // after the current layout pass.
                    noValuesPrompt.post { updateNoValuesPrompt(n) }
                    unselectButton.post { updateUnselectButton(n) }

                    // The no-result prompt needs both zero rows and a non-empty query; zero rows
                    // with no query leaves it to the no-values prompt.
                    noResultPrompt.visibility = if (n == 0 && !searchQuery.isNullOrEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    return n
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuestViewHolder {
                    val view = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.guest_item, parent, false)

                    return GuestViewHolder(view)
                }
            }
        }
    }

    private fun setUpUnselectButton() {
        unselectButton.setOnClickListener {
            // The selection at click time is the one that gets unselected
            val persons = selectedPersons
            // A null or empty selection does nothing, so no dialog appears.
            if (persons != null && persons.isNotEmpty()) {
                DialogHelper.showDialog(
                    context,
                    "Are you sure to unselect all?",
                    null,
                    Pair("Cancel", DialogInterface.OnClickListener { dialogInterface, _ -> dialogInterface.dismiss() }),
                    Pair("Unselect", DialogInterface.OnClickListener { dialogInterface, _ ->
                        persons.forEach {
                            // Persons without an ID are skipped; each remaining one is asked to
                            // drop its ticket, and the returned result is not checked.
                            it.compTicketPersonID
                                ?.apply { viewModel.tryToggleTicket(this.toInt(), false) }
                        }

                        dialogInterface.dismiss()
                    })
                )
            }
        }
    }

    private fun observeSearchQuery() {
        // The eventSiteInfo value serves as the search text; every emission re-filters whichever
        // list matches the mode.
        viewModel.eventSiteInfo.observe(
            viewLifecycleOwner,
            Observer { value: String? ->
                val persons = if (onlySelected) selectedPersons else allPersons

                searchQuery = value
                // A null value keeps every person; otherwise a person stays when their displayName
                // contains the value ignoring case, so persons without a name drop out, and an
                // empty string matches at index 0 and keeps every named person.
                displayedPersons = persons?.filter {
                    value == null ||
                        null != it.displayName?.indexOf(value, 0, true) &&
                        -1 != it.displayName?.indexOf(value, 0, true)
                }
                // Same rule as in getItemCount; skipped when the source list is null.
                displayedPersons?.let { displayed ->
                    noResultPrompt.visibility =
                        if (displayed.isEmpty() && !searchQuery.isNullOrEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                }

            listView.post { listView.adapter?.notifyDataSetChanged() }
        })
    }

    private fun observeAllPersons() {
        viewModel.compTicketPersons.observe(
            viewLifecycleOwner,
            Observer { value: List<CompTicketPerson>? ->
                allPersons = value
                // Re-emit the current query so the filter runs on the new list
                viewModel.eventSiteInfo.postValue(viewModel.eventSiteInfo.value)

                // Redraws with the old filter right away; the re-posted query is delivered later
                // and filters the new list.
                listView.post { listView.adapter?.notifyDataSetChanged() }
            })
    }

    private fun observeTickets() {
        viewModel.dordeTra.observe(viewLifecycleOwner, Observer { value: List<CompTicket>? ->
            tickets = value

            if (onlySelected) {
                // selectedPersons is recomputed only here, from whatever allPersons holds at the
                // time; a null allPersons gives a null selection.
                selectedPersons = allPersons?.filter {
                    null != tickets?.find { ticket ->
                        ticket.compTicketPersonID == it.compTicketPersonID }
                }
                // Set directly so the adapter has rows even before the re-posted query filters
                // them.
                displayedPersons = selectedPersons

                // Re-emit the current query so the filter runs on the new selection
                viewModel.eventSiteInfo.postValue(viewModel.eventSiteInfo.value)
            } else {
                // In all-persons mode only the checkbox states change, so a redraw is enough and
                // the filter does not rerun.
                listView.post{ listView.adapter?.notifyDataSetChanged() }
            }
        })
    }
}
