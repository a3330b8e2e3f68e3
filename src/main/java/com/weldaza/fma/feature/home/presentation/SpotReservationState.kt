/*
 * Models whether a spot is reserved for a visit and supplies the label and icon URL to show for
 * it. Unreserved returns null for both. Reserved builds a localized label from its spot number and
 * adds the group name when one is present.
 */
package com.weldaza.fma.feature.home.presentation

import android.content.Context
import com.weldaza.mefirstfitness.R

sealed class SpotReservationState {
    abstract fun getLabel(context: Context): String?
    abstract fun getSpotIconUrl(): String?

    object Unreserved : SpotReservationState() {
        override fun getLabel(context: Context): String? = null

        override fun getSpotIconUrl(): String? = null
    }

    data class Reserved(
        val spotNumber: String,
        val groupName: String?,
        val iconUrl: String?,
        val isConfirmed: Boolean,
    ) : SpotReservationState() {
        override fun getLabel(context: Context): String {
            // A null groupName selects the shorter string resource, which takes only the spot
            // number.
            return if (groupName != null) {
                context.getString(R.string.label_spot_number_group_name, spotNumber, groupName)
            } else {
                context.getString(R.string.label_spot_number, spotNumber)
            }
        }

        override fun getSpotIconUrl(): String? = iconUrl
    }
}
