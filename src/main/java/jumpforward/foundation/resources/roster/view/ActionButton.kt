/*
 * A ConstraintLayout-based button inflates its own layout, fills an icon and a title from XML
 * attributes when it is built, and lets callers switch between two visual states. The init block
 * runs initViews once, and that has to happen before setEnabledState, which looks up the same
 * child views by id on every call instead of keeping references.
 */
package jumpforward.foundation.resources.roster.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jumpforward.foundation.resources.R
import jumpforward.foundation.resources.widget.ActiveIconView
import androidx.core.content.res.ResourcesCompat

class ActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        initViews(attrs)
    }

    @SuppressLint("CustomViewStyleable")
    private fun initViews(attrs: AttributeSet?) {
        inflate(context, R.layout.action_button_layout, this)
        val actionIcon: ActiveIconView = findViewById(R.id.action_icon)
        val actionTitle: TextView = findViewById(R.id.action_title)

        // The TypedArray must be recycled, and the finally block does this even if one of the
        // setters below throws.
        val attributeArray = context.obtainStyledAttributes(attrs, R.styleable.ActionButtonView)

        try {
            val label = attributeArray.getString(R.styleable.ActionButtonView_button_title)
            val icon = attributeArray.getString(R.styleable.ActionButtonView_button_icon)
            // The icon is applied only when the attribute is present, so otherwise the layout's
            // own icon stays; the title is set unconditionally, so a missing attribute leaves it
            // null.
            icon?.apply { actionIcon.setIcon(this) }
            actionTitle.text = label
        } finally {
            attributeArray.recycle()
        }
    }

    fun setEnabledState(isEnable: Boolean) {
        val resources = context.resources ?: return
        val contentView: LinearLayout = findViewById(R.id.content_view)
        val actionIcon: ActiveIconView = findViewById(R.id.action_icon)
        val actionTitle: TextView = findViewById(R.id.action_title)
        // In the enabled state the click listener is cleared and contentView is marked
        // non-clickable, so contentView no longer consumes touches. Both branches pass a color
        // resource id to setColor, which resolves it itself, while setTextColor needs the resolved
        // value from getColor.
        if (isEnable) {
            val enableBackground =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.action_button_enable_bg,
                    null
                )
            contentView.background = enableBackground
            contentView.setOnClickListener(null)
            contentView.isClickable = false
            val color = R.color.JFHintBlue
            actionIcon.setColor(color)
            actionTitle.setTextColor(resources.getColor(color, null))
        } else {
            val disableBackground =
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.action_button_disable_bg,
                    null
                )
            contentView.background = disableBackground
            val color = R.color.button_disable_gray
            actionIcon.setColor(color)
            actionTitle.setTextColor(resources.getColor(color, null))
            // Setting the empty listener also makes contentView clickable, so in the disabled
            // state its clicks are consumed here and go nowhere.
            contentView.setOnClickListener { ignoreClick(it) }
        }
    }

    // Swallows clicks while the button is disabled
    private fun ignoreClick(ignored: View) {}

}
