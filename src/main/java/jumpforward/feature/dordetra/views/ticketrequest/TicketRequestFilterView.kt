/*
 * Shows three filter pickers (guest type, status and sport) for inbox requests, backed by an
 * InboxRequestsViewModel shared at activity scope. onCreateView gets the view model and binds
 * views, wiring the guest type and status pickers at once. onViewCreated observes
 * successInfoLiveData and covers the filter container with a shimmering skeleton; the sports
 * picker is wired only after a successful result. Each picker opens a ListBottomSheetDialog over
 * its option list and writes the chosen value into a view model filter field. applyFilters then
 * refetches using all three current filters.
 */
package jumpforward.feature.dordetra.views.ticketrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.ListBottomSheetDialog
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import dordetra.viewmodel.InboxRequestsViewModel
import jumpforward.feature.dordetra.R
import androidx.core.content.res.ResourcesCompat

class TicketRequestFilterView : Fragment() {

    /**
     * Replaced on every showSkeleton call, so hide always acts on the most recently bound
     * skeleton.
     */
    private lateinit var skeletonScreen: SkeletonScreen


    private lateinit var viewModel: InboxRequestsViewModel


    private lateinit var guestsTypeIndicator: TextView
    private lateinit var guestsTypeSelection: LinearLayout
    private lateinit var guestsTypeLabel: TextView

    private lateinit var statusIndicator: TextView
    private lateinit var statusSelection: LinearLayout
    private lateinit var statusLabel: TextView

    private lateinit var sportsIndicator: TextView
    private lateinit var sportsSelection: LinearLayout
    private lateinit var sportsLabel: TextView

    /**
     * Host for the skeleton overlay; it is assigned in bindViews, which must run before
     * showSkeleton or the lateinit access throws.
     */
    private  lateinit var filterContainer : ConstraintLayout




    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before bindViews, because bindGuestsType and bindStatus read option lists from
        // the view model to set their initial labels.
        initViewModel()
        val view: View =
            inflater.inflate(R.layout.comp_tickets_request_filter_view, container, false)

        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        // Although the observer is registered first, it cannot deliver before the view lifecycle
        // is started, so skeletonScreen is already set when the observer calls hide.
        showSkeleton(true)

    }

    /**
     * Leaves selection mode, raises the empty-state flag, then fetches with all three stored
     * filter fields, so changing one picker keeps the other two choices.
     */
    private fun applyFilters() {
        viewModel.selectionMode.value = false
        viewModel.emptyStateLiveData.value = true
        viewModel.fetchInboxRequests(
            viewModel.requestTypeFilter,
            viewModel.statusFilter,
            viewModel.requestedSportId
        )
    }


    private fun initViewModel() {
        // Scoped to the activity, so the filter fields and option lists survive this fragment's
        // view being recreated and are shared with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(InboxRequestsViewModel::class.java)
    }

    private fun observeViewModel() {


        // Registered against this view's lifecycle, so it first fires once the view is started,
        // possibly with an already-held value. On success, the sports picker is wired; otherwise a
        // shimmer-free skeleton stays in place.
        viewModel.successInfoLiveData.observe(viewLifecycleOwner, Observer {
            // Stops the shimmering skeleton shown in onViewCreated; on failure, showSkeleton binds
            // a fresh skeleton in its place.
            skeletonScreen.hide()

            if (it != null && it.isSuccess) {
                bindSports()
            } else {
                showSkeleton(false)
            }

        })


    }

    private fun showSkeleton(show: Boolean) {
        // Binding creates a new skeleton each time and overwrites the field, so any earlier one
        // must already be hidden, as the observer ensures.
        this.skeletonScreen = Skeleton.bind(filterContainer)
            .load(R.layout.comp_tickets_request_filter_skeleton_view)
            .duration(1000)
            .shimmer(show)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun bindViews(view: View) {
        guestsTypeIndicator = view.findViewById(R.id.guests_type_indicator)
        // The icon font lets the indicator text render as glyphs.
        guestsTypeIndicator.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)

        statusIndicator = view.findViewById(R.id.status_indicator)
        statusIndicator.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)

        sportsIndicator = view.findViewById(R.id.sports_indicator)
        sportsIndicator.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)


        bindGuestsType(view)
        bindStatus(view)

        // Only looked up here; the click listener is attached later in bindSports, once data has
        // loaded.
        sportsSelection = view.findViewById(R.id.sports_selection)
        sportsLabel = view.findViewById(R.id.sports_label)

        filterContainer  = view.findViewById(R.id.filter_container)


    }

    private fun bindGuestsType(view: View) {

        guestsTypeLabel = view.findViewById(R.id.guests_type_label)
        guestsTypeSelection = view.findViewById(R.id.guests_type_selection)

        guestsTypeSelection.setOnClickListener {
            val myFragment: ListBottomSheetDialog = ListBottomSheetDialog.newInstance()
            // Preselects the option flagged selected; if none is flagged, find yields null and
            // that null is passed on.
            myFragment.setItems(viewModel.requestTypeOptions)
                .setSelectedItem(viewModel.requestTypeOptions.find { option -> option.selected })
                .setListener { option ->
                    guestsTypeLabel.text = option.label
                    // The dialog only returns the option; the view model field is what later
                    // fetches read.
                    viewModel.requestTypeFilter = option.value.toInt()
                    applyFilters()
                }
                .show(requireActivity().supportFragmentManager, "GuestTypeDialogFragment")

        }

        // If no option is flagged selected, the label is set to null and shows as empty.
        guestsTypeLabel.text =
            viewModel.requestTypeOptions.find { option -> option.selected }?.label
    }

    /**
     * Runs on each successful emission; setting the click listener again replaces the previous
     * one.
     */
    private fun bindSports() {

        sportsSelection.setOnClickListener {
            val myFragment: ListBottomSheetDialog = ListBottomSheetDialog.newInstance()
            myFragment.setItems(viewModel.sportOptions)
                .setSelectedItem(viewModel.sportOptions.find { option -> option.selected })
                .setListener { option ->
                    sportsLabel.text = option.label
                    // Sport ids are stored as Long, unlike the Int request type and status
                    // filters.
                    viewModel.requestedSportId = option.value.toLong()
                    applyFilters()
                }.show(requireActivity().supportFragmentManager, "SportDialogFragment")

        }

        sportsLabel.text = viewModel.sportOptions.find { option -> option.selected }?.label
    }

    private fun bindStatus(view: View) {

        statusLabel = view.findViewById(R.id.status_label)
        statusSelection = view.findViewById(R.id.status_selection)

        statusSelection.setOnClickListener {
            val myFragment: ListBottomSheetDialog = ListBottomSheetDialog.newInstance()
            myFragment.setItems(viewModel.statusOptions)
                .setSelectedItem(viewModel.statusOptions.find { option -> option.selected })
                .setListener { option ->
                    statusLabel.text = option.label
                    // Updates the status filter before applyFilters reads it, so the fetch uses
                    // the new choice.
                    viewModel.statusFilter = option.value.toInt()
                    applyFilters()
                }
                .show(requireActivity().supportFragmentManager, "StatusDialogFragment")

        }

        statusLabel.text = viewModel.statusOptions.find { option -> option.selected }?.label

    }


}
