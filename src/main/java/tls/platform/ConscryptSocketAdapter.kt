/*
 * Adapts Conscrypt-backed SSL sockets for TLS setup and for reading the negotiated ALPN protocol,
 * doing nothing for other sockets. The companion factory lets a DelegatingSocketAdapter create
 * this adapter once a Conscrypt socket shows up.
 */
package tls.platform

import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        val factory = object : DelegatingSocketAdapter.SocketAdapterFactory {
            // Matches only when the Conscrypt platform is usable and the socket is one of its
            // sockets.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

            override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
                ConscryptSocketAdapter()
        }
    }

    override fun isSupported() = ConscryptPlatform.isSupported

    override fun isSupportedSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Non-Conscrypt sockets report no negotiated protocol.
        if (!isSupportedSocket(sslSocket)) return null

        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Session tickets and ALPN are set only on Conscrypt sockets; others are left unchanged.
        if (isSupportedSocket(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Set the ALPN protocols
            val protocolStrings = Platform.alpnProtocolNames(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, protocolStrings)
        }
    }
}
