package tls.platform

import df.d_2
import df.j_2
import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket
import ue.a0_2

class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        val factory = object : DelegatingSocketAdapter.SocketAdapterFactory {
            // Both checks must pass, so sockets from other providers never get a Conscrypt
            // adapter.
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                d_2.e.c() && Conscrypt.isConscrypt(sslSocket)

            override fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
                ConscryptSocketAdapter()
        }
    }

    override fun isSupported() = d_2.e.c()

    override fun isSupportedSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Conscrypt calls are only made on Conscrypt sockets; any other socket reports no selected
        // protocol.
        if (!isSupportedSocket(sslSocket)) return null

        return Conscrypt.getApplicationProtocol(sslSocket)
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<a0_2>) {
        // Sockets that are not Conscrypt are left unconfigured without any error.
        if (isSupportedSocket(sslSocket)) {
            // Enable session tickets.
            Conscrypt.setUseSessionTickets(sslSocket, true)

            // Set the ALPN protocols
            val protocolStrings = j_2.a.b(protocols).toTypedArray()
            Conscrypt.setApplicationProtocols(sslSocket, protocolStrings)
        }
    }
}
