/*
 * Holds one value b, which the companion function a returns unchanged.
 */
package com.stripe.attestation

class IntegrityStandardRequestManager(@JvmField val b: Any?) {
    companion object {
        fun a(manager: IntegrityStandardRequestManager): Any? = manager.b
    }
}
