/*
 * The top bar for the promo pager. Its title is the first promo group's name from
 * LocalPromoGroups, or empty when there is none. The close icon finishes the hosting activity; if
 * the context is not an Activity, the icon does nothing.
 */
package com.weldaza.fma.feature.home.presentation.composables

import android.app.Activity
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun PromoPagerToolbar() {
    val activity = LocalContext.current as? Activity
    TopAppBar(
        title = { Text(LocalPromoGroups.current.firstOrNull()?.name.orEmpty()) },
        navigationIcon = {
            IconButton(onClick = { activity?.finish() }, content = ComposableSingletonsPromoPagerToolbarKt.closeIconLambda)
        },
    )
}
