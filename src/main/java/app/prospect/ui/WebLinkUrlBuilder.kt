/*
 * Turns a weblink field's label and value into a Uri by joining a site base chosen from the label
 * with a cleaned form of the value. The cleaning in sanitizeUrl keeps only the path after a host
 * when the value is a full URL, and otherwise keeps the trimmed text.
 */
package app.prospect.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import jumpforward.feature.tortarex.data.entity.WebLinkTypes

public class WebLinkUrlBuilder(private val context: Context) {

    private val facebookUrl = "www.facebook.com/"

    @SuppressLint("WrongConstant")
    private fun resolveFacebookBase(context: Context): String {
        val packageManager = context.packageManager
        return try {
            val info = packageManager.getPackageInfo("com.facebook.katana", 0)
            if (info != null) "$FACEBOOK_APP_PREFIX$facebookUrl" else "https://$facebookUrl"
        }
        catch (ex: PackageManager.NameNotFoundException) {
            "https://$facebookUrl"
        }
    }

    private fun getBaseUrl(labelName: String): String {
        return when (WebLinkTypes.fromString(labelName)) {
            WebLinkTypes.Facebook -> resolveFacebookBase(context)
            WebLinkTypes.Twitter -> "https://www.twitter.com/"
            WebLinkTypes.Instagram -> "https://www.instagram.com/"
            WebLinkTypes.Youtube -> "https://www.youtube.com/"
            WebLinkTypes.Hudl -> "https://www.hudl.com/"
            // The base ends in "@", so a plain handle becomes a profile path.
            WebLinkTypes.TikTok -> "https://www.tiktok.com/@"
            else -> "https://"
        }
    }

    fun getDomain(labelName: String): String {
        return when (WebLinkTypes.fromString(labelName)) {
            WebLinkTypes.Facebook -> "facebook.com/"
            WebLinkTypes.Twitter -> "twitter.com/"
            WebLinkTypes.Instagram -> "instagram.com/"
            WebLinkTypes.Youtube -> "youtube.com/"
            WebLinkTypes.Hudl -> "hudl.com/"
            WebLinkTypes.TikTok -> "tiktok.com/"
            else -> "https://"
        }
    }

    fun buildUri(name: String, value: String) : Uri {
        val baseUrl = getBaseUrl(name)
        val url = sanitizeUrl(value)
        val uri = Uri.parse("$baseUrl$url")
        return uri
    }

    companion object {
        private const val FACEBOOK_APP_PREFIX = "fb://facewebmodal/f?href="

        /**
         * Null in gives null back. buildUri passes a non-null value, so it always gets a string.
         */
        fun sanitizeUrl(value: String?) : String? {
            if (value == null) {
                return null
            }

            var sanitizedUrl = value.trim()
            // A value that already holds the deep-link prefix has the prefix removed and is
            // returned with no other parsing.
            if (sanitizedUrl.contains(FACEBOOK_APP_PREFIX)) {
                return sanitizedUrl.replace(FACEBOOK_APP_PREFIX, "")
            }

            while (sanitizedUrl.startsWith("/")) {
                sanitizedUrl = sanitizedUrl.removePrefix("/")
            }

            // group 7 is the path that follows the host
            val match = Regex("(([htpsHTPS]{4,5})?://)?([wW]{3}\\.)?([a-zA-Z0-9-]+\\.)([a-zA-Z0-9.-]+)(/)?(\\S*)").find(sanitizedUrl)
            val test = match?.groups?.get(7)?.value
            return if (test.isNullOrEmpty()) {
                sanitizedUrl
            } else {
                test
            }
        }
    }
}
