package dordetra.ui

import android.graphics.drawable.Drawable

/**
 * One operation button of a ButtonsConfig: its label, its text colour (a colour resource id), its
 * background, and the status it stands for, which is the id the button reports when tapped.
 */
class ActionButtonConfig {

    private var label: String? = null
    private var textColor: Int? = null
    private var background: Drawable? = null
    private var status: Int? = null

    fun setLabel(label: String?) {
        this.label = label
    }

    fun label(): String? = label

    fun setTextColor(colorRes: Int?) {
        textColor = colorRes
    }

    fun textColor(): Int? = textColor

    fun setBackground(drawable: Drawable?) {
        background = drawable
    }

    fun background(): Drawable? = background

    fun setStatus(status: Int?) {
        this.status = status
    }

    /** The status set with setStatus: what the button's tap asks for. */
    fun actionId(): Int? = status
}
