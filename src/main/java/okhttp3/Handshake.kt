package okhttp3

import java.security.cert.Certificate

class Handshake(@JvmField val peerCertificates: List<Certificate>)
