package activitytracking

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity the user sees now, if any; held weakly so that it never outlives its screen. */
object CurrentActivity {
    private var current = WeakReference<Activity>(null)

    /**
     * Passing null clears it; a collected activity also reads back as null.
     */
    fun set(activity: Activity?) {
        current = WeakReference(activity)
    }

    fun get(): Activity? = current.get()
}
