/*
 * Creates a SerialDescriptorImpl from name, kind and type parameters, then runs builder on it
 * before returning it.
 */
package N

import mc.SerialDescriptor
import mc.SerialDescriptorImpl

object SerialDescriptors {
    /** A descriptor, built by [builder]. */
    fun build(
        name: String,
        kind: String,
        typeParameters: Array<SerialDescriptor>,
        builder: (SerialDescriptorImpl) -> Any? = {}
    ): SerialDescriptorImpl = SerialDescriptorImpl(name, kind, typeParameters).also { builder(it) }
}
