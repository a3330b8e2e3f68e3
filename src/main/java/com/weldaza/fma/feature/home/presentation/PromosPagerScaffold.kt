/*
 * Wraps a Material Scaffold in MdcTheme, so Compose takes its colors and type from the app's
 * Material Components theme. Both slots fall back to prebuilt placeholders when the caller passes
 * none.
 */
package com.weldaza.fma.feature.home.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.google.android.material.composethemeadapter.MdcTheme

@Composable
fun PromosPagerScaffold(
    topBar: @Composable () -> Unit = ComposableSingletonsPromosPagerActivityKt.placeholderContent,
    content: @Composable (PaddingValues) -> Unit = ComposableSingletonsPromosPagerActivityKt.paddingContent,
) {
    MdcTheme {
        Scaffold(topBar = topBar, content = content)
    }
}
