/*
 * Shows a bottom sheet where the user toggles entries in a list and returns the whole list through
 * a callback. newInstance stores the list as JSON in the arguments, and items decodes it; in each
 * Triple the second value is the displayed name and the third is the selected flag. onCreateDialog
 * wires the close, done and clear controls and binds rows through the adapter, which then owns the
 * working copy of the list. Row taps and clear rewrite that copy and keep the clear label in step,
 * and done passes it to the listener and dismisses.
 */
package app.renretia

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterRecyclerAdapter
import app.dialogs.BaseBottomSheet
import com.google.gson.Gson
import jumpforward.feature.workflow.R
import jumpforward.foundation.resources.widget.ActiveIconView

class AssigneeSelectionDialog : BaseBottomSheet() {

    /**
     * With no arguments or no items entry this is an empty list, so no rows appear.
     */
    private val items by lazy {
        arguments?.getString(ITEMS_ARG)?.let { json ->
            Gson().fromJson<List<Triple<String, String, Boolean>>>(json, ItemListTypeToken().type)
        } ?: emptyList()
    }

    /**
     * Number of leading rows that show the avatar icon instead of initials; 0 means every row
     * shows initials.
     */
    private val roleSize by lazy {
        arguments?.getInt(ROLE_SIZE_ARG, 0) ?: 0
    }

    private var listener: ((List<Triple<String, String, Boolean>>) -> Unit)? = null
    private var adapter: HeaderFooterRecyclerAdapter<Triple<String, String, Boolean>>? = null
    private lateinit var clear: TextView

    companion object {
        private const val LETTERS_PATTERN = "^[A-Za-z]*$"
        private const val ITEMS_ARG = "items"
        private const val ROLE_SIZE_ARG = "role_size"

        /**
         * ItemListTypeToken is needed to read this JSON back, because the element type is generic.
         */
        fun newInstance(items: List<Triple<String, String, Boolean>>, roleSize: Int): AssigneeSelectionDialog {
            return AssigneeSelectionDialog().apply {
                arguments = Bundle().apply {
                    putString(ITEMS_ARG, Gson().toJson(items))
                    putInt(ROLE_SIZE_ARG, roleSize)
                }
            }
        }
    }

    fun setOnSelectedListener(listener: (List<Triple<String, String, Boolean>>) -> Unit) {
        this.listener = listener
    }

    private fun applyTypeface(view: TextView, bold: Boolean) {
        val fontResId = when {
            bold -> R.font.poppins_semi_bold
            else -> R.font.poppins_regular
        }
        view.typeface = ResourcesCompat.getFont(view.context, fontResId)
    }

    private fun setIconVisible(view: ActiveIconView, visible: Boolean) {
        view.visibility = when {
            visible -> View.VISIBLE
            else -> View.INVISIBLE
        }
    }

    /**
     * Needs clear, so call it only after onCreateDialog; for example, two selected rows give
     * clear_count with 2, and none gives the plain clear text.
     */
    private fun updateClearLabel() {
        val count = adapter?.getItems()?.count { it.third } ?: 0
        clear.text = when {
            count > 0 -> getString(R.string.clear_count, count)
            else -> getString(R.string.clear)
        }
    }

    /**
     * Keeps each row's first and second values and only sets the flag to false.
     */
    private fun clearSelection() {
        adapter?.getItems()?.let { current ->
            adapter?.setItems(current.map { it.copy(third = false) })
        }
        clear.text = getString(R.string.clear)
    }

    private fun onClearClicked() {
        clearSelection()
    }

    /**
     * Passes selected and unselected rows alike; with no listener set, it only dismisses.
     */
    private fun confirmSelection(dialog: Dialog) {
        adapter?.getItems()?.let { listener?.invoke(it) }
        dialog.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        setContentView(View.inflate(context, R.layout.multi_selection_assignee_dialog, null))

        findViewById<TextView>(R.id.title_label).text = getString(R.string.assignee)
        findViewById<ActiveIconView>(R.id.close_icon).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.action_done).setOnClickListener { confirmSelection(this) }

        clear = findViewById<TextView>(R.id.clear_select).also { label ->
            label.setOnClickListener { onClearClicked() }
        }

        adapter = HeaderFooterRecyclerAdapter<Triple<String, String, Boolean>>(
            R.layout.multi_select_assignee_list_item,
            items

        ) { itemView, item, position ->

            val itemTitle = itemView.findViewById<TextView>(R.id.select_item_title)
            val itemIcon = itemView.findViewById<ActiveIconView>(R.id.select_item_icon)

            val avatarText = itemView.findViewById<TextView>(R.id.avatar_text)
            val avatarIcon = itemView.findViewById<ActiveIconView>(R.id.avatar_icon)

            itemTitle.text = item.second

            applyTypeface(itemTitle, item.third)
            setIconVisible(itemIcon, item.third)

            // Initials from the name's words; more than two are shortened to the first and last.
            val words = item.second.split(" ", "-", ",")
            // "Ab Cd-Ef" yields ACE, shown as AE; a word that starts with a digit or a non-ASCII
            // letter, or an empty word, adds nothing.
            val initials = words.mapNotNull { it.trim().firstOrNull() }
                .filter { it.toString().matches(Regex(LETTERS_PATTERN)) }
                .joinToString("")
            avatarText.text = when (initials.length > 2) {
                true -> "${initials.first()}${initials.last()}"
                else -> initials
            }

            // Rows below roleSize swap the initials for the icon.
            val showIcon = position < roleSize
            avatarIcon.visibility = when {
                showIcon -> View.VISIBLE
                else -> View.GONE
            }
            avatarText.visibility = when {
                showIcon -> View.GONE
                else -> View.VISIBLE
            }

            itemView.setOnClickListener {
                // Reads the flag from the adapter, not from item, because item holds the value
                // from when the row was bound and goes stale after earlier taps.
                val selected = adapter?.getItem(position)?.third ?: false
                applyTypeface(itemTitle, !selected)
                setIconVisible(itemIcon, !selected)
                adapter?.setItem(position, item.copy(third = !selected))
                updateClearLabel()
            }
        }

        findViewById<RecyclerView>(R.id.list_view).adapter = adapter
    }
}
