package cc

/** State holder: its current value. */
class j0_2(@JvmField var value: Any?)
