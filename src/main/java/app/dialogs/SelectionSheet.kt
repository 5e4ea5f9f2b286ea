/*
 * Shows a bottom sheet with a title, a close icon, a done button and a single-choice list whose
 * rows are either section headers or options. The caller sets the title, labels, layouts, row
 * count, row types and listeners through the setters, and these must be set before the dialog is
 * created because onCreateDialog reads them only once. The adapter asks the view type provider
 * whether each position is a header or an option. Option holders share the checkBoxes list, so a
 * click checks one row, unchecks the rest and stores its position in selectedIndex. Done dismisses
 * the sheet and passes that index to the done listener.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView

/**
 * A card sheet fragment to show a list of options.
 */
class SelectionSheet : BottomSheetDialogFragment() {

    /**
     * Must return 0 for a header row or 1 for an option row; onCreateViewHolder maps any other
     * value to null and then fails at its non-null assertion.
     */
    interface ViewTypeProvider {
        fun getViewType(position: Int): Int
    }

    /**
     * Callback invoked when an option row is bound to its position.
     */
    interface OnItemClickListener {
        /**
         * The adapter calls this on every bind, including rebinds after scrolling, so it can run
         * many times for one position.
         */
        fun onItemClick(view: View?, position: Int)
    }

    /**
     * Called from onBindViewHolder for each header bind, not from a click handler.
     */
    interface OnHeaderClickListener {
        fun onHeaderClick(view: View?, position: Int)
    }

    /**
     * Callback invoked with the selected index when the done button is pressed.
     */
    interface OnDoneListener {
        fun onDone(selectedIndex: Int)
    }

    /**
     * A view holder for showing options.
     */
    @SuppressLint("CutPasteId")
    inner class OptionViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Its tag holds the adapter position of the bound row, written in onBindViewHolder.
         */
        val checkBox: CheckBox

        val rootView: View = mView

        init {
            mView.setOnClickListener(::onOptionClicked)
            checkBox = mView.findViewById(R.id.options_checkbox)
            // Each new holder adds its checkbox to the shared list, and nothing removes it, so a
            // recycled holder stays in the list and keeps being reached by later clicks.
            checkBoxes.add(checkBox)
        }

        private fun onOptionClicked(view: View) {
            val checkBox = itemView.findViewById<CheckBox>(R.id.options_checkbox)
            checkBox.isChecked = true
            // The tag was set when the row was bound, which happens before the row can be clicked.
            selectedIndex = checkBox.tag as Int

            checkBoxes.forEach {
                // Skips checkboxes whose tag is still null, since their holders have not been
                // bound yet.
                if (it.tag != null && it.tag as Int != selectedIndex) {
                    it.isChecked = false
                }
            }
        }
    }

    inner class HeaderViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        val rootView: View = mView
    }

    /**
     * A raw adapter position that counts header rows too; the default 0 checks the first row
     * unless setSelectedIndex is called.
     */
    private var selectedIndex = 0
    var checkBoxes: ArrayList<CheckBox> = ArrayList()

    private var viewTypeProvider: ViewTypeProvider? = null
    /**
     * Read directly by the adapter's getItemCount, so the default of 0 shows an empty list.
     */
    private var itemCount = 0
    private var itemLayoutRes: Int = R.layout.option_item
    private var headerLayoutRes: Int = R.layout.section_header

    private var sheetTitle = ""
    private var doneText = ""

    private var doneListener: OnDoneListener? = null
    private var itemClickListener: OnItemClickListener? = null
    private var headerClickListener: OnHeaderClickListener? = null

    fun setDoneListener(listener: OnDoneListener?) {
        doneListener = listener
    }

    fun setItemCount(count: Int) {
        itemCount = count
    }

    fun setDoneText(text: String) {
        doneText = text
    }

    fun setItemLayoutRes(layoutRes: Int) {
        itemLayoutRes = layoutRes
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setViewTypeProvider(selectionListViewType: ViewTypeProvider) {
        viewTypeProvider = selectionListViewType
    }

    fun setHeaderClickListener(listener: OnHeaderClickListener?) {
        headerClickListener = listener
    }

    fun setHeaderLayoutRes(layoutRes: Int) {
        headerLayoutRes = layoutRes
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun setSheetTitle(title: String) {
        sheetTitle = title
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(
            context,
            R.layout.selection_sheet_dialog_panel, null
        )
        dialog.setContentView(contentView)
        // The content view's parent is the sheet container, and its CoordinatorLayout params carry
        // the BottomSheetBehavior, which is set to expanded so the sheet opens at full height.
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val titleLabel = dialog.findViewById<TextView>(R.id.title_label)
        titleLabel.text = sheetTitle

        val closeIcon = dialog.findViewById<ActiveIconView>(R.id.close_icon)
        closeIcon.setOnClickListener(::onCancelClicked)

        val doneButton = dialog.findViewById<TextView>(R.id.done_button)
        doneButton.text = doneText
        doneButton.setOnClickListener(::onDoneClicked)

        val listView = dialog.findViewById<RecyclerView>(R.id.list_view)
        listView.layoutManager = LinearLayoutManager(context)

        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int {
                return this@SelectionSheet.itemCount
            }

            override fun getItemViewType(position: Int): Int {
                // With no provider set, every row is an option.
                return viewTypeProvider?.getViewType(position) ?: 1
            }

            override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(context)
                return when (viewType) {
                    0 -> HeaderViewHolder(inflater.inflate(headerLayoutRes, viewGroup, false))
                    1 -> OptionViewHolder(inflater.inflate(itemLayoutRes, viewGroup, false))
                    else -> null
                }!!
            }

            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                when (viewHolder) {
                    is OptionViewHolder -> {
                        itemClickListener?.onItemClick(viewHolder.rootView, position)
                        // Resets the checked state on each bind, because a recycled holder keeps
                        // the state its previous row left behind.
                        viewHolder.checkBox.isChecked = position == selectedIndex
                        viewHolder.checkBox.tag = position
                    }
                    is HeaderViewHolder -> {
                        headerClickListener?.onHeaderClick(viewHolder.rootView, position)
                    }
                }

            }
        }

        listView.adapter = adapter
        return dialog
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDoneClicked(view: View) {
        dismiss()
        // Runs after dismiss() and reports the last clicked position, or the initial one if no
        // option was clicked.
        doneListener?.onDone(selectedIndex)
    }
}
