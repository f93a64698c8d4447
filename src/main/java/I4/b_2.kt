package I4

object b_2 {
    fun k(a: String, b: String): String = a + b
}
