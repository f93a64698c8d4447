/*
 * Builds a Bundle sized to the pair count and puts each value by its type; null becomes a null
 * String, and values of any other type are not put.
 */
package u5

import android.os.Bundle

object Bundles {
    /** A bundle holding each pair under its key. */
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle(pairs.size).apply {
        for ((key, value) in pairs) when (value) {
            null, is String -> putString(key, value as String?)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
        }
    }
}
