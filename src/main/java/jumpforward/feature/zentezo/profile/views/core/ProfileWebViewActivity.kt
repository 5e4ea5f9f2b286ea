package jumpforward.feature.zentezo.profile.views.core

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import jumpforward.feature.zentezo.databinding.ActivityProfileWebviewBinding
import jumpforward.foundation.resources.widget.JFBaseActivity

/**
 * Shows a web link of a profile (the "ProfileUrl" extra) in a WebView, with a spinner until the
 * page has loaded; links on the page open here too.
 */
class ProfileWebViewActivity : JFBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProfileWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.profileWebview.settings.javaScriptEnabled = true
        binding.profileWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.profileWebviewProgress.visibility = View.GONE
            }
        }
        val url = intent.getStringExtra("ProfileUrl").orEmpty()
        // A link saved without its scheme ("hudl.com/...") is opened over https.
        binding.profileWebview.loadUrl(if (url.contains("://")) url else "https://$url")
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
