/*
 * Holds one value a, which the companion function b returns unchanged.
 */
package com.stripe.hcaptcha

class HCaptcha(@JvmField val a: Any?) {
    companion object {
        fun b(hCaptcha: HCaptcha): Any? = hCaptcha.a
    }
}
