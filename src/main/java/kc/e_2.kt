package kc

import kotlin.reflect.KClass

/** Polymorphic serializer of base class [a]. */
class e_2(@JvmField val a: KClass<*>)
