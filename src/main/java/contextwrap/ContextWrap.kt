/*
 * Wraps a context in a plain ContextWrapper that delegates everything to it.
 */
package contextwrap

import android.content.Context
import android.content.ContextWrapper

fun Context.wrapBaseContext(): Context = ContextWrapper(this)
