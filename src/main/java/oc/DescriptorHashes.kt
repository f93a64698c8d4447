package oc

import mc.SerialDescriptor

object DescriptorHashes {
    /** The descriptor's hash code, so that equal descriptors hash alike (a list's is 31-multiplied). */
    fun hashCodeOf(descriptor: SerialDescriptor, typeParameters: Array<SerialDescriptor>): Int = listOf(
        descriptor.serialName,
        typeParameters.contentHashCode(),
        descriptor.elements.map { it.second.serialName },
        descriptor.elements.map { it.second.kind }
    ).hashCode()
}
