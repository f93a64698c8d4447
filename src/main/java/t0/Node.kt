package t0

/** Configuration of four values. */
class t_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

class s_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

object u0_2 {
    /** Key under which a t_2 is provided. */
    @JvmField val a = Any()
}

/** Node with the values [y] provided to it by key. */
class E0_2(@JvmField val y: Map<Any, Any?>) {
    @JvmField var z: t_2? = null
    @JvmField var A: s_2? = null
}
