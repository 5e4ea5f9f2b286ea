package app.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

/**
 * A tip shown over the screen when a permission is missing: an optional title, the message and an
 * OK button. OK runs [action] (when given) and closes the tip; a tap outside closes it too.
 */
class PermissionDialog(
    context: Context,
    title: String?,
    message: String,
    private val action: (() -> Unit)?
) : PopupWindow(context) {

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(Color.WHITE)
        }
        if (!title.isNullOrEmpty()) {
            content.addView(TextView(context).apply { text = title; textSize = 18f })
        }
        content.addView(TextView(context).apply { text = message })
        content.addView(TextView(context).apply {
            text = context.getString(android.R.string.ok)
            gravity = Gravity.END
            setPadding(0, padding, 0, 0)
            setOnClickListener {
                action?.invoke()
                dismiss()
            }
        })
        contentView = content
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Runs [onDismiss] once the tip closes. */
    fun setOnDismissAction(onDismiss: () -> Unit) {
        setOnDismissListener { onDismiss() }
    }

    /** Shows the tip in the middle of [parent]'s window. */
    fun showAt(parent: View) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }
}
