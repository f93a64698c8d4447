package kc

import kotlin.reflect.KClass

/** Polymorphic serializer of [baseClass]. */
class PolymorphicSerializer(@JvmField val baseClass: KClass<*>)
