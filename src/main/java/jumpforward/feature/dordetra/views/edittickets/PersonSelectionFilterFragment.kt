/*
 * Shows two tap-to-choose filters, one listing persons and one listing user types, on top of a
 * view model shared through the activity. onViewCreated binds the views, covers the filter
 * container with a shimmer skeleton, then observes the view model's `empty` and `saving` states.
 * Once `empty` emits true, each label gets its first entry and a click listener that opens a
 * ListBottomSheetDialog. Picking an option updates the label and passes its value back to the view
 * model. While `saving` is true, the whole fragment view is hidden.
 */
package jumpforward.feature.dordetra.views.edittickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.flexbox.FlexboxLayout

import app.dialogs.ListBottomSheetDialog

import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.EditTicketsKt.getAllUserTypes
import jumpforward.foundation.network.data.BaseModels

import dordetra.viewmodel.EditTicketsPersonListViewModel

class PersonSelectionFilterFragment : Fragment() {
	private lateinit var viewModel: EditTicketsPersonListViewModel
	private lateinit var filterContainer: FlexboxLayout
	private lateinit var filterLeft: FlexboxLayout
	private lateinit var filterLeftLabel: TextView
	private lateinit var filterRight: FlexboxLayout
	private lateinit var filterRightLabel: TextView
	/**
	 * Built on first access, so the person list must be loaded by then; each option's value is the
	 * id as text (id 7 gives "7"), and the person with id 0 starts selected.
	 */
	private val sportItems: List<BaseModels.FilterOption> by lazy {
		val list = mutableListOf<BaseModels.FilterOption>()
		viewModel.getPersonList().forEach {
			list.add(
				BaseModels.FilterOption().apply {
					title = it.name
					value = "${it.id}"
					selected = it.id == 0
				}
			)
		}
		list
	}
	/**
	 * Same shape for user types: each pair gives title and number, and the pair whose number is 0
	 * starts selected.
	 */
	private val userTypeItems by lazy {
		val list = mutableListOf<BaseModels.FilterOption>()
		getAllUserTypes().forEach {
			list.add(
				BaseModels.FilterOption().apply {
					title = it.first
					value = "${it.second}"
					selected = it.second == 0
				}
			)
		}
		list
	}

	private var skeletonScreen: ViewSkeletonScreen? = null

	/**
	 * Hides any current skeleton first so repeated calls never stack screens; with show false this
	 * only hides.
	 */
	private fun showSkeleton(show: Boolean, isTransparent: Boolean) {
		skeletonScreen?.hide()
		if (show) {
			skeletonScreen = Skeleton.bind(filterContainer)
				.load(R.layout.comp_tickets_edit_tickets_filter_skeleton_view)
				.duration(1000)
				.shimmer(isTransparent)
				.color(R.color.JFShimmer)
				.show()
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.comp_tickets_two_factors_filter_view, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Scoping to the activity lets other fragments of the same activity reach this same view
		// model instance.
		viewModel = ViewModelProvider(activity as AppCompatActivity).get(EditTicketsPersonListViewModel::class.java)
		bindViews(view)
		// The skeleton stays until the `empty` observer below replaces or hides it.
		showSkeleton(true, true)
		observeData()
	}

	private fun observeData() {
		observeLoading()
		observeHidden()
	}

	private fun bindViews(view: View) {
		filterContainer = view.findViewById(R.id.filter_container)
		filterLeft = view.findViewById(R.id.filterLeft)
		filterLeftLabel = view.findViewById(R.id.filterLeftLabel)
		filterRight = view.findViewById(R.id.filterRight)
		filterRightLabel = view.findViewById(R.id.filterRightLabel)
	}

	private fun setupSportFilter() {
		// Requires at least one person; index 0 throws on an empty list.
		filterLeftLabel.text = viewModel.getPersonList()[0].name
		filterLeft.setOnClickListener { onSportFilterClick(it) }
	}

	private fun onSportFilterClick(view: View) {
		ListBottomSheetDialog.newInstance()
			.setItems(sportItems)
			.setSelectedItem(sportItems.firstOrNull { it.selected })
			.setListener { onSportSelected(it) }
			.show(requireActivity().supportFragmentManager, "UserSportsDialogFragment")
	}

	private fun onSportSelected(item: BaseModels.FilterOption) {
		filterLeftLabel.text = item.title
		// Passes the chosen option's text value, which is the person id as a string.
		viewModel.removeSport(item.value)
	}

	private fun setupUserTypeFilter() {
		filterRightLabel.text = getAllUserTypes()[0].first
		filterRight.setOnClickListener { onUserTypeFilterClick(it) }
	}

	private fun onUserTypeFilterClick(view: View) {
		ListBottomSheetDialog.newInstance()
			.setItems(userTypeItems)
			.setSelectedItem(userTypeItems.firstOrNull { it.selected })
			.setListener { onUserTypeSelected(it) }
			.show(requireActivity().supportFragmentManager, "UserTypesDialogFragment")
	}

	private fun onUserTypeSelected(item: BaseModels.FilterOption) {
		filterRightLabel.text = item.title
		// The value was built from an Int, so it parses back, e.g. "3" becomes 3.
		viewModel.removeUser(item.value.toInt())
	}

	// Shows the skeleton only while the state is false; filters are set up once it turns true
	private fun observeLoading() {
		viewModel.empty.observe(viewLifecycleOwner) {
			showSkeleton(it == false, false)
			// May run on every true emission; setOnClickListener replaces the earlier listener
			// rather than adding one.
			if (it) {
				setupSportFilter()
				setupUserTypeFilter()
			}
		}
	}

	private fun observeHidden() {
		viewModel.saving.observe(viewLifecycleOwner) {
			// GONE also frees the space the filters took in the parent layout, unlike INVISIBLE.
			view?.visibility = if (it) View.GONE else View.VISIBLE
		}
	}
}
