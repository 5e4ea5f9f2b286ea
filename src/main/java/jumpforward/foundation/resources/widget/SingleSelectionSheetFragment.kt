/*
 * Shows a bottom sheet with a title, a close icon, a done button and a list of section headers and
 * checkable rows, where only one row can be checked at a time. Callers set the count, layouts,
 * texts and configurator callbacks before the dialog is created, because onCreateDialog reads the
 * title and button text only once. The adapter asks the view type configurator for each position
 * and lets the item and header configurators fill the inflated views. Tapping a row updates
 * selectedIndex and unchecks the other rows. The done button dismisses the sheet and reports that
 * index.
 */
package jumpforward.foundation.resources.widget

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jumpforward.foundation.resources.R

/**
 * Extended Bottom dialog Fragment that provides the standard style of bottom level selection dialogs, which includes a single selection list, done button and a close button
 */
class SingleSelectionSheetFragment : BottomSheetDialogFragment() {

    /**
     * Total number of adapter positions, with section headers and rows counted together, so
     * configurators receive positions in this combined range.
     */
    private var count = 0
    private var sectionConfigurator: SectionHeaderConfigurator? = null
    private var itemConfigurator: ListItemConfigurator? = null
    private var title = ""
    private var actionButtonText = ""
    private var selectionDone: SelectionDone? = null
    /**
     * Position reported on done; it stays 0 if the caller sets nothing and the user taps no row.
     */
    private var selectedIndex = 0
    private var itemLayout = R.layout.option_item
    private var sectionLayout = R.layout.section_header
    private var viewTypeConfigurator: ListViewTypeConfigurator? = null

    /**
     * Every checkbox made by an ItemViewHolder is added here, so a row click can uncheck the boxes
     * of other rows that are on screen or recycled.
     */
    var checkBoxes = ArrayList<CheckBox>()

    fun setCount(count: Int) {
        this.count = count
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setDoneButtonText(text: String) {
        this.actionButtonText = text
    }

    fun setListItemConfigurator(configurator: ListItemConfigurator?) {
        this.itemConfigurator = configurator
    }

    fun setSectionHeaderConfigurator(configurator: SectionHeaderConfigurator?) {
        this.sectionConfigurator = configurator
    }

    fun setCompleteHandler(handler: SelectionDone?) {
        this.selectionDone = handler
    }

    fun setSelectedIndex(index: Int) {
        this.selectedIndex = index
    }

    fun setItemLayout(@LayoutRes itemLayout: Int) {
        this.itemLayout = itemLayout
    }

    fun setSectionLayout(@LayoutRes sectionLayout: Int) {
        this.sectionLayout = sectionLayout
    }

    fun setListViewTypeConfigurator(selectionListViewType: ListViewTypeConfigurator) {
        this.viewTypeConfigurator = selectionListViewType
    }

    /**
     * Builds the panel view and wires its controls, reading the fields set earlier; later changes
     * to title or button text do not reach an already created dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.selection_sheet_dialog_panel, null)
        // The parent of the content view is the sheet container inside a CoordinatorLayout; its
        // behavior is forced to expanded so the whole list opens at once instead of a peeked part.
        // The cast fails if those layout params are of another type.
        dialog.setContentView(contentView)
        (contentView.parent as View).layoutParams.apply {
            (this as CoordinatorLayout.LayoutParams).behavior.also {
                if (it is BottomSheetBehavior<*>) {
                    it.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        dialog.findViewById<TextView>(R.id.title_label).text = title

        // Closing with the icon dismisses the sheet without calling the completion handler.
        dialog.findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener {
            dismiss()
        }

        dialog.findViewById<TextView>(R.id.done_button).apply {
            text = actionButtonText
            setOnClickListener {
                // The sheet is dismissed first, and then the handler gets the last selected
                // position.
                dismiss()
                selectionDone?.selectionDoneForIndex(selectedIndex)
            }
        }

        dialog.findViewById<RecyclerView>(R.id.list_view).apply {
            layoutManager = LinearLayoutManager(this@SingleSelectionSheetFragment.context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val layoutInflater = LayoutInflater.from(this@SingleSelectionSheetFragment.context)
                    // View type 0 inflates the section layout and 1 inflates the item layout; any
                    // other value from the type configurator throws.
                    return when (viewType) {
                        0 -> {
                            val view = layoutInflater.inflate(sectionLayout, parent, false)
                            SectionViewHolder(view)
                        }
                        1 -> {
                            val view = layoutInflater.inflate(itemLayout, parent, false)
                            ItemViewHolder(view)
                        }
                        else -> throw NullPointerException()
                    }
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    when (holder) {
                        is ItemViewHolder -> {
                            itemConfigurator?.configure(holder.mView, position)
                            holder.checkbox.apply {
                                // The tag holds the bound position so the click handler can read
                                // it. For example, with selectedIndex 3, only the row bound at
                                // position 3 is shown checked.
                                isChecked = position == selectedIndex
                                tag = position
                            }
                        }
                        is SectionViewHolder -> {
                            sectionConfigurator?.configure(holder.mView, position)
                        }

                    }
                }

                override fun getItemViewType(position: Int): Int {
                    // Without a configurator, every position is treated as an item row.
                    return viewTypeConfigurator?.getViewType(position) ?: 1
                }

                override fun getItemCount(): Int {
                    return count
                }
            }

        }

        return dialog
    }

    inner class ItemViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val checkbox: CheckBox

        init {
            // Example: if row 5 is tapped while 2 is selected, this box is checked, selectedIndex
            // becomes 5, and each tracked box tagged with another position (including 2) is
            // unchecked. Untagged boxes, which are not yet bound, are skipped.
            mView.setOnClickListener {
                val checkBox = mView.findViewById<CheckBox>(R.id.options_checkbox)
                checkBox.isChecked = true
                selectedIndex = checkBox.tag as Int
                checkBoxes.forEach {
                    if (it.tag != null && it.tag as Int != selectedIndex) {
                        it.isChecked = false
                    }
                }
            }

            // Custom item layouts must contain a CheckBox with this id, or the cast here throws.
            checkbox = mView.findViewById<View>(R.id.options_checkbox) as CheckBox
            checkBoxes.add(checkbox)
        }
    }

    inner class SectionViewHolder(val mView: View) : RecyclerView.ViewHolder(mView)

    /**
     * Returns 0 for a section header and 1 for an item row at the given position.
     */
    interface ListViewTypeConfigurator {
        fun getViewType(position: Int) : Int
    }

    interface ListItemConfigurator {
        fun configure(view: View, index: Int)
    }

    /**
     * Receives the selected adapter position after the sheet has been dismissed by the done
     * button.
     */
    interface SelectionDone {
        fun selectionDoneForIndex(index: Int)
    }

    interface SectionHeaderConfigurator {
        fun configure(view: View, index: Int)
    }
}
