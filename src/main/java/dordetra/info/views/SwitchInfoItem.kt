/*
 * Wraps one InfoEntity in an inflated on/off switch row that writes each toggle straight back into
 * entity.checked and then reports it through changeListener. The row never blocks submission
 * because it is always valid and always fulfilled, so only the valueChanged flag, which a caller
 * can reset, tracks edits.
 */
package dordetra.info.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.suke.widget.SwitchButton
import jumpforward.feature.dordetra.R
import jumpforward.feature.dordetra.domain.models.InfoEntity
import jumpforward.feature.dordetra.domain.models.RequestInfoItem

internal class SwitchInfoItem(@SuppressLint("StaticFieldLeak") val context: Context, val entity: InfoEntity) : RequestInfoItem {
    val view: View

    private val titleView: TextView
    private val switchButton: SwitchButton

    var changeListener: Function1<Boolean, Unit>? = null

    private var valueChanged: Boolean = false

    init {
        this.view = View.inflate(context, R.layout.comp_tickets_info_switch_view, null)
        this.titleView = this.view.findViewById(R.id.title)
        this.switchButton = this.view.findViewById(R.id.switchButton)

        val view = this.view
        this.titleView.text = entity.label
        // A null checked value shows as off, and because this runs before the listener is
        // attached, the initial state fires no change event.
        this.switchButton.isChecked = entity.checked ?: false
        this.switchButton.setOnCheckedChangeListener { _, isChecked: Boolean ->
            this.entity.checked = isChecked
            this.changeListener?.invoke(isChecked)
            // Set on every toggle, even one that returns the switch to its starting state.
            valueChanged = true
        }
        // The tag lets code that holds only the view get back to this item.
        view.tag = this
    }

    override fun getYLocation(): Int {
        return this.view.top
    }

    override fun isRequired(): Boolean {
        return this.entity.required ?: false
    }

    override fun setInvalidInput(flag: Boolean) {
        // no op
    }

    override fun isValidInput(): Boolean {
        return true
    }

    override fun isFulfilled(): Boolean {
        return true
    }

    override fun isValueChanged(): Boolean {
        return valueChanged
    }

    override fun setValueChanged(changed: Boolean) {
        valueChanged = changed
    }
}
