package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import jumpforward.foundation.resources.databinding.ToastWithIconBinding

/**
 * Shows a toast made of an icon (a glyph string of the icon set) over a text, on a background of
 * the given colour, for a short or long time.
 */
class ToastHelper {
    companion object {
        enum class ToastLength(val duration: Int) {
            LENGTH_SHORT(Toast.LENGTH_SHORT),
            LENGTH_LONG(Toast.LENGTH_LONG)
        }

        fun show(context: Context, text: String, @StringRes icon: Int, @ColorRes color: Int, length: ToastLength) {
            val binding = ToastWithIconBinding.inflate(LayoutInflater.from(context))
            binding.toastIcon.setText(icon)
            binding.toastText.text = text
            binding.root.setBackgroundColor(ContextCompat.getColor(context, color))
            val toast = Toast(context)
            toast.duration = length.duration
            @Suppress("DEPRECATION")
            toast.view = binding.root
            toast.show()
        }
    }
}
