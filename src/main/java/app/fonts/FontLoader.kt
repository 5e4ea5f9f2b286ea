package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Loads the app's font resources (R.font.*) as typefaces.
 */
object FontLoader {

    /** The typeface of the font resource [fontRes]; null where it can't be loaded. */
    @JvmStatic
    fun loadFont(context: Context?, fontRes: Int): Typeface? =
        context?.let { ResourcesCompat.getFont(it, fontRes) }
}
