/*
 * Wraps a factory and creates the real adapter on first use, when a socket the factory matches
 * arrives, then routes protocol calls through it.
 */
package tls.platform

import javax.net.ssl.SSLSocket
import okhttp3.Protocol

class DelegatingSocketAdapter(
    private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

    private var delegate: SocketAdapter? = null

    interface SocketAdapterFactory {
        fun matchesSocket(sslSocket: SSLSocket): Boolean

        fun createSocketAdapter(sslSocket: SSLSocket): SocketAdapter
    }

    /**
     * Synchronized so concurrent first calls create one delegate; once set, it is reused for every
     * later socket without checking the factory again.
     */
    @Synchronized
    private fun getDelegate(sslSocket: SSLSocket): SocketAdapter? {
        if (delegate == null && socketAdapterFactory.matchesSocket(sslSocket)) {
            delegate = socketAdapterFactory.createSocketAdapter(sslSocket)
        }

        return delegate
    }

    /**
     * Always true; support is decided per socket by isSupportedSocket.
     */
    override fun isSupported() = true

    override fun isSupportedSocket(sslSocket: SSLSocket) =
        socketAdapterFactory.matchesSocket(sslSocket)

    /**
     * Null when no delegate exists yet and this socket does not match.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        getDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        getDelegate(sslSocket)?.configureTls(sslSocket, hostname, protocols)
    }
}
