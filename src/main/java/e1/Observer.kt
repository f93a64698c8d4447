package e1

/** Vector: items [a], size [c]. */
class p_2(@JvmField val a: Array<Any?>, @JvmField val c: Int)

/**
 * Set of objects with one control byte per slot, slot i in word i / 8 at bits 8 * (i % 8): a full
 * slot's byte is its element's hash code and 0x7F, an empty one 0x80, the byte at index capacity the
 * sentinel 0xFF. Elements are in [b], slot i in b[i].
 */
class o_2 {
    @JvmField var a = LongArray(2)
    @JvmField var b = arrayOfNulls<Any?>(7)
    private var size = 0

    init {
        e()
    }

    fun add(element: Any?) {
        if ((0 until size).any { b[it] == element }) return
        if (size == b.size) {
            // full: grow to 2 * capacity + 1, keeping every element
            val old = b
            b = arrayOfNulls(2 * size + 1)
            a = LongArray((b.size + 15) / 8)
            e()
            old.forEach(::add)
        }
        put(size, element.hashCode() and 0x7F)
        b[size++] = element
    }

    /** Empties every slot and keeps the sentinel. */
    fun e() {
        b.fill(null)
        size = 0
        a.fill(-0x7f7f7f7f7f7f7f80L)
        put(b.size, 0xFF)
    }

    private fun put(slot: Int, byte: Int) {
        val shift = slot % 8 * 8
        a[slot / 8] = a[slot / 8] and (0xFFL shl shift).inv() or (byte.toLong() shl shift)
    }
}

/** Scope map: callback [a] for a changed object, [g] the changed objects not yet sent. */
class q_2(@JvmField val a: (Any?) -> Unit) {
    @JvmField val g = o_2()
}

/** Observer of the scope maps [f]: [d] queues changed objects, [g] is the lock, [c] set while sending. */
class r_2(@JvmField val f: p_2) {
    @JvmField val g = Any()
    @JvmField var c = false
    @JvmField val d = ArrayList<Any?>()

    /** Under the lock, moves every queued object into each scope map's set; whether it moved any. */
    fun c(): Boolean = synchronized(g) {
        for (changed in d) for (i in 0 until f.c) (f.a[i] as q_2).g.add(changed)
        d.isNotEmpty().also { d.clear() }
    }
}
