/*
 * Shows two filter selectors, one over sportFilters and one over dateFilters, and drives them from
 * the activity's shared InboxEventsViewModel. When the view is created, the fragment binds its
 * views, obtains the view model and puts a shimmering skeleton over the filter container before
 * observing LiveData. A successful successInfo removes the skeleton and wires the filters. A
 * failed or null result swaps in a non-shimmering skeleton instead. searchActive hides or shows
 * the whole fragment view. Picking an item in either bottom-sheet list updates that filter's label
 * and calls refreshEvents.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.dialogs.ListBottomSheetDialog
import dordetra.viewmodel.InboxEventsViewModel
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.flexbox.FlexboxLayout
import app.fonts.FontLoader
import jumpforward.feature.dordetra.R
import jumpforward.foundation.network.data.BaseModels.SuccessInfo

class EditTicketsFilterView : Fragment() {

    private lateinit var filterContainer: FlexboxLayout
    private lateinit var filterLeftIndicator: TextView
    private lateinit var filterRightIndicator: TextView
    private lateinit var filterLeft: FlexboxLayout
    private lateinit var filterLeftLabel: TextView
    private lateinit var filterRight: FlexboxLayout
    private lateinit var filterRightLabel: TextView

    /**
     * Replaced on every showSkeleton call; handleResult hides whichever screen is current.
     */
    private lateinit var skeletonScreen: SkeletonScreen

    /**
     * Scoped to the activity, so other fragments of the same activity see the same instance and
     * its LiveData.
     */
    private lateinit var viewModel: InboxEventsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.comp_tickets_two_factors_filter_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        initViewModel()

        // The skeleton must exist before observing starts, because handleResult calls hide on
        // skeletonScreen as soon as a value is delivered.
        showSkeleton(true)
        observeViewModel()
    }

    private fun bindViews(view: View) {
        filterContainer = view.findViewById(R.id.filter_container)
        filterLeftIndicator = view.findViewById(R.id.filterLeftIndicator)
        filterRightIndicator = view.findViewById(R.id.filterRightIndicator)
        filterLeft = view.findViewById(R.id.filterLeft)
        filterLeftLabel = view.findViewById(R.id.filterLeftLabel)
        filterRight = view.findViewById(R.id.filterRight)
        filterRightLabel = view.findViewById(R.id.filterRightLabel)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(activity as AppCompatActivity).get(InboxEventsViewModel::class.java)
    }

    private fun observeViewModel() {
        observeViewModelResult()
        observeVisibility()
    }

    private fun observeViewModelResult() {
        // This observation follows this fragment's view lifecycle.
        viewModel.successInfo.observe(viewLifecycleOwner, Observer { successInfo ->
            handleResult(this@EditTicketsFilterView, successInfo)
        })
    }


    /**
     * On success, removes the skeleton and sets up both filters. On failure or null, it hides the
     * shimmering skeleton and binds a static one in its place, and no click handlers are attached.
     */
    private fun handleResult(view: EditTicketsFilterView, successInfo: SuccessInfo?) {
        view.skeletonScreen.hide()
        if (successInfo != null && successInfo.isSuccess) {
            updateIndicators()
        } else {
            showSkeleton(false)
        }
    }

    private fun observeVisibility() {
        val obs = Observer<Boolean> {
            onVisibilityChanged(it)
        }
        viewModel.searchActive.observe(viewLifecycleOwner, obs)
    }

    private fun onVisibilityChanged(it: Boolean?) {
        // true hides the fragment's view and false shows it; a null value throws through the !!
        // operator. If the view is gone, nothing happens.
        this@EditTicketsFilterView.view?.visibility = if (it!!) View.GONE else View.VISIBLE
    }

    private fun showSkeleton(showShimmer: Boolean) {
        // Each call binds a new skeleton over filterContainer with a 1000 ms shimmer cycle.
        // shimmer false gives the static placeholder used after a failed load.
        skeletonScreen = Skeleton.bind(filterContainer)
            .load(R.layout.comp_tickets_edit_tickets_filter_skeleton_view)
            .duration(1000)
            .shimmer(showShimmer)
            .color(R.color.JFShimmer)
            .show()
    }

    private fun updateIndicators() {
        // Both indicators use the same icon font so they show their glyphs once data is loaded.
        filterLeftIndicator.typeface = FontLoader.loadFont(requireContext(), R.font.active_icon)
        filterRightIndicator.typeface = FontLoader.loadFont(requireContext(), R.font.active_icon)

        setupLeftFilter()
        setupRightFilter()
    }

    /**
     * The dialog is rebuilt on each tap, so it always reflects the view model's current
     * dateFilters and the one marked selected.
     */
    private fun setupRightFilter() {
        filterRight.setOnClickListener {
            val bottomSheetDialog = ListBottomSheetDialog.newInstance()
                .setItems(viewModel.dateFilters)
                .setSelectedItem(viewModel.dateFilters.firstOrNull { it.selected })
                .setListener { filter ->
                    filterRightLabel.text = filter.name
                    // The label is set from the chosen item, then the view model reloads events.
                    viewModel.refreshEvents()
                }
            // The tag identifies this dialog in the activity's fragment manager.
            bottomSheetDialog.show(requireActivity().supportFragmentManager, "EventPeriodsDialogFragment")
        }

        // The initial label is the first item flagged selected; if none is flagged, the label text
        // is set to null.
        filterRightLabel.text = viewModel.dateFilters.firstOrNull { it.selected }?.name
    }

    /**
     * Same flow as the right filter, reading sportFilters instead of dateFilters.
     */
    private fun setupLeftFilter() {
        filterLeft.setOnClickListener {
            val bottomSheetDialog = ListBottomSheetDialog.newInstance()
                .setItems(viewModel.sportFilters)
                .setSelectedItem(viewModel.sportFilters.firstOrNull { it.selected })
                .setListener { filter ->
                    filterLeftLabel.text = filter.name
                    viewModel.refreshEvents()
                }
            // This tag is separate from the date dialog's tag, so the two dialogs can be found
            // independently in the fragment manager.
            bottomSheetDialog.show(requireActivity().supportFragmentManager, "UserSportsDialogFragment")
        }

        filterLeftLabel.text = viewModel.sportFilters.firstOrNull { it.selected }?.name
    }
}
