package app.messenger

import android.os.Handler
import android.os.Looper
import app.net.ServerOverride
import jumpforward.feature.dashboard.drawer.view.InstitutionLogoView
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads an institution logo that the cache does not hold: downloads it off the main thread, keeps
 * it in the logo cache and shows the cached (scaled) bitmap in the view. A failed download leaves
 * the view as it is.
 */
internal class LogoFallbackLoader(private val view: InstitutionLogoView) {

    private val cache = InstitutionLogoCache(view.context)

    fun load(imageUrl: String) {
        Thread {
            val bitmap = try {
                val connection = URL(ServerOverride.rewrite(imageUrl)).openConnection() as HttpURLConnection
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        BufferedInputStream(connection.inputStream).use { cache.cacheStream(imageUrl, it) }
                        cache.loadBitmap(imageUrl)
                    } else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) {
                Handler(Looper.getMainLooper()).post { view.setLogoImageBitmap(bitmap) }
            }
        }.start()
    }
}
