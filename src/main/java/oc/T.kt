package oc

import mc.g_2

object T {
    /** The descriptor's hash code, so that equal descriptors hash alike (a list's is 31-multiplied). */
    fun f(descriptor: g_2, typeParameters: Array<g_2>): Int = listOf(
        descriptor.a,
        typeParameters.contentHashCode(),
        descriptor.c.map { it.second.a },
        descriptor.c.map { it.second.b }
    ).hashCode()
}
