package mc

import kotlin.reflect.KClass

/** Serial descriptor: its name, kind and elements by name. */
interface SerialDescriptor {
    val serialName: String
    val kind: String
    val elements: List<Pair<String, SerialDescriptor>>
}

/** Descriptor being built, with its [typeParameters]. */
class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: String,
    @JvmField val typeParameters: Array<SerialDescriptor>
) : SerialDescriptor {
    override val elements = mutableListOf<Pair<String, SerialDescriptor>>()
}

/** Descriptor [original] bound to the class [context]. */
class ContextDescriptor(@JvmField val original: SerialDescriptor, @JvmField val context: KClass<*>) :
    SerialDescriptor by original {
    override val serialName = "${original.serialName}<${context.simpleName}>"
}

/** Kinds. */
object SerialKind {
    const val OPEN = "OPEN"
    const val STRING = "STRING"
    const val CONTEXTUAL = "CONTEXTUAL"
}
