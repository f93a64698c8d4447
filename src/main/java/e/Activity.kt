package e

class s_2

/** Bound to the owner [a]. */
class q_2(@JvmField val a: s_2)
