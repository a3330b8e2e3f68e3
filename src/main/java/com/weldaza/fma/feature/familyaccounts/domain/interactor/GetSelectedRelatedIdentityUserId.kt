package com.weldaza.fma.feature.familyaccounts.domain.interactor

import android.content.SharedPreferences
import com.weldaza.fma.feature.authentication.domain.IdentityUserId

/** The family member the signed-in user acts for, if one is selected. */
class GetSelectedRelatedIdentityUserId(private val preferences: SharedPreferences) {
    /**
     * Null when no family member is selected, so the signed-in user acts for themselves.
     */
    suspend operator fun invoke(): IdentityUserId? =
        preferences.getString(KEY, null)?.let(::IdentityUserId)

    companion object {
        const val KEY = "selected_related_identity_user_id"
    }
}
