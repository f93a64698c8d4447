package zc

/** Thread [e], started by the last id when [n]. */
class m(@JvmField val n: Boolean, @JvmField val e: Thread?)
