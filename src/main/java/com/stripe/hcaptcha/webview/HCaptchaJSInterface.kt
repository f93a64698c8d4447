/*
 * Stateless; its companion function d returns a config's stored value a.
 */
package com.stripe.hcaptcha.webview

import com.stripe.hcaptcha.config.HCaptchaConfig

class HCaptchaJSInterface {
    companion object {
        fun d(config: HCaptchaConfig): Any? = config.a
    }
}
