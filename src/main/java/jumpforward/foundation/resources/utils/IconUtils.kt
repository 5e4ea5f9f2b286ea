/*
 * Turns each occurrence of a marker substring in a text into an icon glyph, drawn with the app's
 * icon font in a given color resource.
 */
package jumpforward.foundation.resources.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.core.content.res.ResourcesCompat

import com.joanzapata.iconify.Icon
import com.joanzapata.iconify.internal.CustomTypefaceSpan

import jumpforward.foundation.resources.R

object IconUtils {

    fun wrapText(
        context: Context,
        origin: String,
        target: String,
        icon: Icon,
        color: Int
    ): CharSequence {

        val font = ResourcesCompat.getFont(context, R.font.active_icon)
        var spannable: CharSequence = origin
        // Text without the marker comes back as the same plain String, and no span builder is
        // created.
        if (origin.contains(target)) {
            spannable = SpannableStringBuilder(origin)
            var start = origin.indexOf(target)
            while (start != -1) {
                CustomTypefaceSpan(
                    icon,
                    font,
                    -1f,
                    -1f,
                    context.getColor(color),
                    false,
                    false
                ).let { spannable.setSpan(it, start, start + target.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE) }
                // Searching from start + 1 also catches overlapping matches: origin "aaa" with
                // target "aa" gets spans at 0..2 and 1..3.
                start = origin.indexOf(target, start + 1)
            }
        }

        return spannable
    }
}
