/*
 * Shows a title and a subtitle taken from a list of options in the activity's custom title area,
 * and lets a tap open a picker sheet to change the chosen option. The init block fills the
 * holder's views and sets the subtitle. It then wires the click handler, which builds the picker
 * from the same options list and preselects the current choice. When the picker completes, the
 * choice is marked selected, the subtitle is updated and every listener in the shared list gets
 * the option's value, whether it was registered through the constructor or through
 * addOnOptionTitleChangedListener.
 */
package jumpforward.foundation.resources.widget.optiontitle

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.extension.setCustomOptionsTitle
import jumpforward.foundation.resources.widget.PickerSheetDialogFragment

class OptionsTitle<V>(activity: AppCompatActivity?, title: String, optionsTint: String?, options: List<OptionsItemModel<V>>?, onChangeListener: OnChangeListener<V>? = null) {

    data class OptionsItemModel<V>(var description: String? = null, var value: V? = null, var selected: Boolean? = null)

    interface OnChangeListener<V> {
        fun onOptionsTitleChanged(value: V)
    }

    /**
     * Listeners are called in the order they were added, and adding one twice makes it fire twice.
     */
    private val onOptionsTitleChangedListeners = ArrayList<OnChangeListener<V>>()

    fun addOnOptionTitleChangedListener(onChangeListener: OnChangeListener<V>) {
        onOptionsTitleChangedListeners.add(onChangeListener)
    }

    private var titleViewHolder: OptionsTitleViewHolder? = null

    init {
        titleViewHolder = if (activity != null) {
            activity.setCustomOptionsTitle()
        } else null
        titleViewHolder?.titleView?.text = title
        // Falls back to the first option, and the filter below overrides it: for options [A, B
        // selected] the subtitle ends as B.
        titleViewHolder?.subtitleView?.text = options?.firstOrNull()?.description
        options?.filter { it.selected == true }?.let {
            if (it.isNotEmpty()) {
                titleViewHolder?.subtitleView?.text = it[0].description
            }
        }
        // Stores the options list itself on the view's tag.
        titleViewHolder?.view?.tag = options
        titleViewHolder?.view?.setOnClickListener {
            activity?.apply {
                val pickerDialogFragment = PickerSheetDialogFragment()
                with(pickerDialogFragment) {
                    this.setOptionsHint(optionsTint)
                    // A null options list gives the picker zero rows.
                    this.setCount(options?.size ?: 0)
                    this.setOptionItemConfigurator { optionView, index ->
                        optionView.findViewById<TextView>(R.id.options_item).text = options?.get(index)?.description ?: ""
                    }
                    // Listeners are skipped when the picked option's value is null.
                    this.setCompleteHandler { selectedIndex ->
                        options?.get(selectedIndex)?.apply {
                            selected = true
                            titleViewHolder?.subtitleView?.text = description
                            value?.let {
                                onOptionsTitleChangedListeners.forEach { listener ->
                                    listener.onOptionsTitleChanged(it)
                                }
                            }
                        }
                        // Clears the flag only on options whose value differs from the pick, so
                        // options sharing that value keep theirs.
                        options?.forEach {
                            if (it.value != options[selectedIndex].value) {
                                it.selected = false
                            }
                        }
                    }
                }
                (options?.indexOfFirst { it.selected == true } ?: -1).let {
                    if (it != -1) {
                        pickerDialogFragment.setSelectedIndex(it)
                    } else {
                        pickerDialogFragment.setSelectedIndex(0)
                    }
                }
                pickerDialogFragment.show(supportFragmentManager, "OptionsTitleDialogFragment")
            }
        }
        // Joins the same list that addOnOptionTitleChangedListener fills.
        onChangeListener?.let {
            onOptionsTitleChangedListeners.add(it)
        }
    }
}
