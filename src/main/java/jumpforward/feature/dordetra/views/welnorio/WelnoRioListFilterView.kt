/*
 * Shows three filter pickers (status, user type, sports) above a guest list and keeps them in step
 * with a WelnoRioViewModel shared with the host activity. Tapping a picker opens a
 * ListBottomSheetDialog over the matching option list; a choice updates the label, writes the
 * option id into viewModel.filter and asks the view model to reload. Calls must run in order: the
 * view model is fetched before binding because binding reads the option lists, and views are bound
 * before the skeleton is shown because the skeleton attaches to filterContainer. The skeleton then
 * covers the filters until guestsResultInfo emits.
 */
package jumpforward.feature.dordetra.views.welnorio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialogs.ListBottomSheetDialog
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import dordetra.viewmodel.WelnoRioViewModel
import jumpforward.feature.dordetra.R
import jumpforward.foundation.network.data.BaseModels
import androidx.core.content.res.ResourcesCompat

class WelnoRioListFilterView :
    Fragment() {

    /**
     * Scoped to the activity, so every fragment of that activity asking for this type gets the
     * same filter state and option lists.
     */
    private lateinit var viewModel: WelnoRioViewModel

    private lateinit var filterContainer: ConstraintLayout

    private lateinit var statusSelection: LinearLayout
    private lateinit var statusLabel: TextView
    private lateinit var statusIndicator: TextView

    private lateinit var usersTypeSelection: LinearLayout
    private lateinit var usersTypeLabel: TextView
    private lateinit var usersTypeIndicator: TextView

    private lateinit var sportsSelection: LinearLayout
    private lateinit var sportsLabel: TextView
    private lateinit var sportsIndicator: TextView

    /**
     * Replaced on every showSkeleton call; the observer always hides whichever instance was bound
     * last.
     */
    private lateinit var skeletonScreen: SkeletonScreen


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must come before bindViews, whose bind methods read viewModel option lists at once.
        initViewModel()
        val rootView = inflater.inflate(
            R.layout.comp_tickets_guest_review_list_filter_view,
            container,
            false
        )

        bindViews(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showSkeleton(true)
        observeViewModel()
    }

    private fun initViewModel() {
        // Fails with an exception if the fragment is not attached to an AppCompatActivity.
        val activity = (this.activity as AppCompatActivity)
        viewModel = ViewModelProvider(activity)
            .get(WelnoRioViewModel::class.java)
    }

    private fun bindViews(rootView: View) {
        filterContainer = rootView.findViewById(R.id.filter_container)

        usersTypeIndicator = rootView.findViewById(R.id.users_type_indicator)
        // The indicators draw with an icon font, so their text shows as glyphs, not letters.
        usersTypeIndicator.setTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)
        )
        statusIndicator = rootView.findViewById(R.id.status_indicator)
        statusIndicator.setTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)
        )
        sportsIndicator = rootView.findViewById(R.id.sports_indicator)
        sportsIndicator.setTypeface(
            ResourcesCompat.getFont(requireContext(), R.font.active_icon)
        )

        bindUsersTypeFilter(rootView)
        bindStatusFilter(rootView)
        bindSportsFilter(rootView)
    }

    private fun bindSportsFilter(rootView: View) {
        sportsLabel = rootView.findViewById(R.id.sports_label)
        sportsSelection = rootView.findViewById(R.id.sports_selection)
        sportsSelection.setOnClickListener {
            ListBottomSheetDialog.newInstance()
                .setItems(viewModel.sportOptions)
                .setSelectedItem(viewModel.sportOptions.firstOrNull { it.selected })
                .setListener {
                    // The label changes right away, before any reload result arrives.
                    sportsLabel.text = it.name
                    // The id must be written before applyFilters, since reload uses the current
                    // filter.
                    viewModel.filter.sportId = it.id
                    applyFilters()
                }
                .show(
                    requireActivity().supportFragmentManager,
                    "SportDialogFragment"
                )
        }

        // Initial label comes from the first option flagged selected; if none is, the label gets
        // null and shows empty.
        sportsLabel.text = viewModel.sportOptions.firstOrNull { it.selected }?.name
    }

    private fun bindStatusFilter(rootView: View) {
        statusLabel = rootView.findViewById(R.id.status_label)
        statusSelection = rootView.findViewById(R.id.status_selection)
        statusSelection.setOnClickListener {
            ListBottomSheetDialog.newInstance()
                .setItems(viewModel.statusOptions)
                .setSelectedItem(viewModel.statusOptions.firstOrNull { it.selected })
                .setListener {
                    statusLabel.text = it.name
                    viewModel.filter.approvalStatus = it.id
                    applyFilters()
                }
                .show(
                    requireActivity().supportFragmentManager,
                    "StatusDialogFragment"
                )
        }

        // Same rule as the sports label: first flagged status option, or empty text.
        statusLabel.text = viewModel.statusOptions.firstOrNull { it.selected }?.name
    }

    private fun bindUsersTypeFilter(rootView: View) {
        usersTypeLabel = rootView.findViewById(R.id.users_type_label)
        usersTypeSelection = rootView.findViewById(R.id.users_type_selection)
        usersTypeSelection.setOnClickListener {
            ListBottomSheetDialog.newInstance()
                .setItems(viewModel.userOptions)
                .setSelectedItem(viewModel.userOptions.firstOrNull { it.selected })
                .setListener {
                    usersTypeLabel.text = it.name
                    viewModel.filter.userTypeId = it.id
                    applyFilters()
                }
                .show(
                    requireActivity().supportFragmentManager,
                    "GuestTypeDialogFragment"
                )
        }

        // Same rule again, over the user type options.
        usersTypeLabel.text = viewModel.userOptions.firstOrNull { it.selected }?.name
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner, so the observer goes away with the view. On a success
        // result the skeleton is hidden. On a failed or null result it is hidden and then bound
        // again without shimmer.
        viewModel.guestsResultInfo.observe(this.viewLifecycleOwner) { result ->
            skeletonScreen.hide()

            // On failure the placeholder stays visible, without shimmer
            if (result?.isSuccess != true) {
                showSkeleton(false)
            }
        }
    }

    private fun showSkeleton(shimmer: Boolean) {
        // Each call binds a fresh skeleton over filterContainer; shimmer runs on a 1000 ms cycle
        // when enabled.
        skeletonScreen = Skeleton.bind(filterContainer)
            .load(R.layout.comp_tickets_request_filter_skeleton_view)
            .duration(1000)
            .shimmer(shimmer)
            .color(R.color.JFShimmer)
            .show()
    }

    /**
     * All three pickers route their reload request through this single method.
     */
    private fun applyFilters() {
        viewModel.reload()
    }
}
