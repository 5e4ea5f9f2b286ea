/*
 * Shows a single-choice list of id/label pairs in a bottom sheet and reports the chosen pair when
 * Done is pressed. newInstance stores the title, the Gson-encoded items and the preselected id in
 * arguments. onCreateDialog reads them back, fills the adapter and wires the close and Done
 * controls. Tapping a row stores its id and rebinds every row, so the marker icon and semibold
 * font move to the new choice. Selection follows each pair's first value, not its list position.
 */
package app.renretia

import adapter.HeaderFooterRecyclerAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.BaseBottomSheet
import app.fonts.FontLoader
import com.google.gson.Gson
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView
import com.google.gson.reflect.TypeToken

@SuppressLint("NotifyDataSetChanged")
class SingleSelectFilterDialog : BaseBottomSheet() {

    /**
     * Holds the chosen pair's first value. The -1 stored for no preselection matches nothing
     * unless an item uses that id.
     */
    private var selectedIndex: Int? = null

    private val adapterLazy: HeaderFooterRecyclerAdapter<Pair<Int, String>> by lazy {
        HeaderFooterRecyclerAdapter<Pair<Int, String>>(
            R.layout.multi_select_filter_list_item,
            bindAction = { itemView, (index, label), _ ->
                val isSelected = selectedIndex == index
                val icon: ActiveIconView = itemView.findViewById(R.id.select_item_icon)
                val titleView: TextView = itemView.findViewById(R.id.select_item_title)
                applyIconVisibility(icon, isSelected)
                applyTypeface(titleView, isSelected)
                titleView.text = label
                itemView.setOnClickListener {
                    selectedIndex = index
                    // A full rebind is needed because the previously selected row must also drop
                    // its icon and semibold font.
                    adapterLazy.notifyDataSetChanged()
                }
            },
        )
    }

    /**
     * Null when the arguments or the items key are absent. onCreateDialog turns that into an empty
     * list.
     */
    private val itemsLazy: List<Pair<Int, String>>? by lazy {
        arguments
            ?.getString(ITEMS_KEY)
            ?.let { jsonString ->
                val listType = object : TypeToken<List<Pair<Int, String>>>() {}.type
                Gson().fromJson(jsonString, listType)
            }
    }

    /**
     * Set a listener to observe when a single filter item (string) is selected
     *
     * @param listener Kotlin lambda that takes a Pair<Int, String> and returns Unit
     */
    fun setOnSelectionListener(listener: (Pair<Int, String>) -> Unit) {
        selectionListener = listener
    }

    /**
     * Kept only on this instance, not in the arguments bundle.
     */
    private var selectionListener: ((Pair<Int, String>) -> Unit)? = null

    private fun applyTypeface(view: TextView, selected: Boolean) {
        val font = if (selected) {
            R.font.poppins_semi_bold
        } else {
            R.font.poppins_regular
        }
        view.typeface = FontLoader.loadFont(view.context, font)
    }

    private fun applyIconVisibility(view: ActiveIconView, selected: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether or not
        // a row is selected.
        view.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setContentView(View.inflate(context, R.layout.single_selection_filter_input, null))

            // newInstance always writes this key and stores -1 for a null selection.
            selectedIndex = arguments?.getInt(SELECTION_KEY)

            arguments?.getString(TITLE_KEY).orEmpty().let { title ->
                findViewById<TextView>(R.id.title_label).text = title
            }

            findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener {
                // Closing dismisses without notifying the selection listener.
                dismiss()
            }

            findViewById<TextView>(R.id.action_done).setOnClickListener {
                // For example, items [(3, A), (7, B)] with B tapped give selectedIndex 7, so Done
                // reports (7, B). If no item matches, the sheet is only dismissed.
                val item = adapterLazy.getItems().firstOrNull { it.first == selectedIndex }
                if (item != null) selectionListener?.invoke(item)
                dismiss()
            }

            adapterLazy.setItems(itemsLazy.orEmpty())

            findViewById<RecyclerView>(R.id.list_view).adapter = adapterLazy
        }
    }

    companion object {

        private const val TITLE_KEY = "title"

        private const val ITEMS_KEY = "items"

        private const val SELECTION_KEY = "selection"

        fun newInstance(title: String, items: List<Pair<Int, String>>, selectedItem: Int?): SingleSelectFilterDialog {
            return SingleSelectFilterDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(ITEMS_KEY, Gson().toJson(items))
                    putInt(SELECTION_KEY, selectedItem ?: -1)
                }
            }
        }
    }
}
