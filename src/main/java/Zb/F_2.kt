package Zb

import kotlin.coroutines.CoroutineContext

class F_2(@JvmField val context: CoroutineContext) {
    fun getCoroutineContext(): CoroutineContext = context
}
