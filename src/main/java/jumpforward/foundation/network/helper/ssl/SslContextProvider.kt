/*
 * Builds a TLS SSLContext whose trust manager rejects an empty certificate chain or an empty auth
 * type and otherwise defers to the platform's default trust manager. All three values are
 * synchronized lazy singletons. Reading sslContext creates the wrapping trust manager, and the
 * platform manager is created only on the first check or issuer query.
 */
package jumpforward.foundation.network.helper.ssl

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class SslContextProvider {

    companion object {

        private val platformTrustManager: X509TrustManager by lazy {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory fall back to the platform's default trust store.
            // first() throws NoSuchElementException if no X509 manager is returned.
            factory.init(null as KeyStore?)
            factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        // Checks that certificates are present and validates them with the platform's default trust manager
        val trustManager: X509TrustManager by lazy {
            object : X509TrustManager {
                @Throws(
                        CertificateExpiredException::class,
                        CertificateNotYetValidException::class
                )
                override fun checkClientTrusted(
                        certs: Array<X509Certificate>,
                        authType: String
                ) {
                    // Empty input fails with IllegalArgumentException before the platform is
                    // consulted; certificate failures come only from the delegate.
                    if (certs.isEmpty()) throw IllegalArgumentException()
                    if (authType.isEmpty()) throw IllegalArgumentException()
                    platformTrustManager.checkClientTrusted(certs, authType)
                }

                @Throws(
                        CertificateExpiredException::class,
                        CertificateNotYetValidException::class
                )
                override fun checkServerTrusted(
                        certs: Array<X509Certificate>,
                        authType: String
                ) {
                    // Server chains get the same pre-checks as client chains, then the platform
                    // verifies the chain against its trust store.
                    if (certs.isEmpty()) throw IllegalArgumentException()
                    if (authType.isEmpty()) throw IllegalArgumentException()
                    platformTrustManager.checkServerTrusted(certs, authType)
                }

                override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers
            }
        }

        val sslContext: SSLContext by lazy {
            val trustManagers = arrayOf<TrustManager>(trustManager)
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers mean no client certificate is offered, and only the wrapping trust
            // manager decides trust, with a fresh SecureRandom seeding the context.
            sslContext.init(null, trustManagers, SecureRandom())
            sslContext
        }
    }
}
