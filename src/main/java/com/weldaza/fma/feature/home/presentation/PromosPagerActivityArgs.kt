/*
 * Reads the promos pager's navigation arguments from a Bundle and returns the single required
 * promo group. fromBundle checks that the key exists, that the entity type can be carried in a
 * Bundle, and that the stored value is non-null, and it throws on any failure.
 */
package com.weldaza.fma.feature.home.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import java.io.Serializable

data class PromosPagerActivityArgs(
    val promoGroup: WapPromoGroupEntity
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PromosPagerActivityArgs {
            // Uses this class's loader so that the stored parcelable or serializable entity can be
            // unmarshalled.
            bundle.classLoader = PromosPagerActivityArgs::class.java.classLoader
            val promoGroup: WapPromoGroupEntity
            if (bundle.containsKey("promoGroup")) {
                // This reflection check runs on every call: an entity type that is neither
                // Parcelable nor Serializable could not have been stored, so it throws
                // UnsupportedOperationException.
                if (!Parcelable::class.java.isAssignableFrom(WapPromoGroupEntity::class.java) && !Serializable::class.java.isAssignableFrom(
                        WapPromoGroupEntity::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${WapPromoGroupEntity::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // Casting to a nullable type lets a stored null reach the elvis operator, which
                // turns it into IllegalArgumentException; a value of another type fails the cast
                // with ClassCastException instead.
                promoGroup = bundle.get("promoGroup") as WapPromoGroupEntity? ?: throw IllegalArgumentException(
                    "Argument \"promoGroup\" is marked as non-null but was passed a null value."
                )
            } else {
                // The argument has no default, so a missing key is an error rather than a
                // fallback.
                throw IllegalArgumentException(
                    "Required argument \"promoGroup\" is missing and does not have an android:defaultValue"
                )
            }

            return PromosPagerActivityArgs(promoGroup)
        }
    }
}
