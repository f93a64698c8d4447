// This build's copy of the standard library's kotlin.time.AbstractLongTimeSource, held because that
// class lacks the static accessor read(source) that SwitchDispatcher calls (-Xallow-kotlin-package).
package kotlin.time

abstract class AbstractLongTimeSource {
    protected abstract fun read(): Long

    companion object {
        fun read(source: AbstractLongTimeSource): Long = source.read()
    }
}
