package B8

import android.app.Activity
import android.content.Context

/** Context [a_4] and, when attached, activity [b]. */
class J_2(@JvmField val a_4: Context, @JvmField var b: Activity?)
