package launcher

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Builds the intent that opens [url] (a sign-in page outside the app) in the app that handles
 * web pages. build() gives null for a blank url or one that is not http(s).
 */
class IntentBuilder(private val context: Context, private val url: String) {

    fun build(): Intent? {
        val uri = Uri.parse(url.trim())
        if (url.isBlank() || (uri.scheme != "http" && uri.scheme != "https")) return null
        return Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
    }
}
