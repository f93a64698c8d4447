// Stand-in for okhttp's Handshake: only the peer certificates that id 19 reads.
package okhttp3

import java.security.cert.Certificate

class Handshake(@JvmField val peerCertificates: List<Certificate>)
