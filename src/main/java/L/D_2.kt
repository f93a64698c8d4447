/*
 * Keeps the last state passed to j in field a.
 */
package L

class D_2 {
    @JvmField var a = 0

    fun j(state: Int) {
        a = state
    }
}
