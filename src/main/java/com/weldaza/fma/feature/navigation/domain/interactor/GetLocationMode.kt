/*
 * Emits the stored location mode as a flow: the current value at once, then a fresh read whenever
 * the location_mode preference changes. The listener is unregistered when collection stops.
 */
package com.weldaza.fma.feature.navigation.domain.interactor

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

enum class LocationMode {
    HOME_LOCATION,
    ALL_LOCATIONS;

    /** The access key opens the home location's doors only. */
    fun hidesAccessKey() = this == ALL_LOCATIONS
}

/** The location mode the user picked, emitted again whenever it changes. */
class GetLocationMode(private val preferences: SharedPreferences) {
    operator fun invoke(): Flow<LocationMode> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == KEY) trySend(read())
        }
        send(read())
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /**
     * An unset preference reads as HOME_LOCATION; a stored name that matches no mode makes valueOf
     * throw.
     */
    private fun read() = LocationMode.valueOf(preferences.getString(KEY, null) ?: LocationMode.HOME_LOCATION.name)

    companion object {
        const val KEY = "location_mode"
    }
}
