/*
 * Holds a single value a, fixed at construction, with no behavior.
 */
package com.stripe.hcaptcha.config

class HCaptchaConfig(@JvmField val a: Any?)
