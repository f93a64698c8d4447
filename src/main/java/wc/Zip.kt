package wc

import java.io.IOException
import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath

/** Zip entry: its path and its local header's offset. */
class ZipEntry(@JvmField val canonicalPath: Path, @JvmField val offset: Long)

/** Filter of zip entries, chosen by [id]. */
class ZipEntryFilter(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        // keeps every entry but classes
        0 -> !(p1 as ZipEntry).canonicalPath.toString().endsWith(".class", ignoreCase = true)
        else -> throw IllegalArgumentException("no action $id")
    }
}

object ZipFiles {
    /** Reads one central directory record. */
    fun readEntry(reader: BufferedSource): ZipEntry {
        val signature = reader.readIntLe()
        if (signature != 0x02014b50) {
            throw IOException("bad zip: expected " + hex(0x02014b50) + " but was " + hex(signature))
        }
        // versions, flags, method, time, date, crc and sizes
        reader.skip(24)
        val nameLength = reader.readShortLe().toInt() and 0xffff
        val extraLength = reader.readShortLe().toInt() and 0xffff
        val commentLength = reader.readShortLe().toInt() and 0xffff
        // disk number and attributes
        reader.skip(8)
        val offset = reader.readIntLe().toLong() and 0xffffffffL
        val name = reader.readUtf8(nameLength.toLong())
        reader.skip(extraLength.toLong() + commentLength)
        return ZipEntry("/$name".toPath(), offset)
    }

    fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> = entries.associateBy { it.canonicalPath }

    fun hex(int: Int): String = "0x" + Integer.toHexString(int)
}

/** Roots of [classLoader]'s resources on [systemFileSystem]. */
class ResourceFileSystem(@JvmField val classLoader: ClassLoader, @JvmField val systemFileSystem: FileSystem) {
    companion object {
        @JvmField val ROOT: Path = "/".toPath()
    }
}
