/*
 * Carries a single CoroutineContext, fixed when the object is built.
 */
package Zb

import kotlin.coroutines.CoroutineContext

class F_2(@JvmField val coroutineContext: CoroutineContext)
