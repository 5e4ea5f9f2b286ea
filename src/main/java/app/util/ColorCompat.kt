package app.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The colour of the resource [colorRes] in this context's theme. Fragments call it on their
 * (nullable) context while attached.
 */
fun Context?.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this!!, colorRes)
