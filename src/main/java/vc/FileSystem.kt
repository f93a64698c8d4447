package vc

import java.io.BufferedInputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Path
import wc.k_2

/** The system file system. */
object n_2 {
    /** Opens the file read-only. */
    fun a(path: Path) = p_2(FileChannel.open(path))
}

/** Read-only file handle. */
class p_2(private val channel: FileChannel) : Closeable {
    fun size(): Long = channel.size()

    /** The file's bytes from offset on; closing the stream leaves the handle open. */
    fun a(offset: Long): InputStream = object : InputStream() {
        var position = offset

        override fun read(b: ByteArray, off: Int, len: Int): Int =
            channel.read(ByteBuffer.wrap(b, off, len), position).also { if (it > 0) position += it }

        override fun read(): Int = ByteArray(1).let { if (read(it, 0, 1) < 1) -1 else it[0].toInt() and 0xFF }
    }

    override fun close() = channel.close()
}

/** Buffered little-endian reader. */
class b_2(input: InputStream) : Closeable {
    private val input = DataInputStream(BufferedInputStream(input))

    fun X(): Int = Integer.reverseBytes(input.readInt())

    fun F(): Short = java.lang.Short.reverseBytes(input.readShort())

    fun c(): Long = java.lang.Long.reverseBytes(input.readLong())

    fun skip(n: Long) = input.skipNBytes(n)

    /** n bytes as UTF-8 text. */
    fun g(n: Long) = String(ByteArray(n.toInt()).also(input::readFully))

    override fun close() = input.close()

    companion object {
        fun c(input: InputStream) = b_2(input)
    }
}

/** Zip file system of archive [a], its entries [c] by path. */
class I_2(@JvmField val a: Path, @JvmField val b: n_2, @JvmField val c: Map<Path, k_2>)
