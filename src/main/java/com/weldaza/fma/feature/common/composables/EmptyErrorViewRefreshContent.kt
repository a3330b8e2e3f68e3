/*
 * Refresh content for an empty or error view: an outlined refresh icon, then the localized refresh
 * label in subtitle2 style, placed in the caller's row.
 */
package com.weldaza.fma.feature.common.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.mefirstfitness.R

@Composable
internal fun RowScope.EmptyErrorViewRefreshContent() {
    // A null content description marks the icon as decorative, so accessibility relies on the
    // label beside it.
    Icon(Icons.Outlined.Refresh, null)
    Text(
        text = stringResource(R.string.refresh),
        style = MaterialTheme.typography.subtitle2
    )
}
