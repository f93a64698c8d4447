package com.stripe.android.financialconnections.ui.theme

import N.o_2
import kc.e_2
import mc.c_2
import mc.h_2

/** Runs action [b] on owner [a], like SwitchDispatcher. */
class d_2(@JvmField val a: Any?, @JvmField val b: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (b) {
        // the polymorphic descriptor's elements, for the base class of the serializer a
        20 -> (p1 as h_2).c.run {
            add("type" to o_2.f("kotlin.String", c_2.STRING, arrayOf()))
            val base = (a as e_2).a.simpleName
            add("value" to o_2.f("kotlinx.serialization.Polymorphic<$base>", c_2.CONTEXTUAL, arrayOf()))
        }
        else -> throw IllegalArgumentException("no action $b")
    }
}
