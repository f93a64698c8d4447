/*
 * A class with no members, and a holder of one value n_2.
 */
package v0

class Y_2

class K0_2(@JvmField val n_2: Any?)
