/*
 * Lists named entities as selectable rows in a bottom sheet, lets the user filter them by name,
 * and sends the chosen ids to FormOptionsFetcher either as evaluation assignments or as digital
 * workflow starts. onViewCreated wires the title, close button, assign button, list and search
 * field. AssignItemBinder and filterItems both read and write the shared selectedIds set, which
 * SearchTextWatcher's filtering leaves intact. Pressing assign shows the progress bar, blocks
 * further clicks and starts one of two liveData requests, whose observer reports through
 * onFinished or onValidationFailed and then dismisses or shows an error.
 */
package app.alvirix

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.assignment.FormOptionsFetcher
import androidx.lifecycle.liveData
import app.base.ValueObserver
import app.dialogs.BaseBottomSheet
import adapter.HeaderFooterRecyclerAdapter
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.DigitalWorkflowEntity
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem
import jumpforward.foundation.resources.widget.ActiveIconView
import androidx.core.content.res.ResourcesCompat
import workflow.WorkflowFeatureApi.SelectionState
import workflow.WorkflowFeatureApi.WorkflowRecipientType
import workflow.WorkflowFeatureApi.WorkflowUserType

internal class AlviRixDialogFragment(
    private val workflow: FormOptionsFetcher,
    private val workflowTypes: List<WorkflowRecipientType>,
    private val assigneeType: WorkflowUserType,
    private val assigneeIds: List<Int>,
    private val entities: List<DigitalWorkflowEntity>?,
    private val onFinished: (Pair<Boolean, String?>, SelectionState) -> Unit,
    private val onValidationFailed: (List<StartWorkflowsValidationItem>?) -> Unit
) : BaseBottomSheet() {

    /**
     * True when Evaluation is anywhere in workflowTypes, even alongside other types; it picks the
     * title, the search hint and which request onAssignClicked starts.
     */
    private val isEvaluation: Boolean by lazy { workflowTypes.contains(WorkflowRecipientType.Evaluation) }
    private lateinit var progressBar: FrameLayout
    private lateinit var assignButtonView: View
    private lateinit var emptyBottomView: View
    private lateinit var assignButton: LinearLayout
    private lateinit var recyclerView: RecyclerView
    /**
     * The full unfiltered row list, built once in bindList with every flag false; it stays null
     * when entities is null, and the adapter holds only the filtered copy.
     */
    private var items: List<Triple<Int, String, Boolean>>? = null
    /**
     * The selection, kept apart from the rows so that filtering rows out of view never drops a
     * chosen id.
     */
    private val selectedIds = mutableSetOf<Int>()

    /**
     * Created on first use, which is bindList when there are rows, or filterItems otherwise.
     */
    private val adapter: HeaderFooterRecyclerAdapter<Triple<Int, String, Boolean>> by lazy {
        HeaderFooterRecyclerAdapter(
            layoutRes = R.layout.multi_select_filter_list_item,
            bindAction = AssignItemBinder(this)
        )
    }

    /**
     * The liveData block runs once the returned LiveData gets an active observer, sending a
     * snapshot of selectedIds plus the assignee ids and type code; the Pair is a success flag and
     * an optional message.
     */
    private fun assignFlow(): LiveData<Pair<Boolean, String?>> = liveData {
        val result = workflow.assignEvaluations(
            selectedIds.toList(),
            assigneeIds,
            assigneeType.code
        )
        emit(result)
    }

    /**
     * The result nests the call's success Pair, a flag telling success from failed validation, and
     * the validation items forwarded to onValidationFailed.
     */
    private fun validationFlow(): LiveData<Triple<Pair<Boolean, String?>, Boolean, List<StartWorkflowsValidationItem>?>> =
        liveData {
            val result = workflow.assignDigitalWorkflows(
                selectedIds.toList(),
                assigneeIds,
                assigneeType.code
            )
            emit(result)
        }

    // Filters by name (case-insensitive) and refreshes each item's selection state.
    private fun filterItems(query: String) {
        // Matching is a lowercase substring test, so query "Ab" keeps "Cab" and "ABC"; an empty
        // query keeps every row, and a null items list empties the adapter.
        items?.let {
            val filtered = if (query.isEmpty()) it else it.filter { (_, name, _) ->
                name.lowercase().contains(query.lowercase())
            }
            adapter.setItems(filtered.map { (id, name, _) -> Triple(id, name, isSelectedId(id)) })
        } ?: adapter.setItems(emptyList())
    }

    private fun isSelectedId(id: Int) = selectedIds.contains(id)

    /**
     * Entities with a null Name are dropped, so the list can be shorter than entities; a null
     * entities list gives null rather than an empty list.
     */
    private fun buildItems(): List<Triple<Int, String, Boolean>>? = entities?.mapNotNull { entity ->
        entity.Name?.let { name -> Triple(entity.WorkflowId, name, false) }
    }

    private fun observeAssignment() {
        // Each click builds a new LiveData and observer bound to viewLifecycleOwner; the button
        // stays unclickable until this observer runs, which keeps a second request from starting
        // meanwhile.
        assignFlow().observe(
            viewLifecycleOwner,
            FunctionObserver { actionResult ->
                progressBar.visibility = View.GONE
                assignButton.isClickable = true
                // onFinished is called for failures too, with the message in second; only a
                // success dismisses the sheet.
                onFinished.invoke(actionResult, SelectionState.All)
                if (actionResult.first) {
                    dismiss()
                } else {
                    showError(actionResult.second)
                }
            }
        )
    }

    private fun observeValidation() {
        validationFlow().observe(
            viewLifecycleOwner,
            FunctionObserver { actionResult ->
                progressBar.visibility = View.GONE
                assignButton.isClickable = true
                // A successful call dismisses in both branches: second true reports completion,
                // second false passes the validation items on. A failed call keeps the sheet open
                // with the button re-enabled.
                if (actionResult.first.first) {
                    if (actionResult.second) {
                        onFinished.invoke(actionResult.first, SelectionState.All)
                    } else {
                        onValidationFailed.invoke(actionResult.third)
                    }
                    dismiss()
                } else {
                    showError(actionResult.first.second)
                }
            }
        )
    }

    private fun setItemTypeface(view: TextView, isSelected: Boolean) {
        val typefaceId = if (isSelected) R.font.poppins_semi_bold else R.font.poppins_regular
        view.typeface =
            ResourcesCompat.getFont(view.context, typefaceId)
    }

    private fun setIconVisibility(view: ActiveIconView, isSelected: Boolean) {
        // INVISIBLE keeps the icon's layout space, so the title does not shift as a row is
        // toggled.
        view.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Set semantics make repeats harmless: adding an id twice or removing an absent one changes
     * nothing, which is why rebinding a row can write its flag back freely.
     */
    private fun setIdSelected(isSelected: Boolean, id: Int) {
        if (isSelected) {
            selectedIds.add(id)
        } else {
            selectedIds.remove(id)
        }
    }

    private fun bindViews(view: View) {
        this.progressBar = view.findViewById(R.id.progress_bar)
        this.assignButtonView = view.findViewById(R.id.assign_button_view)
        // The assign area and the spacer below it start hidden; setAssignVisible shows both once
        // something is selected.
        assignButtonView.visibility = View.GONE
        this.emptyBottomView = view.findViewById(R.id.empty_bottom_view)
        emptyBottomView.visibility = View.GONE
        this.assignButton = view.findViewById(R.id.assign_button)
        assignButton.setOnClickListener { onAssignClicked(it) }
    }

    private fun onAssignClicked(view: View) {
        // The progress bar and the disabled button are undone by whichever observer receives the
        // result.
        progressBar.visibility = View.VISIBLE
        assignButton.isClickable = false
        if (isEvaluation) {
            observeAssignment()
        } else {
            observeValidation()
        }
    }

    private fun bindCloseButton(view: View) {
        view.findViewById<ActiveIconView>(R.id.close)
            .setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun bindSearch(view: View) {
        val queryText: TextView = view.findViewById(R.id.query_text)
        val searchClear: View = view.findViewById(R.id.search_clear)
        queryText.hint = if (isEvaluation) {
            getString(R.string.search_form)
        } else {
            getString(R.string.search_workflow)
        }
        queryText.addTextChangedListener(SearchTextWatcher(searchClear, this))
        searchClear.setOnClickListener { clearSearch(queryText, it) }
    }

    /**
     * Clearing the text fires afterTextChanged, which hides the clear button and refilters with an
     * empty query, bringing back every row.
     */
    private fun clearSearch(textView: TextView, clickedView: View) {
        textView.text = ""
    }

    private fun bindList(view: View) {
        items = buildItems()
        val listItems = items ?: emptyList()
        // With no rows the empty view is shown and no adapter is attached; recyclerView is
        // assigned only in the other branch.
        if (listItems.isEmpty()) {
            val emptyView: FrameLayout = view.findViewById(R.id.empty_view)
            emptyView.visibility = View.VISIBLE
        } else {
            adapter.setItems(listItems)
            recyclerView = view.findViewById(R.id.cannot_assigned_psa_list)
            recyclerView.adapter = adapter
        }
    }

    private fun bindTitle(view: View) {
        val titleView: TextView = view.findViewById(R.id.title)
        if (isEvaluation) {
            // The same string resource is formatted with a different argument for each mode.
            titleView.text = getString(R.string.assign_digital_workflow_title, "eval")
        } else {
            titleView.text = getString(R.string.assign_digital_workflow_title, "workflow")
        }
    }

    private fun setAssignVisible(visible: Boolean) {
        assignButtonView.visibility = if (visible) View.VISIBLE else View.GONE
        emptyBottomView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_assign_workflow_dialog, container)
    }

    /**
     * bindList runs before bindSearch, so items is already built when the watcher first calls
     * filterItems.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindCloseButton(view)
        bindTitle(view)
        bindViews(view)
        bindList(view)
        bindSearch(view)
    }

    companion object {
        fun show(
            workflow: FormOptionsFetcher,
            workflowTypes: List<WorkflowRecipientType>,
            assigneeType: WorkflowUserType,
            assigneeIds: List<Int>,
            entities: List<DigitalWorkflowEntity>?,
            fragmentManager: FragmentManager,
            onFinished: (Pair<Boolean, String?>, SelectionState) -> Unit,
            onValidationFailed: (List<StartWorkflowsValidationItem>?) -> Unit
        ) {
            val f = AlviRixDialogFragment(
                workflow,
                workflowTypes,
                assigneeType,
                assigneeIds,
                entities,
                onFinished,
                onValidationFailed
            )
            f.show(fragmentManager, "AlviRixDialogFragment")
        }
    }

    /**
     * Adapts a plain lambda to the ValueObserver type that the observe calls take.
     */
    private class FunctionObserver<T>(private val function: (T) -> Unit) : ValueObserver<T> {
        override fun onChanged(value: T) {
            function.invoke(value)
        }
    }

    // Binds one list row and toggles its selection on click.
    private class AssignItemBinder(
        private val fragment: AlviRixDialogFragment
    ) : (View, Triple<Int, String, Boolean>, Int) -> Unit {
        override fun invoke(
            view: View, item: Triple<Int, String, Boolean>, position: Int
        ) = bindItem(view, item, position)

        /**
         * position is captured at bind time and later used by the click listener to replace this
         * row's triple.
         */
        fun bindItem(view: View, item: Triple<Int, String, Boolean>, position: Int) {
            val (evalId, evalName, isSelected) = item
            val icon: ActiveIconView = view.findViewById(R.id.select_item_icon)
            val title: TextView = view.findViewById(R.id.select_item_title)
            fragment.setIconVisibility(icon, isSelected)
            fragment.setItemTypeface(title, isSelected)
            title.text = evalName
            // Binding writes the row's stored flag back into selectedIds, so each bound triple
            // must carry the current selection. filterItems rebuilds the flags from selectedIds
            // for that reason, and a click stores its new flag in the row's triple.
            fragment.setIdSelected(isSelected, evalId)

            view.setOnClickListener {
                onItemClicked(evalId, icon, title, it)
                // Example: row id 7 starts unselected; a click adds 7 to selectedIds and shows its
                // icon, and this stores Triple(7, name, true), so a later rebind writes true back
                // instead of removing 7.
                fragment.adapter.setItem(position, item.copy(third = fragment.isSelectedId(evalId)))
            }
        }

        private fun onItemClicked(
            evalId: Int,
            icon: ActiveIconView,
            title: TextView,
            clickedView: View
        ) {
            // The toggle reads selectedIds, not the bound triple, so it stays correct even when
            // the triple's flag is stale.
            val isAlreadySelected = fragment.isSelectedId(evalId)
            fragment.setIconVisibility(icon, !isAlreadySelected)
            fragment.setItemTypeface(title, !isAlreadySelected)
            fragment.setIdSelected(!isAlreadySelected, evalId)
            // The count includes ids hidden by the current filter, so the assign area stays
            // visible while selected rows are filtered out.
            fragment.setAssignVisible(fragment.selectedIds.size > 0)
        }
    }

    // Shows the clear button only while there is text, and re-filters the list.
    private class SearchTextWatcher(
        private val clearView: View,
        private val fragment: AlviRixDialogFragment
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Elvis binds tighter than ==, so this reads (length or 0) == 0; a null or empty
            // editable hides the clear button.
            clearView.visibility = when (editable?.length ?: 0 == 0) {
                true -> View.INVISIBLE
                false -> View.VISIBLE
            }
            fragment.filterItems(editable.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, i0: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i0: Int, i1: Int, i2: Int) {}
    }
}
