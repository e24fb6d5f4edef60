/*
 * Wraps an SSLSocketFactory so that each socket made by any createSocket overload has TLS 1.2 and
 * 1.3 as its only enabled protocols, limited to those the socket supports. Cipher suite queries
 * and socket creation go to the delegate unchanged; only the enabled protocol list is adjusted
 * afterward.
 */
package network.ssl

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSocketFactory(
    private val delegate: SSLSocketFactory,
) : SSLSocketFactory() {

    fun enableTlsProtocols(socket: Socket): Socket {
        // If the socket supports neither version, the enabled list ends up empty and no handshake
        // can succeed.
        if (socket is SSLSocket) {
            // This replaces the enabled list rather than adding to it, so older protocols are off;
            // only supported ones are named, since naming one the platform lacks throws IllegalArgumentException.
            socket.enabledProtocols = arrayOf("TLSv1.2", "TLSv1.3")
                .filter { it in socket.supportedProtocols }
                .toTypedArray()
        }
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    /**
     * Layers TLS over an existing connected socket; autoClose decides whether closing the TLS
     * socket also closes the underlying one.
     */
    override fun createSocket(socket: Socket?, host: String?, port: Int, autoClose: Boolean): Socket {
        return enableTlsProtocols(delegate.createSocket(socket, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket {
        return enableTlsProtocols(delegate.createSocket(host, port))
    }

    override fun createSocket(
        host: String,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int,
    ): Socket {
        return enableTlsProtocols(delegate.createSocket(host, port, localAddress, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        return enableTlsProtocols(delegate.createSocket(host, port))
    }

    override fun createSocket(
        host: InetAddress,
        port: Int,
        localAddress: InetAddress?,
        localPort: Int,
    ): Socket {
        return enableTlsProtocols(delegate.createSocket(host, port, localAddress, localPort))
    }

    /**
     * Returns an unconnected socket; the protocol list set here stays in effect when it is
     * connected later.
     */
    override fun createSocket(): Socket {
        return enableTlsProtocols(delegate.createSocket())
    }
}
