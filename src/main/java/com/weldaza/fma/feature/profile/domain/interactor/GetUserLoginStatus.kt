package com.weldaza.fma.feature.profile.domain.interactor

import android.content.SharedPreferences
import com.weldaza.fma.feature.profile.domain.LoginStatus

/** Signing in writes the identity user id preference; signing out removes it. */
class GetUserLoginStatus(private val preferences: SharedPreferences) {
    /**
     * Only whether the key holds a value counts, not what the value is.
     */
    suspend operator fun invoke(): LoginStatus =
        if (preferences.getString(KEY, null) == null) LoginStatus.UNAUTHENTICATED else LoginStatus.AUTHENTICATED

    companion object {
        const val KEY = "identity_user_id"
    }
}
