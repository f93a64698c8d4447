package G1

/** Holder of one value, read by id 0. */
class g1_2(@JvmField val a: Any?)
