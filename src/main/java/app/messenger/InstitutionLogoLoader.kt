/*
 * Shows a logo from the disk cache. When nothing cached decodes, it hands the URL to
 * LogoFallbackLoader. An empty URL with no cached image leaves the view unchanged.
 */
package app.messenger

import android.content.Context
import android.text.TextUtils
import jumpforward.feature.dashboard.drawer.view.InstitutionLogoView

class InstitutionLogoLoader constructor(context: Context) {
    private val cache: InstitutionLogoCache = InstitutionLogoCache(context)


    fun clearCache() {
        cache.clear()
    }

    fun loadLogo(view: InstitutionLogoView, imageUrl: String) {
        val bitmap = cache.loadBitmap(imageUrl)

        if (bitmap != null) {
            view.setLogoImageBitmap(bitmap)
        } else {
            if (!TextUtils.isEmpty(imageUrl)) {
                LogoFallbackLoader(view).load(imageUrl)
            }
        }
    }
}
