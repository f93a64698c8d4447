/*
 * Single-value holders, each with a companion function that takes an instance and returns its
 * stored field; the factory instead builds a new view model from its value.
 */
package com.stripe.android.view

class BecsDebitWidget(@JvmField val b: Any?) {
    companion object {
        fun a(widget: BecsDebitWidget): Any? = widget.b
    }
}

class CardWidgetViewModel(@JvmField val a: Any?) {
    class Factory(@JvmField val a: Any?) {
        companion object {
            /** A new view model from the factory's value. */
            fun b(factory: Factory) = CardWidgetViewModel(factory.a)
        }
    }
}

class PaymentAuthWebViewClient(@JvmField val a: Any?)

/**
 * Holds no fields; its companion only reads a client's stored value.
 */
class PaymentAuthWebViewActivity {
    companion object {
        fun h(client: PaymentAuthWebViewClient): Any? = client.a
    }
}

class PaymentAuthWebViewActivityViewModel(@JvmField val b: Any?) {
    companion object {
        fun a(viewModel: PaymentAuthWebViewActivityViewModel): Any? = viewModel.b
    }
}
