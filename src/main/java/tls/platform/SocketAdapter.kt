/*
 * Per-platform contract for checking SSL socket support, configuring TLS and ALPN, and reading the
 * selected protocol.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

interface SocketAdapter {
    fun isSupported(): Boolean

    fun isSupportedSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
