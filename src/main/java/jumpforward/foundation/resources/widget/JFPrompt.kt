/*
 * Offers two one-call helpers: a platform alert dialog with an optional title and buttons, and a
 * toast that shows an icon-font glyph with a message. Both do nothing when the context is null,
 * and neither keeps state between calls.
 */
package jumpforward.foundation.resources.widget

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat

import jumpforward.foundation.resources.R

class JFPrompt {
    companion object {
        fun showAlert(
            context: Context?,
            message: String?,
            title: String? = null,
            positive: Pair<String, DialogInterface.OnClickListener>? = null,
            negative: Pair<String, DialogInterface.OnClickListener>? = null,
        ) {
            context?.also {
                // Each part is added only when given. The dialog is not cancelable, so the user
                // closes it only through a supplied button.
                val builder = AlertDialog.Builder(it).apply {
                    title?.also { t -> setTitle(t) }
                    message?.also { m -> setMessage(m) }
                    setCancelable(false)
                    positive?.also { p -> setPositiveButton(p.first, p.second) }
                    negative?.also { n -> setNegativeButton(n.first, n.second) }
                }
                builder.show()
            }
        }

        fun showCheckedMessage(
            context: Context?,
            message: String,
            iconResId: Int? = null,
            iconColorResId: Int? = null,
            duration: Int = Toast.LENGTH_LONG
        ) {
            context?.also { context ->
                val layout: View = View.inflate(context, R.layout.toast_with_icon, null)
                layout.findViewById<TextView>(R.id.toastText).apply {
                    text = message
                }

                layout.findViewById<TextView>(R.id.toastIcon).apply {
                    typeface = ResourcesCompat.getFont(context, R.font.active_icon)
                    // With no icon resource, a check glyph from the icon font is shown.
                    text = if (iconResId == null)
                        context.resources.getString(R.string.ic_check_r)
                    else
                        context.resources.getString(iconResId)

                    // Without a color resource, the glyph keeps the layout's text color.
                    iconColorResId?.also {
                        this.setTextColor(
                            context.resources.getColor(it, null)
                        )
                    }
                }

                // Placed at the bottom and lifted by the icon_toast_to_bottom dimension, with its
                // fraction dropped by toInt. The duration is Toast.LENGTH_LONG unless another is
                // given.
                Toast(context).apply {
                    setGravity(
                        Gravity.BOTTOM,
                        0,
                        context.resources.getDimension(R.dimen.icon_toast_to_bottom).toInt()
                    )
                    this.duration = duration
                    view = layout
                    show()
                }
            }


        }
    }
}
