/*
 * Shows a labelled switch bound to an InfoEntity's checked flag. Each toggle writes the new state
 * back into the entity, notifies switchChangedListener and marks the item changed. The item always
 * counts as valid and filled, so setInvalidInput does nothing.
 */
package jumpforward.feature.dordetra.views.requestinformation

import android.content.Context
import android.view.View
import android.widget.TextView
import com.suke.widget.SwitchButton
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem

class InfoSwitchItemView(val context: Context, val entity: InfoEntity) : RequestInfoItem {
    val view: View
    private val titleView: TextView
    private val switchButton: SwitchButton
    var switchChangedListener: ((Boolean) -> Unit)? = null

    init {
        view = View.inflate(context, R.layout.comp_tickets_info_switch_view, null)
        titleView = view.findViewById(R.id.title)
        switchButton = view.findViewById(R.id.switchButton)
        titleView.text = entity.label
        // Set before the listener is attached, so the initial state neither writes back to the
        // entity nor marks a change.
        switchButton.isChecked = entity.checked
        switchButton.setOnCheckedChangeListener { button, isChecked ->
            entity.checked = isChecked
            switchChangedListener?.invoke(isChecked)
            setValueChanged(true)
        }

        // The tag lets code holding only the view get back to this item.
        view.tag = this
    }

    override fun isRequired(): Boolean = entity.required

    override fun isValidInput(): Boolean = true

    private var valueChanged = false
    override fun isValueChanged(): Boolean = valueChanged

    override fun setValueChanged(isValueChanged: Boolean) {
        valueChanged = isValueChanged
    }

    override fun isFulfilled(): Boolean = true
    override fun setInvalidInput(isInvalid: Boolean) {}

    override fun getYLocation(): Int {
        return view.top
    }

}
