/*
 * Shows a list of filter rows and serves as the FilterView that a FilterViewModel calls back into.
 * onCreateView resolves the view model, binds the list to the view model's filterItems and
 * headers, hooks up the host activity's Done button, and starts fetchData behind a spinner. A row
 * click goes to viewModel.onItemClicked. The view model then answers either with openFilterSelect,
 * which launches a sub-select activity whose result returns through the launcher, or with
 * onDataListReady, which opens a bottom sheet. Either way the edited row is slid back into place
 * afterwards, and a submit ends in onSubmitResult, which closes the activity.
 */
package app.filter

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gc.materialdesign.views.ProgressBarCircularIndeterminate
import app.dialogs.ListBottomSheetDialog
import filtercontract.FilterView
import tv.FilterViewModel
import tv.ViewModelFactory
import jumpforward.feature.zentezo.R
import jumpforward.feature.zentezo.filter.views.MainFilterSubSelectActivity
import jumpforward.foundation.network.data.BaseModels
import org.greenrobot.eventbus.EventBus

class FilterFragment () : Fragment(), FilterView {

    // Its class is kept in the arguments, so the instance the fragment manager re-creates after
    // rotation or process death takes the host's view model of that class.
    private lateinit var viewModel: FilterViewModel

    /**
     * Used when the host builds the fragment itself. Storing the class name lets a re-created
     * fragment look up the same view model type.
     */
    constructor(viewModel: FilterViewModel) : this() {
        this.viewModel = viewModel
        arguments = Bundle().apply { putString(VIEW_MODEL_KEY, viewModel.javaClass.name) }
    }

    /**
     * These views are null until onCreateView runs. They are dereferenced with !!, so the methods
     * that use them must not run before then.
     */
    private var listView             : ListView? = null
    private var adapter              : FilterAdapter? = null
    private var progressBar          : ProgressBarCircularIndeterminate? = null
    /**
     * Set at the end of onCreateView. Calling openFilterSelect before that throws because the
     * lateinit is not yet initialised.
     */
    private lateinit var launcher    : ActivityResultLauncher<Intent>

    private fun registerResultLauncher() {
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onActivityResult(this, result) }
    }

    companion object {
        private const val VIEW_MODEL_KEY = "view_model"

        /**
         * The resultCode goes to saveOrRestore whether or not it is OK, so the view model decides
         * whether to keep or undo the sub-select edits. RequestCode comes back from the returned
         * intent and is -1 when there is no data or no extra.
         */
        private fun onActivityResult(fragment: FilterFragment, result: ActivityResult) {
            // Save changes and update UI

            val requestCode = result.data?.getIntExtra("RequestCode", -1) ?: -1

            fragment.viewModel.saveOrRestore(result.resultCode)

            if (result.resultCode == Activity.RESULT_OK) {
                fragment.viewModel.updateFilterLabels()
                fragment.scrollToRow(requestCode)
            }
        }

        /**
         * Runs after a bottom-sheet pick. The view model's restoreData is called, then the row at
         * listItemPosition is animated.
         */
        private fun onDataPicked(fragment: FilterFragment, listItemPosition: Int, item: BaseModels.FilterOption) {
            fragment.viewModel.restoreData()
            fragment.scrollToRow(listItemPosition)
        }

        /**
         * RESULT_OK is set before submitting. onSubmitResult replaces it with RESULT_CANCELED if
         * the device turns out to be offline.
         */
        private fun onDoneClicked(fragment: FilterFragment, view: View) {
            fragment.requireActivity().setResult(Activity.RESULT_OK, Intent())
            fragment.setLoading(true)
            fragment.viewModel.submitFilter()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // This is the re-creation path. The class name is loaded by reflection and narrowed to a
        // FilterViewModel subclass, then the view model is taken from the activity-scoped
        // provider, so the fragment gets the instance the activity already holds. The call throws
        // if the arguments or the key are missing.
        if (!::viewModel.isInitialized) viewModel = ViewModelProvider(requireActivity(), ViewModelFactory(requireActivity()))
            .get(Class.forName(requireArguments().getString(VIEW_MODEL_KEY)!!).asSubclass(FilterViewModel::class.java))

        // This must be set before fetchData so that the view model's callbacks reach this
        // fragment.
        viewModel.view = this

        val view = inflater.inflate(R.layout.activity_filter, container, false)

        // Get reference to the ListView
        listView = view.findViewById<ListView>(R.id.filter_list)

        // Create FilterAdapter to hold all the views and set it to the ListView
        adapter = FilterAdapter(activity, R.layout.custom_filter_list_item, viewModel.filterItems, viewModel.headers)
        // The adapter holds the view model's own lists, so notifyDataSetChanged is enough to show
        // changes the view model makes to them.
        listView!!.adapter = adapter
        listView!!.itemsCanFocus = true
        listView!!.onItemClickListener = ItemClickListener()

        // Load Progress
        progressBar = view.findViewById(R.id.filterProgress)

        // Done Button
        setupDoneButton()

        // Download data
        showLoadingAndFetch()

        // Register result launcher
        registerResultLauncher()

        return view
    }

    private fun setupDoneButton() {
        // The Done button belongs to the activity's layout, not to this fragment's view, so it
        // must already exist when onCreateView runs.
        requireActivity().findViewById<View>(R.id.actionbar_done).setOnClickListener { view -> onDoneClicked(this, view) }
    }

    private fun showLoadingAndFetch() {
        setLoading(true)
        viewModel.fetchData()
    }

    /**
     * This does not scroll. It converts an adapter position into a visible child index and
     * animates that child. For example, row 7 with firstVisible 5 and one header gives 7 - (5 - 1)
     * = 3. Rows above the visible window give a negative index, and rows below give an index at or
     * past childCount; both are ignored.
     */
    private fun scrollToRow(row: Int) {
        val firstVisible = listView!!.firstVisiblePosition
        val base0Index = row - (firstVisible - listView!!.headerViewsCount)
        if (base0Index < 0) return

        if (base0Index < listView!!.childCount) {
            animateRow(base0Index)
        }
    }

    private fun animateRow(index: Int) {
        val row = listView!!.getChildAt(index)
        val duration = resources.getInteger(R.integer.row_animate_time_full).toLong()
        // Slides the row in from one full list width to the left back to 0, over the duration set
        // in resources.
        ObjectAnimator.ofFloat(row, "translationX", -listView!!.width.toFloat(), 0f).setDuration(duration).start()
    }

    /**
     * The spinner and the list are never visible together.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            progressBar!!.visibility = View.VISIBLE
            listView!!.visibility = View.GONE
        } else {
            progressBar!!.visibility = View.GONE
            listView!!.visibility = View.VISIBLE
        }
    }

    /**
     * When offline, the whole activity closes as cancelled. When online, the spinner is hidden and
     * the list and labels are refreshed.
     */
    override fun onNetworkResult(isOnline: Boolean) {

        if (!isOnline) {
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            finishWithResult(Activity.RESULT_CANCELED)
            return
        }

        // Reload UI
        setLoading(false)
        adapter!!.notifyDataSetChanged()
        viewModel.updateFilterLabels()
    }

    override fun onSubmitResult(isOnline: Boolean) {

        // The activity stays open here so the user can press Done again.
        if (!isOnline) {
            requireActivity().setResult(Activity.RESULT_CANCELED)
            setLoading(false)
            Toast.makeText(context, R.string.network_is_offline, Toast.LENGTH_LONG).show()
            return
        }

        finishWithResult(Activity.RESULT_OK)
    }

    private fun finishWithResult(result: Int) {
        requireActivity().setResult(result)
        requireActivity().finish()
        // The transition is set right after finish so that it applies to this closing animation.
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    fun onItemSelected(position: Int) {
        viewModel.onItemClicked(position)
    }

    // Listen to a click on an item in the ListView
    inner class ItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            onItemSelected(position)
        }
    }

    override fun openFilterSelect(filterType: Int, requestCode: Int, title: String, data: Any) {
        val startActivity = Intent(activity, MainFilterSubSelectActivity::class.java)
        startActivity.putExtra("FilterType", filterType)
        startActivity.putExtra("RequestCode", requestCode)
        startActivity.putExtra("FilterTitle", title)

        // The data is handed over as a sticky event instead of an extra, so it need not be
        // Parcelable. A sticky event stays posted, so a subscriber that registers later still
        // receives it.
        EventBus.getDefault().postSticky(data)

        startActivity.putExtra("RequestCode", requestCode)
        launcher.launch(startActivity)
        requireActivity().overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.pull_out_to_bottom)
    }

    override fun refreshList() {
        adapter!!.notifyDataSetChanged()
    }

    override fun refreshVisibleRows() {
        // Every visible child is slid in, and only then is the adapter notified.
        for (i in 0 until listView!!.childCount) {
            animateRow(i)
        }
        adapter!!.notifyDataSetChanged()
    }

    override fun onDataListReady(listItemPosition: Int, items: List<BaseModels.FilterOption>) {
        // The sheet preselects the first option marked selected, or none when no option is marked.
        val selectedItem = items.firstOrNull() { it.selected }

        val listPicker = ListBottomSheetDialog.newInstance()
        listPicker.setItems(items)
            .setSelectedItem(selectedItem)
            .setListener {
                onDataPicked(this, listItemPosition, it) }
            .show(requireActivity().supportFragmentManager, "DataPickerFragment")
    }

    fun getViewModel(): FilterViewModel = viewModel

    /**
     * This replaces the instance only. The class name in the arguments stays as the constructor
     * stored it.
     */
    fun setViewModel(vm: FilterViewModel) {
        viewModel = vm
    }

}
