/*
 * Wraps a Result that i returns as is, never unwrapping it.
 */
package bc

class i_2(@JvmField val a: Result<Any?>) {
    fun i(): Result<Any?> = a
}
