package mc

import kotlin.reflect.KClass

/** Serial descriptor: serial name [a], kind [b], elements [c] by name. */
interface g_2 {
    val a: String
    val b: String
    val c: List<Pair<String, g_2>>
}

/** Descriptor being built, with type parameters [k]. */
class h_2(override val a: String, override val b: String, @JvmField val k: Array<g_2>) : g_2 {
    override val c = mutableListOf<Pair<String, g_2>>()
}

/** Descriptor [d] bound to the class [e]. */
class b_2(@JvmField val d: g_2, @JvmField val e: KClass<*>) : g_2 by d {
    override val a = "${d.a}<${e.simpleName}>"
}

/** Kinds. */
object c_2 {
    const val d = "OPEN"
    const val STRING = "STRING"
    const val CONTEXTUAL = "CONTEXTUAL"
}
