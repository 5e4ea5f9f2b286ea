/*
 * Chooses which spec from an ordered list to apply to each SSLSocket across retries of one
 * connection. configureSecureSocket takes the first spec from nextSpecIndex on whose h returns
 * true. It moves the index past that spec and applies it through f with the fallback flag.
 * connectionFailed sets that flag and decides whether one more try is worthwhile.
 */
package app.network

import java.io.IOException
import java.io.InterruptedIOException
import java.net.ProtocolException
import java.net.UnknownServiceException
import java.security.cert.CertificateException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSocket
import vy.l_2

class ConnectionSpecSelector(private val connectionSpecs: List<l_2>) {
    private var nextSpecIndex = 0
    private var isFallback = false
    private var isTlsSupported = false

    @Throws(IOException::class)
    fun configureSecureSocket(sslSocket: SSLSocket): l_2 {
        var tlsConfiguration: l_2? = null

        val i = nextSpecIndex
        val size = connectionSpecs.size

        for (index in i until size) {
            val spec = connectionSpecs[index]
            if (spec.h(sslSocket)) {
                tlsConfiguration = spec
                this.nextSpecIndex = index + 1
                break
            }
        }

        if(tlsConfiguration == null) {
            // This is thrown when no spec left from nextSpecIndex on accepts the socket, which
            // includes the case where the list is used up.
            throw UnknownServiceException("Unable to find acceptable protocols. isFallback=$isFallback, modes=$connectionSpecs, supported protocols=${sslSocket.enabledProtocols!!.contentToString()}");
        }

        // For example, with specs [A, B], if A is taken the index becomes 1, and if B's h is false
        // this stores false, so connectionFailed will refuse a retry.
        isTlsSupported = hasMatchingSpec(sslSocket)

        tlsConfiguration.f(sslSocket, isFallback);
        return tlsConfiguration
    }

    // Marks the next attempt as a fallback and tells whether another spec may be tried
    fun connectionFailed(e: IOException): Boolean {
        isFallback = true
        // A retry is allowed only for an SSLException that is neither a peer-unverified error nor
        // a handshake error caused by a CertificateException, and only while a later spec remains.
        return isTlsSupported && e !is ProtocolException && e !is InterruptedIOException && (e !is SSLHandshakeException || e.cause !is CertificateException) && (e !is SSLPeerUnverifiedException) && e is SSLException
    }


    private fun hasMatchingSpec(sslSocket: SSLSocket): Boolean {
        val size = connectionSpecs.size
        for (index in nextSpecIndex until size) {
            if (connectionSpecs[index].h(sslSocket)) {
                return true
            }
        }
        return false
    }


}
