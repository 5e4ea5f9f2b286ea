/*
 * A bottom sheet listing the assignees whose workflow validation failed; it lets the user type an
 * email address for each one and retry the assignment through FormOptionsFetcher. The validation
 * items feed lazily built sets of failed assignees and workflow ids, which become rows of the
 * editable list. Typing writes each address back into the adapter. Retry reads the addresses back,
 * sends the valid ones through a LiveData call, and reports the outcome through onRetryFinished
 * before dismissing. onViewCreated must run before retry can be clicked, because progressBar is
 * only found there.
 */
package app.alvirix

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.assignment.FormOptionsFetcher
import app.dialogs.BaseBottomSheet
import jumpforward.feature.workflow.R
import jumpforward.feature.workflow.data.entity.AssigneeEmail
import jumpforward.feature.workflow.data.entity.StartWorkflowsValidationItem
import jumpforward.foundation.resources.widget.ActiveIconView
import adapter.HeaderFooterRecyclerAdapter
import androidx.lifecycle.LifecycleOwner
import workflow.WorkflowFeatureApi
import androidx.core.content.ContextCompat
import zx.FormValidator

/**
 * onRetryFinished receives valid assignees, assignees still treated as invalid, leftover
 * validation items or null, and a result message; onCancelled runs only from the close button.
 */
@SuppressLint("NotifyDataSetChanged")
class CannotAssignFormsDialog(
    private val owner: LifecycleOwner,
    private val assigneeType: WorkflowFeatureApi.WorkflowUserType,
    private val workflow: FormOptionsFetcher,
    private val validationItems: List<StartWorkflowsValidationItem>?,
    private val onCancelled: () -> Unit,
    private val onRetryFinished: (
        validAssignees: List<Pair<Int, String>>,
        invalidAssignees: List<Pair<Int, String>>,
        invalidValidationItems: List<StartWorkflowsValidationItem>?,
        resultText: String?
    ) -> Unit
) : BaseBottomSheet() {

    private lateinit var titleLabel: TextView

    /**
     * Assigned only when validationItems is non-null, inside setupFormsList.
     */
    private lateinit var formsRecyclerView: RecyclerView
    private lateinit var recyclerView: RecyclerView

    private lateinit var progressBar: FrameLayout

    /**
     * Lazy because requireContext needs the fragment attached; 10 dp becomes 30 px at density 3.
     */
    private val marginPx: Int by lazy {
        dpToPx(requireContext(), 10)
    }

    /**
     * Holds id-to-email pairs gathered on retry; it is cleared at the start of each retry.
     */
    private val selectedPsas = ArrayList<Pair<Int, String>>()
    /**
     * Collects id-to-name pairs for assignees the user deleted or left blank.
     */
    private val selectedForms = ArrayList<Pair<Int, String>>()

    /**
     * Failed assignees as id-to-full-name pairs, trimmed so an empty last name gives "Ann" rather
     * than "Ann ". The set collapses an assignee repeated across several workflows; a null list
     * gives an empty set.
     */
    private val unassignedAssignees: Set<Pair<Int, String>> by lazy {
        validationItems?.filter { !it.IsValid }?.map {
            it.AssigneeId to "${it.AssigneeFirstName} ${it.AssigneeLastName}".trim()
        }?.toSet() ?: emptySet()
    }

    /**
     * Ids of the failed workflows; together with the ids above, these are the targets of the retry
     * call.
     */
    private val unassignedWorkflowIds: Set<Int> by lazy {
        validationItems?.filter { !it.IsValid }?.map { it.WorkflowId }?.toSet() ?: emptySet()
    }

    /**
     * Each row is a Triple of assignee id, display name and the typed email, which is null until
     * the user types.
     */
    private val psaAdapter: HeaderFooterRecyclerAdapter<Triple<Int, String, String?>> by lazy {
        HeaderFooterRecyclerAdapter(
            layoutRes = R.layout.email_editor_list_item,
            bindAction = { v, item, index ->
                val (id, name, mail) = item
                val nameLabel = v.findViewById<TextView>(R.id.label_name)
                val deleteButton = v.findViewById<LinearLayout>(R.id.delete_button)
                val text = v.findViewById<EditText>(R.id.edit_item_value)
                val errorView = v.findViewById<LinearLayout>(R.id.error_view)
                val editor = v.findViewById<LinearLayout>(R.id.editor)
                val editType = v.findViewById<ActiveIconView>(R.id.edit_type)

                nameLabel.text = name

                deleteButton.setOnClickListener {
                    // The assignee is recorded in selectedForms before its row disappears;
                    // duplicates by id are ignored.
                    addUniquePair(selectedForms, id to name)
                    // Only rows beyond the last are removed, so the list never becomes empty.
                    if (psaAdapter.getItems().size > 1) {
                        psaAdapter.removeItemAt(index)
                        psaAdapter.notifyDataSetChanged()
                    } else {
                        // Removing the last assignee reports failure and dismisses the dialog
                        finishWithFailure()
                    }
                }

                bindEmailWatcher(text, index) { newText, pos ->
                    val position = (pos as? Int) ?: -1
                    // The position comes from the EditText tag set in bindEmailWatcher; a tag that
                    // is not an Int yields -1, and the change is ignored.
                    if (position != -1) {
                        // Set the item to the adapter
                        val (currentId, currentName) = psaAdapter.getItems()[position]
                        // No change notification is sent, so the row is not rebound while the user
                        // is typing.
                        psaAdapter.setItem(position, Triple(currentId, currentName, newText), notifyChange = false)
                        // Reset from error
                        errorView.visibility = View.GONE
                        editor.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.input_round_bg
                        )
                        text.setPadding(marginPx, marginPx, marginPx, marginPx)
                        editType.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.JFBackgroundGray
                        )
                    }
                }

                text.setText(mail)

                // Show error on load when the entered address is invalid
                if (!mail.isNullOrBlank()) {
                    // The check runs only for non-blank text, so a row without an address keeps
                    // its current styling.
                    val isValidMail = FormValidator.validator.matches(mail, FormValidator.InputType.EmailAddress)
                    errorView.visibility = if (isValidMail) View.GONE else View.VISIBLE
                    if (isValidMail) {
                        errorView.visibility = View.GONE
                        editor.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.input_round_bg
                        )
                        text.setPadding(marginPx, marginPx, marginPx, marginPx)
                        editType.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.JFBackgroundGray
                        )
                    } else {
                        // Set error background
                        editor.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.input_round_bg_error
                        )
                        editType.background = ContextCompat.getDrawable(
                            requireContext(),
                            R.color.error_red_bg_dark
                        )
                        text.setPadding(marginPx, marginPx, marginPx, marginPx)
                    }
                }

            }
        )
    }

    /**
     * FormTitleAdapterFactory serves as the lazy initializer function.
     */
    private val formsAdapter: HeaderFooterRecyclerAdapter<String> by lazy(FormTitleAdapterFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_cannot_assign_forms, container)
    }

    /**
     * The setup steps all read views from the inflated layout, so they cannot run before this
     * point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCloseButton(view)
        setupRetryButton(view)
        setupTitle(view)
        setupPsaList(view)
        setupFormsList(view)
        progressBar = view.findViewById(R.id.progress_bar)
    }

    /**
     * Duplicates are judged by id alone, and the first pair wins: with (3, "a") present, adding
     * (3, "b") does nothing.
     */
    private fun addUniquePair(list: ArrayList<Pair<Int, String>>, newPair: Pair<Int, String>) {
        val hasDuplicate = list.any { it.first == newPair.first }
        if (!hasDuplicate) {
            list.add(newPair)
        }
    }

    /**
     * Emits one result: a pair of success flag and error message, an isSuccess flag, and the
     * updated validation list. The liveData builder runs the suspending call once it is observed.
     */
    private fun loadAssigneeResults(): LiveData<
            Triple<
                    Pair<
                            Boolean, String?>,
                    Boolean,
                    List<StartWorkflowsValidationItem>?>> = liveData {
        // Every originally failed assignee id is sent, including rows the user removed.
        val assigneeIds = unassignedAssignees.map { it.first }
        val assignees = selectedPsas.map { AssigneeEmail(it.first, it.second) }
        val result = workflow.assignDigitalWorkflows(
            digitalWorkflowIds = unassignedWorkflowIds.toList(),
            assigneeIds = assigneeIds,
            assigneeTypeId = assigneeType.code,
            assignees = assignees
        )
        emit(result)
    }

    /**
     * A watcher is added only on the first bind, while the tag is still null. Later binds of a
     * recycled view only replace the tag, so watchers do not pile up, and the watcher reads the
     * tag at change time to report the row's current position. The setText(mail) call after
     * binding fires the watcher too, which writes the same value back.
     */
    private fun bindEmailWatcher(text: EditText, tag: Any, function: (String, Any) -> Unit) {
        if (text.tag == null) {
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    val newText = editable.toString()
                    val tag = text.tag
                    function(newText, tag)
                }

            })
        }
        text.tag = tag
    }

    /**
     * Multiplies by the display density and truncates: 10 dp at density 2.625 gives 26.25, which
     * becomes 26.
     */
    private fun dpToPx(context: Context, dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * When every item is valid, the full-success text is used, with "s" appended unless the total
     * is 1. For 3 valid out of 3, that is total 3 with "s". With 2 of 3 valid, the partial text
     * receives 2 and 3. The method returns null when the fragment has no context.
     */
    private fun buildResultMessage(list: List<StartWorkflowsValidationItem>?): String? {
        val totalValid = list?.filter { it.IsValid }?.size
        val total = list?.size
        return context?.let {
            if (totalValid == total) {
                it.getString(R.string.assign_form_result_success, total, if (total == 1) "" else "s")
            } else {
                it.getString(R.string.assign_forms_result_success, totalValid, total)
            }
        }
    }

    /**
     * The set removes an assignee repeated across several valid items, keeping the first order
     * seen.
     */
    private fun collectValidAssignees(list: List<StartWorkflowsValidationItem>?): List<Pair<Int, String>> {
        return list?.filter { it.IsValid }?.map {
            it.AssigneeId to "${it.AssigneeFirstName} ${it.AssigneeLastName}".trim()
        }?.toSet()?.toList() ?: emptyList()
    }

    /**
     * Reports every failed assignee as invalid, together with the original validation items.
     */
    private fun finishWithFailure() {
        dismiss()
        // If failed to assign then return invalid assignee list
        onRetryFinished(
            emptyList(),
            unassignedAssignees.toList(),
            validationItems,
            context?.getString(R.string.assign_form_result_fail)
        )
    }

    /**
     * Observing on viewLifecycleOwner ties the callback to the dialog's view. If the request
     * fails, showError runs and the dialog stays open for another retry.
     */
    private fun showEmailPrompt() {
        progressBar.visibility = View.VISIBLE
        loadAssigneeResults().observe(viewLifecycleOwner) { (status, isSuccess, validationList) ->
            progressBar.visibility = View.GONE
            // On success, a true isSuccess sends null as the leftover items; otherwise the
            // returned list is passed on so the caller can see what still failed.
            if (status.first) {
                if (isSuccess) {
                    onRetryFinished(
                        collectValidAssignees(validationList),
                        unassignedAssignees.toList(),
                        null,
                        buildResultMessage(validationList)
                    )
                } else {
                    onRetryFinished(
                        collectValidAssignees(validationList),
                        unassignedAssignees.toList(),
                        validationList,
                        buildResultMessage(validationList)
                    )
                }
                dismiss()
            } else {
                showError(status.second)
            }
        }
    }

    /**
     * The dialog dismisses before the cancel callback runs.
     */
    private fun setupCloseButton(view: View) {
        view.findViewById<ActiveIconView>(R.id.close).setOnClickListener {
            dismiss()
            onCancelled()
        }
    }

    private fun setupTitle(view: View) {
        titleLabel = view.findViewById(R.id.label_cannot_assign_forms_to)
        // A single assignee is named in the title; any other count, including zero, uses the
        // plural text with the number.
        if (unassignedAssignees.size == 1) {
            titleLabel.text = getString(
                R.string.cannot_assign_forms_to_prospect,
                unassignedAssignees.first().second
            )
        } else {
            titleLabel.text = getString(
                R.string.cannot_assign_forms_to_prospects,
                unassignedAssignees.size
            )
        }
        val descriptionLabel: TextView = view.findViewById<TextView>(R.id.label_description)
        val spannable = SpannableStringBuilder(getString(R.string.cannot_assign_forms_description))
        // Bold the 22 characters of the highlighted phrase
        val titleStart = spannable.indexOf("Personal Email Address")
        // The span starts where the phrase begins in the localized description.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            titleStart,
            titleStart + 22,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        descriptionLabel.setText(spannable)
    }

    private fun setupFormsList(view: View) {
        // Failed workflow names are deduplicated. The list and its heading become visible only
        // when validationItems is non-null; otherwise both keep their layout defaults.
        validationItems?.filter {
            !it.IsValid
        }?.map { it.WorkflowName }?.toSet()?.let { forms ->
            formsAdapter.setItems(forms.toList())
            formsRecyclerView = view.findViewById(R.id.cannot_assigned_forms_list)
            formsRecyclerView.visibility = View.VISIBLE
            formsRecyclerView.adapter = formsAdapter
            view.findViewById<TextView>(R.id.cannot_assigned_forms_title).visibility = View.VISIBLE
        }
    }

    private fun setupPsaList(view: View) {
        psaAdapter.setItems(
            unassignedAssignees.map {
                Triple(it.first, it.second, null)
            }
        )
        recyclerView = view.findViewById(R.id.cannot_assigned_psa_list)
        recyclerView.adapter = psaAdapter
    }

    private fun setupRetryButton(view: View) {
        val retryButton = view.findViewById<TextView>(R.id.retry)
        retryButton.setOnClickListener {
            // Reset the selection list
            selectedPsas.clear()
            // Rows are sorted three ways: a valid address goes to selectedPsas, a blank one to
            // selectedForms, and an invalid one clears this flag. For example, A valid and B blank
            // sends only A to the retry call.
            var isAllInputsValid = true
            psaAdapter.getItems().forEach { item ->
                val (id, name, mail) = item
                if (!mail.isNullOrBlank()) {
                    val isValidMail = FormValidator.validator.matches(mail, FormValidator.InputType.EmailAddress)
                    if (isValidMail) {
                        addUniquePair(selectedPsas, id to mail)
                    } else {
                        isAllInputsValid = false
                    }
                } else {
                    addUniquePair(selectedForms, id to name)
                }
            }
            if (isAllInputsValid) {
                // When every row was left blank, nothing can be sent, so the dialog reports
                // failure.
                if (selectedPsas.size > 0) {
                    showEmailPrompt()
                } else {
                    finishWithFailure()
                }
            } else {
                // Rebinding every row reruns the validation in bindAction, which shows the error
                // styling on invalid addresses.
                psaAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * A function object, so it can be passed straight to lazy as the initializer of formsAdapter.
     */
    private object FormTitleAdapterFactory : () -> HeaderFooterRecyclerAdapter<String> {
        override fun invoke(): HeaderFooterRecyclerAdapter<String> {
            return HeaderFooterRecyclerAdapter(
                layoutRes = R.layout.cannot_assigned_forms_list_item,
                bindAction = FormTitleBinder
            )
        }
    }

    private object FormTitleBinder : (View, String, Int) -> Unit {
        /**
         * Only the form title is bound; the index is unused.
         */
        override fun invoke(v: View, item: String, index: Int) {
            val title = v.findViewById<TextView>(R.id.form_title)
            title.text = item
        }
    }
}
