/*
 * Fragment that shows the selected event's details, the available ticket total and a search field,
 * all driven by an InboxRequestsViewModel shared at activity scope. onCreateView inflates and
 * binds the views. onViewCreated then fetches the view model, applies the icon font, wires the
 * search listeners, covers the details and search field with shimmering skeletons, and only then
 * starts observing. Search focus, text and cancel events flow into the view model as filtering
 * state and query. The view model's LiveData values flow back to replace the skeletons with
 * content or with static placeholders.
 */
package jumpforward.feature.dordetra.views.ticketrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen

import androidx.core.content.res.ResourcesCompat

import jumpforward.feature.dordetra.R
import jumpforward.foundation.resources.widget.JFSearchView

import dordetra.viewmodel.InboxRequestsViewModel

class TicketRequestHeaderView : Fragment() {
    private lateinit var viewModel: InboxRequestsViewModel
    private lateinit var detailSkeletonScreen: ViewSkeletonScreen
    private lateinit var searchSkeletonScreen: ViewSkeletonScreen

    private lateinit var sportName: TextView
    private lateinit var opponentName: TextView
    private lateinit var eventTime: TextView
    private lateinit var eventAddress: TextView
    private lateinit var eventTimeIcon: TextView
    private lateinit var eventAddressIcon: TextView
    private lateinit var availableTicketsQuantity: TextView
    private lateinit var ticketsInfo: RelativeLayout

    private lateinit var searchView: JFSearchView


    private fun observeViewModel() {
        // Every result stops both shimmers. On success the bound content is left as it is;
        // otherwise static, non-shimmering skeletons are bound again.
        viewModel.successInfoLiveData.observe(viewLifecycleOwner) {
            detailSkeletonScreen.hide()
            searchSkeletonScreen.hide()

            if (it != null && it.isSuccess)
                return@observe

            // Without loaded data, keep static placeholders in place of the content
            showSearchSkeleton(false)

            // The details placeholder comes back only while no ticket total exists, so details
            // already shown are kept after a failed result.
            if (viewModel.availableTicketTotal == null)
                showDetailSkeleton(false)
        }

        viewModel.selectedEventLiveData.observe(viewLifecycleOwner) {
            sportName.text = it.sportName
            opponentName.text = it.opponent
            eventTime.text = it.eventDateDesc
            eventAddress.text = it.eventSite

            // Inside let, it is the non-null total, not the event. A null total leaves the
            // previous quantity text untouched.
            viewModel.availableTicketTotal?.let { updateTicketQuantity(it) }
        }

        viewModel.selectionMode.observe(viewLifecycleOwner) {
            searchView.isEnabled = !it
        }
    }

    private fun initViewModel() {
        // The view model is scoped to the activity, so other fragments of the same activity share
        // this instance and its LiveData.
        viewModel = ViewModelProvider(requireActivity()).get(InboxRequestsViewModel::class.java)
    }

    private fun bindViews(view: View) {
        availableTicketsQuantity = view.findViewById(R.id.available_tickets_quantity)
        sportName = view.findViewById(R.id.sport_name)
        opponentName = view.findViewById(R.id.opponent_name)
        eventTime = view.findViewById(R.id.event_time)
        eventAddress = view.findViewById(R.id.event_address)
        eventTimeIcon = view.findViewById(R.id.event_time_icon)
        eventAddressIcon = view.findViewById(R.id.event_address_icon)

        ticketsInfo = view.findViewById(R.id.tickets_info)
        searchView = view.findViewById(R.id.search_view)
    }

    private fun setupIcons() {
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.active_icon)
        eventTimeIcon.typeface = typeface
        eventAddressIcon.typeface = typeface
    }

    private fun setupSearchListeners() {
        // Gaining focus hides the ticket details and turns filtering on. Losing focus does
        // nothing; only cancel or deactivate restore them.
        searchView.setOnQueryTextFocusChangeListener {
            if (it) {
                ticketsInfo.visibility = View.GONE
                viewModel.setFiltering(true)
            }
        }

        searchView.setOnQueryTextChangeListener {
            // Each text change is pushed as it is. setValue requires the main thread, which is
            // where view listeners are called.
            viewModel.searchQueryLiveData.setValue(it)

            true
        }

        searchView.setOnCancelListener {
            showTicketsInfo()
        }

        searchView.setOnDeactivateListener {
            showTicketsInfo()
        }
    }

    private fun showTicketsInfo() {
        ticketsInfo.visibility = View.VISIBLE

        viewModel.setFiltering(false)
    }

    private fun showDetailSkeleton(visible: Boolean) {
        // The visible flag only toggles the shimmer animation, which runs on a 1000 ms cycle. The
        // placeholder layout covers ticketsInfo either way, and the field always holds the newest
        // screen.
        detailSkeletonScreen = Skeleton
                .bind(ticketsInfo)
                .load(jumpforward.feature.dordetra.R.layout.comp_tickets_request_header_skeleton_view)
                .duration(1000)
                .shimmer(visible)
                .color(jumpforward.feature.dordetra.R.color.JFShimmer)
                .show()
    }

    private fun showSearchSkeleton(visible: Boolean) {
        searchSkeletonScreen = Skeleton
                .bind(searchView)
                .load(jumpforward.feature.dordetra.R.layout.comp_tickets_request_header_search_skeleton_view)
                .duration(1000)
                .shimmer(visible)
                .color(jumpforward.feature.dordetra.R.color.JFShimmer)
                .show()
    }

    private fun updateTicketQuantity(quantity: Int) {
        // Four-digit totals get a smaller font
        if (quantity < 1000) {
            availableTicketsQuantity.setTextSize(38f)
        } else {
            availableTicketsQuantity.setTextSize(22f)
        }

        // The text comes from the view model's current total rather than from the parameter; the
        // only caller passes that same value.
        availableTicketsQuantity.text = viewModel.availableTicketTotal.toString()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        val view = inflater.inflate(R.layout.comp_tickets_request_header_view, container, false)

        bindViews(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        setupIcons()
        setupSearchListeners()

        // The skeletons must be assigned before observing, since the observer calls hide() on both
        // lateinit fields.
        showDetailSkeleton(true)
        showSearchSkeleton(true)

        observeViewModel()
    }
}
