package d1

import android.os.Bundle

/** Holds the value [d] that id 9 hands to the receiver [a]. */
class a_2(@JvmField val a: b_2) {
    @JvmField var d: Any? = null
}

/** Receiver of a_2's value. */
fun interface b_2 {
    fun a(owner: a_2, value: Any)
}

/** Saves the state that [b] writes. */
class h_2(@JvmField val b: c_2)

/** Writes the owner's state into the bundle. */
fun interface c_2 {
    fun b(state: Bundle)
}
