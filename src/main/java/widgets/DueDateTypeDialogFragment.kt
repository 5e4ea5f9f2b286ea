package widgets

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.BaseBottomSheet
import jumpforward.feature.workflow.R
import jumpforward.foundation.network.data.BaseModels
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * Single-choice sheet of the due-date sort options (written from its caller, the form inbox's due
 * date filter): the selected option carries the check icon; tapping a row reports it and closes.
 */
class DueDateTypeDialogFragment : BaseBottomSheet() {

    private var options: List<BaseModels.FilterOption> = emptyList()
    private var selected: BaseModels.FilterOption? = null
    private var onSelect: ((BaseModels.FilterOption) -> Unit)? = null

    fun setOptions(options: List<BaseModels.FilterOption>) = apply { this.options = options }

    fun setSelected(option: BaseModels.FilterOption?) = apply { selected = option }

    fun setOnSelectListener(listener: (BaseModels.FilterOption) -> Unit) = apply { onSelect = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(View.inflate(context, R.layout.single_selection_filter_input, null))
            findViewById<TextView>(R.id.title_label).text = "Due date"
            findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dismiss() }
            findViewById<TextView>(R.id.action_done).setOnClickListener { dismiss() }
            val adapter = HeaderFooterRecyclerAdapter<BaseModels.FilterOption>(
                R.layout.multi_select_filter_list_item, options
            ) { itemView, option, _ ->
                itemView.findViewById<ActiveIconView>(R.id.select_item_icon).visibility =
                    if (option.value == selected?.value) View.VISIBLE else View.INVISIBLE
                itemView.findViewById<TextView>(R.id.select_item_title).text = option.label
                itemView.setOnClickListener {
                    selected = option
                    onSelect?.invoke(option)
                    dismiss()
                }
            }
            findViewById<RecyclerView>(R.id.list_view).adapter = adapter
        }
    }

    companion object {
        fun newInstance() = DueDateTypeDialogFragment()
    }
}
