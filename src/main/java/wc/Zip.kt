package wc

import B9.a_2
import java.io.IOException
import java.nio.file.Path
import vc.b_2
import vc.n_2

/** Zip entry: its path [a] and its local header's offset [h]. */
class k_2(@JvmField val a: Path, @JvmField val h: Long)

/** Runs action [a] on its argument, like SwitchDispatcher. */
class h_2(@JvmField val a: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (a) {
        // keeps every entry but classes
        0 -> !(p1 as k_2).a.toString().endsWith(".class", ignoreCase = true)
        else -> throw IllegalArgumentException("no action $a")
    }
}

object m {
    /** Reads one central directory record. */
    fun c(reader: b_2): k_2 {
        val signature = reader.X()
        if (signature != 0x02014b50) throw IOException("bad zip: expected " + b(0x02014b50) + " but was " + b(signature))
        // versions, flags, method, time, date, crc and sizes
        reader.skip(24)
        val nameLength = reader.F().toInt() and 0xffff
        val extraLength = reader.F().toInt() and 0xffff
        val commentLength = reader.F().toInt() and 0xffff
        // disk number and attributes
        reader.skip(8)
        val offset = reader.X().toLong() and 0xffffffffL
        val name = reader.g(nameLength.toLong())
        reader.skip(extraLength.toLong() + commentLength)
        return k_2(a_2.j("/$name"), offset)
    }

    fun a(entries: List<k_2>): Map<Path, k_2> = entries.associateBy { it.a }

    fun b(int: Int): String = "0x" + Integer.toHexString(int)
}

/** Roots of class loader [c] on file system [d]. */
class i_2(@JvmField val c: ClassLoader, @JvmField val d: n_2) {
    companion object {
        @JvmField val f: Path = a_2.j("/")
    }
}
