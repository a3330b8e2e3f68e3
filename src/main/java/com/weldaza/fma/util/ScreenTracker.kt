/*
 * Remembers the last screen name passed in and logs it under the Screen tag.
 */
package com.weldaza.fma.util

import timber.log.Timber

object ScreenTracker {
    var currentScreen: String? = null
        private set

    fun trackScreen(screenName: String) {
        currentScreen = screenName
        Timber.tag("Screen").i(screenName)
    }
}
