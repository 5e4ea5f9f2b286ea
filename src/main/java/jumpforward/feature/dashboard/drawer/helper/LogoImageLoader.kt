/*
 * Loads institution logos by checking the disk cache first and, on a miss with a non-empty URL,
 * handing the view and URL to LogoFallbackLoader.
 */
package jumpforward.feature.dashboard.drawer.helper

import android.content.Context
import android.text.TextUtils
import app.messenger.LogoFallbackLoader
import jumpforward.feature.dashboard.drawer.view.InstitutionLogoView

class LogoImageLoader(context: Context) {

  private val cacheManager = LogoCacheManager(context)

  fun cleanCache() {
    cacheManager.cleanCache()
  }

  fun loadImage(
    logoView: InstitutionLogoView,
    imageUrl: String
  ) {
    // trying to load image from cache
    val cachedImage = cacheManager.getBitmapFromDisk(imageUrl)
    if (cachedImage != null) {
      logoView.setLogoImageBitmap(cachedImage)
    } else if (!TextUtils.isEmpty(imageUrl)) {
      LogoFallbackLoader(logoView).load(imageUrl)
    }
  }
}
