package app.util

import android.webkit.WebChromeClient

/**
 * The chrome client of the app's web views (the forms pages): the platform's behaviour for
 * JavaScript dialogs, titles and progress. Written from its callers, which only create it.
 */
open class ChromeClient : WebChromeClient()
