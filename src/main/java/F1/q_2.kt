package F1

import t0.E0_2

object q_2 {
    /** The value provided to the node under key. */
    fun e(node: E0_2, key: Any): Any? = node.y[key]
}
