/*
 * An icon is shown as a single centered, full-size TextView whose text is the glyph, with the icon
 * font, tint and size taken from XML attributes. The setters change only that label's text, color
 * or size. The integer variants look up string and color resources, while the String variant sets
 * the text directly.
 */
package jumpforward.foundation.resources.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import jumpforward.foundation.resources.R
import androidx.core.content.res.ResourcesCompat

class ActiveIconView : FrameLayout {
    private var label: TextView

    /**
     * This constructor reads no attributes and sets no font, so the label keeps its default
     * typeface, color and size.
     */
    constructor(context: Context) : super(context) {
        label = TextView(context)
        addView(
            label,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        )
        label.gravity = Gravity.CENTER
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        label = TextView(context)
        addView(
            label,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        label.gravity = Gravity.CENTER
        val attributeArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.ActiveIconView)
        val icon: String? = attributeArray.getString(R.styleable.ActiveIconView_icon_name)
        // When the attributes are absent, the tint falls back to black and the size falls back to
        // the default_active_icon_size integer resource.
        val defaultColor = resources.getColor(R.color.black, null)
        val color: Int =
            attributeArray.getColor(R.styleable.ActiveIconView_icon_tint, defaultColor)
        val size: Int =
            attributeArray.getInteger(
                R.styleable.ActiveIconView_icon_size,
                resources.getInteger(R.integer.default_active_icon_size)
            )
        attributeArray.recycle()
        label.typeface = ResourcesCompat.getFont(context, R.font.active_icon)
        label.text = icon
        label.setTextColor(color)
        label.setTextSize(2, size.toFloat())
    }

    /**
     * icon is a string resource id whose text is the glyph.
     */
    fun setIcon(icon: Int) {
        label.text = label.context.getString(icon)
    }

    fun setIconAndColor(icon: Int, color: Int) {
        setIcon(icon)
        setColor(color)
    }

    /**
     * textSize uses the same unit as the size applied in the attribute constructor.
     */
    fun setIconAndStyle(icon: Int, color: Int, textSize: Int) {
        setIconAndColor(icon, color)
        label.setTextSize(2, textSize.toFloat())
    }

    fun getIcon(): String {
        return label.text.toString()
    }

    fun setIcon(icon: String) {
        label.text = icon
    }

    /**
     * color must be a color resource id, not a resolved color value; ActionButton passes R.color
     * ids here.
     */
    fun setColor(color: Int) {
        label.setTextColor(label.context.getColor(color))
    }
}
