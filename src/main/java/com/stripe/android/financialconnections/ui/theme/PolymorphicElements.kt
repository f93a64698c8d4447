package com.stripe.android.financialconnections.ui.theme

import N.SerialDescriptors
import kc.PolymorphicSerializer
import mc.SerialDescriptorImpl
import mc.SerialKind

/** Adds the elements of a polymorphic descriptor, by action [id] on [owner], like SwitchDispatcher. */
class PolymorphicElements(@JvmField val owner: Any?, @JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (id) {
        // the polymorphic descriptor's elements, for the base class of the serializer owner
        20 -> (p1 as SerialDescriptorImpl).elements.run {
            add("type" to SerialDescriptors.build("kotlin.String", SerialKind.STRING, arrayOf()))
            val base = (owner as PolymorphicSerializer).baseClass.simpleName
            val name = "kotlinx.serialization.Polymorphic<$base>"
            add("value" to SerialDescriptors.build(name, SerialKind.CONTEXTUAL, arrayOf()))
        }
        else -> throw IllegalArgumentException("no action $id")
    }
}
