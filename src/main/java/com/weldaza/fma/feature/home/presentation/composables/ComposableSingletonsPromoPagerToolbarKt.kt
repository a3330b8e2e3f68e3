/*
 * Holds the close icon for the promo pager toolbar as a composable lambda, created once with its
 * object and reused. Its content description and tint come from resources and the current
 * MaterialTheme.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.mefirstfitness.R

/**
 * Composable lambdas shared by the promo pager toolbar.
 */
object ComposableSingletonsPromoPagerToolbarKt {

    /**
     * Uses the same onPrimary tint as the pager's info icon.
     */
    val closeIconLambda = @Composable {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(id = R.string.close),
            tint = MaterialTheme.colors.onPrimary
        )
    }

}
