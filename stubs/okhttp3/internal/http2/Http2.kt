// Stand-in for okhttp's HTTP/2 connection and writer, whose close(code, code, cause) okhttp keeps
// internal: a PING frame writer and a close that keeps its code and cause.
package okhttp3.internal.http2

import java.io.Closeable
import java.io.DataOutputStream
import java.io.IOException
import java.io.OutputStream

enum class ErrorCode { PROTOCOL_ERROR }

class Http2Writer(@JvmField val sink: OutputStream) : Closeable {
    /** Writes one PING frame (RFC 7540 6.7) and flushes. */
    fun ping(payload1: Int, payload2: Int, ack: Boolean) = DataOutputStream(sink).run {
        // header: length 8 (24 bits), type 6, flags, stream 0
        writeShort(0)
        writeByte(8)
        writeByte(6)
        writeByte(if (ack) 1 else 0)
        writeInt(0)
        writeInt(payload1)
        writeInt(payload2)
        flush()
    }

    override fun close() = sink.close()
}

class Http2Connection(@JvmField val writer: Http2Writer) {
    @JvmField var closeCode: ErrorCode? = null
    @JvmField var closeCause: IOException? = null

    /** Closes the connection with [connectionCode]; it holds no streams for [streamCode]. */
    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        closeCode = connectionCode
        closeCause = cause
        writer.close()
    }
}
