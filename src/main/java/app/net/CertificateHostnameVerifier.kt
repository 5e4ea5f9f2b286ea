/*
 * Accepts a TLS peer only when the first certificate's subject CN is exactly *.service.example and
 * the requested host is a single label under that domain. verify extracts the CN with a regex and
 * passes it to matchesWildcard.
 */
package app.net

import java.security.cert.X509Certificate
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession

class CertificateHostnameVerifier : HostnameVerifier {

    /**
     * Returns false for a null session, a null host, a subject without a CN, or any other CN. A
     * failure to read peer certificates is rethrown unchecked.
     */
    override fun verify(s: String?, sslSession: SSLSession?): Boolean {
        if (sslSession != null) {
            try {
                val cert: X509Certificate =
                    sslSession.peerCertificates[0] as X509Certificate
                val subjectDN: String = cert.subjectDN.name
                // The lazy group stops at the first comma or the end, so only the first CN
                // attribute is used.
                val pattern: Pattern = Pattern.compile("CN=(.*?)(?:,|\$)")
                val matcher: Matcher = pattern.matcher(subjectDN)
                if (matcher.find()) {
                    val cn: String? = matcher.group(1)
                    return cn == "*.service.example" && s != null && matchesWildcard(cn, s)
                }
            } catch (e: SSLPeerUnverifiedException) {
                throw RuntimeException(e)
            }
        }
        return false
    }

    /**
     * With suffix .service.example, host api.service.example. gives label api and true;
     * a.b.service.example gives a.b and false; .service.example gives an empty label and false.
     */
    private fun matchesWildcard(pattern: String, host: String): Boolean {
        val suffix = pattern.substring(1).lowercase(Locale.ROOT)
        val name = host.lowercase(Locale.ROOT).removeSuffix(".")
        if (!name.endsWith(suffix)) return false
        val label = name.substring(0, name.length - suffix.length)
        return label.isNotEmpty() && !label.contains('.')
    }
}
