/*
 * Shows a filter view model as a list and serves as its FilterActionListener, so every load,
 * submit and selection result comes back through the callbacks below. onCreateView binds the view
 * model's dataList to the adapter and starts getFilter. The done button starts submitFilter, and
 * each outcome either refreshes the list or finishes the host activity with a result. Row taps go
 * to the view model, which may open a sub-select activity whose result refreshes the badges and
 * animates the matching row.
 */
package jumpforward.feature.zentezo.filter.views

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.filter.viewmodel.FilterActionListener
import jumpforward.feature.zentezo.filter.viewmodel.FilterViewModel
import jumpforward.feature.zentezo.filter.viewmodel.FilterViewModelFactory
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.SinglePicker
import org.greenrobot.eventbus.EventBus

/**
 * This is a helper class that helps handle actions and events during filter activity
 */
class RosterFilterFragment() : Fragment(), FilterActionListener {
    // Its class is kept in the arguments, so the instance the fragment manager re-creates after
    // rotation or process death takes the host's view model of that class.
    lateinit var viewModel: FilterViewModel

    constructor(viewModel: FilterViewModel) : this() {
        this.viewModel = viewModel
        arguments = Bundle().apply { putString(VIEW_MODEL_KEY, viewModel.javaClass.name) }
    }

    private lateinit var filterList: ListView
    private lateinit var adapter: CustomFilterAdapter
    private lateinit var progressBar: ProgressBarCircularIndeterminate

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the fragment was re-created without the view-model constructor, the saved class
        // name picks the activity-scoped view model, and asSubclass rejects any class that is not
        // a FilterViewModel.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity(), FilterViewModelFactory(requireActivity()))
            .get(Class.forName(requireArguments().getString(VIEW_MODEL_KEY)!!).asSubclass(FilterViewModel::class.java))
        // The listener must be set before getFilter runs, or the completion callback has nowhere
        // to go.
        viewModel.filterActionListener = this
        val view = inflater.inflate(R.layout.activity_filter, container, false)
        filterList = view.findViewById(R.id.filter_list)
        // The adapter holds the view model's own dataList, so notifyDataSetChanged is enough to
        // show changes made there.
        adapter = CustomFilterAdapter(requireActivity(), R.layout.custom_filter_list_item, viewModel.dataList, viewModel.savedFilters)
        filterList.adapter = adapter
        filterList.itemsCanFocus = true
        filterList.onItemClickListener = FilterItemClickListener()
        progressBar = view.findViewById(R.id.filterProgress)
        setupApplyButton()
        getFilter()
        return view
    }

    private fun setupApplyButton() {
        // The done button sits in the activity's layout. RESULT_OK is set before submitting, and a
        // failed submit replaces it with RESULT_CANCELED.
        requireActivity().findViewById<View>(R.id.actionbar_done).setOnClickListener(View.OnClickListener {
            val returnIntent = Intent()
            requireActivity().setResult(Activity.RESULT_OK, returnIntent)
            showLoading(true)
            viewModel.submitFilter()
        })
    }

    private fun getFilter() {
        showLoading(true)
        viewModel.getFilter()
    }

    fun selectItem(position: Int) {
        viewModel.selectItem(position)
    }

    override fun onGetFilterComplete(success: Boolean) {
        // A failed load closes the whole screen with RESULT_CANCELED rather than showing an empty
        // list.
        if (!success) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            closeFilterActivity(Activity.RESULT_CANCELED)
            return
        }
        showLoading(false)
        adapter.notifyDataSetChanged()
        // updateSelections works out the badges and answers with onUpdateFilterComplete, which
        // refreshes the adapter again.
        viewModel.updateSelections()
    }

    override fun onSubmitFilterComplete(success: Boolean) {
        if (!success) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            showLoading(false)
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            return
        }
        closeFilterActivity(Activity.RESULT_OK)
    }

    override fun onUpdateFilterComplete() {
        adapter.notifyDataSetChanged()
    }

    override fun onFilterCleared() {
        // Row 0 (the clear row) is not animated.
        for (i in maxOf(1, filterList.firstVisiblePosition)..filterList.lastVisiblePosition)
            rowAnimation(i - filterList.firstVisiblePosition)
        adapter.notifyDataSetChanged()
    }

    override fun onStartSubSelectActivity(activityType: Int, requestCode: Int, title: String, event: Any) {
        val intent = Intent(requireContext(), MainFilterSubSelectActivity::class.java)
        intent.putExtra("FilterType", activityType)
        intent.putExtra("RequestCode", requestCode)
        intent.putExtra("FilterTitle", title)
        // A sticky post stays available to a subscriber that registers after the activity starts.
        EventBus.getDefault().postSticky(event)
        startActivityForResult(intent, requestCode)
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The view model sees every result, including cancels. Only RESULT_OK refreshes the badges
        // and animates the row whose number served as the request code.
        viewModel.onSubSelectActivityResult(resultCode)
        if (resultCode == Activity.RESULT_OK) {
            viewModel.updateSelections()
            animateListRow(requestCode)
        }
    }

    private fun animateListRow(desiredPos: Int) {
        // Converts an adapter position to a child index: row 4 with firstVisiblePosition 2 and no
        // headers becomes child 2. Rows scrolled out of view are skipped.
        val pos = desiredPos - (filterList.firstVisiblePosition - filterList.headerViewsCount)
        if (pos in 0 until filterList.childCount)
            rowAnimation(pos)
    }

    private fun rowAnimation(position: Int) {
        val childView = filterList.getChildAt(position)
        // The row slides in from one list width to the left back to its resting place.
        val anim = ObjectAnimator.ofFloat(childView, "translationX", 0f - filterList.width, 0f)
        anim.duration = resources.getInteger(R.integer.row_animate_time_full).toLong()
        anim.start()
    }

    override fun onPopupPickerView(position: Int, dataList: List<out BaseModels.SelectItemModel>) {
        val singlePicker = SinglePicker.newInstance().setDataList(dataList)
        // The picker opens on the first selected entry, or on none if nothing is selected. After a
        // pick, the view model updates its values and the row at position slides in.
        val picker = singlePicker.setSelectedItem(dataList.firstOrNull { it.selected })
                .setOnSelectListener {
                    viewModel.updateValues()
                    animateListRow(position)
                }
        picker.show(requireActivity().supportFragmentManager, "DataPickerFragment")
    }

    inner class FilterItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>?, v: View, i: Int, id: Long) {
            selectItem(i)
        }
    }

    private fun showLoading(loading: Boolean) {
        if (loading) {
            progressBar.visibility = View.VISIBLE
            filterList.visibility = View.GONE
        } else {
            progressBar.visibility = View.GONE
            filterList.visibility = View.VISIBLE
        }
    }

    private fun closeFilterActivity(resultCode: Int) {
        // The result is set before finish so the caller receives it, and the transition uses the
        // same animations as opening a sub-select screen.
        requireActivity().setResult(resultCode)
        requireActivity().finish()
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    companion object {
        private const val VIEW_MODEL_KEY = "view_model"
    }
}
