package L3

/** End of central directory record: entry count [b], central directory offset [c], comment length [a]. */
class v_2(@JvmField val b: Long, @JvmField val c: Long, @JvmField val a: Int)
