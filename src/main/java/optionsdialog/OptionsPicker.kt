/*
 * Binds a list of options to the activity's action bar title and shows a bottom sheet for choosing
 * among them. The constructor sets the title and shows the selected option as the subtitle, or the
 * first option if none is selected, and opens the sheet when the title is tapped. The sheet draws
 * its rows through bindItem and reports a choice to selectItem, which marks the item, updates the
 * subtitle and notifies every registered listener. The option list is shared and changed in place,
 * so the selection carries over to the next time the sheet opens.
 */
package optionsdialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.alert.getActionBarViews
import app.dialogs.OptionsBottomSheetDialog
import jumpforward.foundation.resources.R

class OptionsPicker<V> {

    interface OnChangeListener<V> {
        fun onValueChanged(value: V)
    }

    data class OptionsItem<V>(
        var text: String? = null,
        var value: V? = null,
        var isSelected: Boolean? = null,
    )

    private val listeners: MutableList<OnChangeListener<V>> = ArrayList()
    private var dialog: ActionBarViews? = null

    constructor(
        activity: AppCompatActivity?,
        title: String,
        hint: String?,
        list: List<OptionsItem<V>>?,
        onChangeListener: OnChangeListener<V>? = null
    ) {
        // With a null activity there are no views, so every later view step is skipped, but the
        // listener is still kept.
        dialog = activity?.getActionBarViews()

        dialog?.titleView?.text = title
        dialog?.subtitleView?.text = list?.firstOrNull()?.text

        if (list != null) {
            // When several items are marked, the first marked one replaces the first-in-list
            // default.
            list.filter { it.isSelected == true }.apply {
                if (isNotEmpty()) {
                    dialog?.subtitleView?.text = this[0].text
                }
            }
        }

        dialog?.titleFrame?.setTag(list)
        dialog?.titleFrame?.setOnClickListener {
            showOptionsDialog(activity, hint, list, this@OptionsPicker, it)
        }

        if (onChangeListener != null) {
            listeners.add(onChangeListener)
        }
    }

    fun addOnChangeListener(onChangeListener: OnChangeListener<V>) {
        listeners.add(onChangeListener)
    }

    private fun showOptionsDialog(
        activity: AppCompatActivity?,
        hint: String?,
        list: List<OptionsItem<V>>?,
        picker: OptionsPicker<V>,
        view: View
    ) {
        activity?.run {
            var bottomSheetDialog = OptionsBottomSheetDialog().apply {
                setHint(hint)
                setItemCount(list?.size ?: 0)
                setItemClickListener { item, position -> bindItem(list, item, position) }
                setSelectionListener { position -> selectItem(list, picker, position) }
                // falls back to the first entry when nothing is selected
                val selectedIndex = list?.indexOfFirst { it.isSelected == true } ?: -1
                setSelectedValue(if (selectedIndex != -1) selectedIndex else 0)
            }
            bottomSheetDialog.show(supportFragmentManager, "OptionsTitleDialogFragment")
        }
    }

    private fun bindItem(list: List<OptionsItem<V>>?, item: View, i: Int) {
        val sportItem = item.findViewById<TextView>(R.id.options_item)
        val sportName = list?.get(i)?.text ?: ""
        sportItem.text = sportName
    }

    /**
     * Listeners fire only for a non-null value. Items whose value differs from the chosen one are
     * then unmarked, so items that share the chosen value stay marked.
     */
    private fun selectItem(list: List<OptionsItem<V>>?, picker: OptionsPicker<V>, it: Int) {
        val item = list?.get(it)
        item?.isSelected = true

        picker.dialog?.subtitleView?.text = item?.text
        // For example, choosing index 2 of values [a, b, c] marks c, shows its text, notifies with
        // c, and then clears a and b.
        item?.value?.let { listeners.forEach { listener -> listener.onValueChanged(it) } }

        list?.forEach { if (it.value != item?.value) it.isSelected = false }
    }

}
