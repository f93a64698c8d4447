package e1

/** Vector: items [content], [size] of them in use. */
class MutableVector(@JvmField val content: Array<Any?>, @JvmField val size: Int)

/**
 * Set of objects with one control byte per slot, slot i in word i / 8 at bits 8 * (i % 8): a full
 * slot's byte is its element's hash code and 0x7F, an empty one 0x80, the byte at index capacity the
 * sentinel 0xFF. Elements are in [elements], slot i in elements[i].
 */
class ScatterSet {
    @JvmField var metadata = LongArray(2)
    @JvmField var elements = arrayOfNulls<Any?>(7)
    private var size = 0

    init {
        clear()
    }

    fun add(element: Any?) {
        if ((0 until size).any { elements[it] == element }) return
        if (size == elements.size) {
            // full: grow to 2 * capacity + 1, keeping every element
            val old = elements
            elements = arrayOfNulls(2 * size + 1)
            metadata = LongArray((elements.size + 15) / 8)
            clear()
            old.forEach(::append)
        }
        append(element)
    }

    /** Places an element known to be absent in the next slot. */
    private fun append(element: Any?) {
        put(size, element.hashCode() and 0x7F)
        elements[size++] = element
    }

    /** Empties every slot and keeps the sentinel. */
    fun clear() {
        elements.fill(null)
        size = 0
        metadata.fill(-0x7f7f7f7f7f7f7f80L)
        put(elements.size, 0xFF)
    }

    private fun put(slot: Int, byte: Int) {
        val shift = slot % 8 * 8
        metadata[slot / 8] = metadata[slot / 8] and (0xFFL shl shift).inv() or (byte.toLong() shl shift)
    }
}

/** Scope map: callback [onChanged] for a changed object, [changed] the changed objects not yet sent. */
class ScopeMap(@JvmField val onChanged: (Any?) -> Unit) {
    @JvmField val changed = ScatterSet()
}

/** Observer of the [scopeMaps]: [pending] queues changed objects, [sending] is set while sending. */
class StateObserver(@JvmField val scopeMaps: MutableVector) {
    @JvmField val lock = Any()
    @JvmField var sending = false
    @JvmField val pending = ArrayList<Any?>()

    /** Under the lock, moves every pending object into each scope map's set; whether it moved any. */
    fun drainPending(): Boolean = synchronized(lock) {
        for (changed in pending) {
            for (i in 0 until scopeMaps.size) (scopeMaps.content[i] as ScopeMap).changed.add(changed)
        }
        pending.isNotEmpty().also { pending.clear() }
    }
}
