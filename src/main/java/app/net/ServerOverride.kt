package app.net

/**
 * The one setting that points the app's requests at another server (a stand-in on this machine).
 * When [baseUrl] is set, the HTTP engines send every absolute URL to it, keeping the path and
 * query; when it is null the URLs go out as written. It starts from the system property
 * `app.server.url`, and tests or the stand-in server may set it.
 */
object ServerOverride {

    @JvmStatic
    @Volatile
    var baseUrl: String? = System.getProperty("app.server.url")

    /**
     * [url] with its scheme and host (and port) replaced by [baseUrl], when that is set. Only http
     * and https URLs are sent there; others (a local file a WebView shows) stay as they are, and so
     * does a null URL, which the image loaders accept.
     */
    @JvmStatic
    fun <T : String?> rewrite(url: T): T {
        if (url == null) return url
        val base = baseUrl?.trimEnd('/') ?: return url
        val match = Regex("^[hH][tT][tT][pP][sS]?://[^/?#]*").find(url) ?: return url
        @Suppress("UNCHECKED_CAST")
        return (base + url.substring(match.range.last + 1)) as T
    }
}
