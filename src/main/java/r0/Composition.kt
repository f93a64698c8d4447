package r0

import cc.j0_2
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

object q0_2 {
    /** The context's ContinuationInterceptor, or null. */
    fun g(context: CoroutineContext): ContinuationInterceptor? = context[ContinuationInterceptor]
}

class f0(@JvmField val l: j0_2)

/** [g] is read from the state [f]. */
class g0(@JvmField val f: f0?) {
    @JvmField var g = 0L
}
