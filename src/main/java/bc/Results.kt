package bc

class i_2(@JvmField val a: Result<Any?>) {
    fun i(): Result<Any?> = a
}

object l_2 {
    /** The result's value, or its exception thrown. */
    fun a(result: Result<Any?>): Any? = result.getOrThrow()
}
