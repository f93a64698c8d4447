package com.stripe.android.uicore.utils

import cc.j0_2

object StateFlowsComposeKt {
    /** The holder's current value. */
    fun a(flow: j0_2): Any? = flow.value
}
