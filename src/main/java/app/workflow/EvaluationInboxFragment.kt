/*
 * Hosts one child list fragment for a workflow folder and keeps the action bar title in step with
 * that list's paging total. On view creation it picks and commits the child and borrows the
 * child's view model. It then either builds an options-picker toolbar from the stored items or
 * writes a plain folder title, and observes paging to refresh the count. A back press clears a
 * select-all state when the borrowed view model supports one.
 */
package app.workflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.alert.setActionBarTitleAndSubtitle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.alvirix.ActionCompletionListener
import app.form.MenuItemType
import vx.FormActionHandler
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.Paging
import optionsdialog.OptionsPicker
import workflow.WorkflowFeatureApi.WorkflowStatus

/**
 * Both listeners are handed on to the picker and the approval child, so an instance re-created by
 * the fragment manager passes null for each.
 */
class EvaluationInboxFragment(
    private val callback: OptionsPicker.OnChangeListener<MenuItemType>? = null,
    private val filter: ActionCompletionListener? = null
) : Fragment(), FormActionHandler {
    /**
     * Assigned in showContentFragment, so reading it before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: WorkflowViewModel
    // Read from the arguments, so the instance the fragment manager re-creates shows the same
    // folder, title and items.
    private val folder by lazy { WorkflowStatus.values().first { it.code == requireArguments().getInt(REQUEST_FOLDER_KEY) } }
    private val title by lazy { requireArguments().getString(TITLE_KEY) }
    private val items: List<OptionsPicker.OptionsItem<MenuItemType>>? by lazy {
        // Gson writes a null list as "null", which parses back to null, so items is null whenever
        // create got no list.
        Gson().fromJson(requireArguments().getString(ITEMS_KEY), object : TypeToken<List<OptionsPicker.OptionsItem<MenuItemType>>>() {}.type)
    }
    /**
     * True for a null or empty list; it chooses between toolbar and plain title, and for Ongoing
     * also chooses the child fragment.
     */
    private val noItems by lazy { items.isNullOrEmpty() }

    /**
     * Consumes the press only when the view model is a WorkflowApprovalViewModel whose allSelected
     * is true. Any other view model, such as EvaluationViewModel, makes the safe cast null, so the
     * press passes on.
     */
    override fun handleBackPressed(): Boolean {
        val viewModel = viewModel as? WorkflowApprovalViewModel
        if (viewModel?.allSelected?.value == true){
            viewModel.setAllSelected(false)
            return true
        }
        return false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_evaluation_inbox, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before the observers below, since it is what assigns viewModel.
        showContentFragment()
        // Without items the title starts with no count; the count is added once paging arrives.
        if (!noItems) {
            setupToolbar()
        } else {
            updateTitleCount()
        }
        // Each emission of selectionReset clears the view model's filter.
        viewModel.selectionReset.observe(viewLifecycleOwner) {
            viewModel.clearFilter()
        }
        // Both paging streams feed the same title update, so whichever emits last sets the count.
        viewModel.pagingInfo.observe(viewLifecycleOwner) {
            updatePagingTitle(it)
        }
        viewModel.pagingInfoForText.observe(viewLifecycleOwner) {
            updatePagingTitle(it)
        }

    }

    private fun showContentFragment() {
        // Always the opposite of noItems, and passed to the child as its refresh flag.
        val hasChanged = !items.isNullOrEmpty()
        // Ongoing with items gives EvaluationListFragment, Ongoing without items gives
        // ApprovalListFragment, Finished always gives EvaluationListFragment, and every other
        // folder gives ApprovalListFragment.
        val fragment = when (folder) {
            WorkflowStatus.Ongoing -> {
                if (noItems) {
                    ApprovalListFragment.newInstance(requireContext(), folder,filter, hasChanged)
                } else {
                    EvaluationListFragment.create(requireContext(), folder, hasChanged)
                }
            }
            WorkflowStatus.Finished -> {
                EvaluationListFragment.create(requireContext(), folder, hasChanged)
            }
            else -> {
                ApprovalListFragment.newInstance(requireContext(), folder, filter, hasChanged)
            }
        }
        // replace removes any child already in the container before adding the new one.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
        // The child builds its view model on this first read, with the context given above, so it
        // can be read here even though commit() runs later.
        this.viewModel = fragment.viewModel
    }

    private fun updatePagingTitle(paging: Paging?) {
        if (noItems) {
            updateTitleCount(paging?.Total)
        } else {
            // Rewrites the first selected item's text: it cuts everything from the first " (" and
            // appends the total. For example, "Ongoing (3)" with a Total of 5 becomes "Ongoing
            // (5)". The picker is then rebuilt from the edited list.
            items?.filter { it.isSelected == true }?.let{
                it.first().text = it.first().text?.split(" (")?.first()+ " (${paging?.Total})"
            }
            setupToolbar()
        }
    }

    /**
     * Builds a new OptionsPicker on the host activity each time it runs, and does nothing when no
     * title was stored.
     */
    private fun setupToolbar() {
        title?.let {
            (activity as AppCompatActivity).apply {
                OptionsPicker(this, it, hint = null,
                    list = items,
                    onChangeListener = callback)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * The count is added in parentheses, so Finished with a count of 7 gives the finished string
     * plus " (7)". A null count adds nothing, and folders other than these three give an empty
     * string. The result goes to setActionBarTitleAndSubtitle with the stored title, and only when
     * that title is non-null.
     */
    private fun updateTitleCount(count: Int? = null) {
        val titleResId = when (folder) {
            WorkflowStatus.Ongoing -> {
                getString(R.string.ongoing) + (count?.let { " ($it)" } ?: "")
            }
            WorkflowStatus.Finished -> {
                getString(R.string.finished) + (count?.let { " ($it)" } ?: "")
            }
            WorkflowStatus.AssignedToMe -> {
                getString(R.string.assigned_to_me) + (count?.let { " ($it)" } ?: "")
            }
            else -> {
                ""
            }
        }
        title?.let {
            (activity as AppCompatActivity).apply {
                setActionBarTitleAndSubtitle(
                    it,
                    titleResId)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

    }

    private fun setNavigationVisible(isVisible: Boolean) {
        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            if (isVisible) {
                show()
            } else {
                hide()
            }
        }
    }


    companion object {
        /**
         * Public, unlike the other two keys.
         */
        const val REQUEST_FOLDER_KEY = "key_request_folder"
        private const val TITLE_KEY = "key_title"
        private const val ITEMS_KEY = "key_items"

        @JvmStatic
        fun create(
            requestFolder: WorkflowStatus,
            title: String? = null,
            list: List<OptionsPicker.OptionsItem<MenuItemType>>? = null,
            callback: OptionsPicker.OnChangeListener<MenuItemType>? = null,
            filter: ActionCompletionListener? = null
        ) = EvaluationInboxFragment(callback, filter).apply {
            arguments = Bundle().apply {
                // Folder, title and items go into the arguments. The listeners live only in this
                // instance.
                putInt(REQUEST_FOLDER_KEY, requestFolder.code)
                putString(TITLE_KEY, title)
                // A null list is stored as "null", which the items property turns back into null.
                putString(ITEMS_KEY, Gson().toJson(list))
            }
        }
    }


}
