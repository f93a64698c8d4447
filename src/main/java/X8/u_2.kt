/*
 * Holds one value, b, set at construction and never reassigned.
 */
package X8

class u_2(@JvmField val b: Any?)
