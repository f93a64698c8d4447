package B8

import android.app.Activity
import android.content.Context

/** The [context] and, when attached, its [activity]. */
class J_2(@JvmField val context: Context, @JvmField var activity: Activity?)
