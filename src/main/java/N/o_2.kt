package N

import mc.g_2
import mc.h_2

object o_2 {
    /** A descriptor, built by [builder]. */
    fun f(name: String, kind: String, typeParameters: Array<g_2>, builder: (h_2) -> Any? = {}): h_2 =
        h_2(name, kind, typeParameters).also { builder(it) }
}
