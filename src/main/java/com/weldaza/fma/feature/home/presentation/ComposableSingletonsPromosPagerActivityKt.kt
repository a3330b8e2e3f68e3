/*
 * Stores the promo screen's composable lambdas as fields of one singleton object, so the same
 * instances can be handed to composables as slot content. The last lambda builds the whole screen
 * by passing the toolbar and pager lambdas to PromosPagerScaffold.
 */
package com.weldaza.fma.feature.home.presentation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.weldaza.fma.feature.home.presentation.composables.PromoItem
import com.weldaza.fma.feature.home.presentation.composables.PromoPager
import com.weldaza.fma.feature.home.presentation.composables.PromoPagerToolbar
import com.weldaza.fma.feature.home.presentation.composables.PromoState
import com.weldaza.fma.model.Promo

/**
 * Shared composable lambdas used by the promos pager screen.
 */
object ComposableSingletonsPromosPagerActivityKt {

    /**
     * Passes its three arguments unchanged to PromoItem: the promo list, the pager state and a
     * callback that takes a Boolean.
     */
    val promoItemsContent: @Composable (List<Promo>, PromoState, (Boolean) -> Unit) -> Unit =
        { promos: List<Promo>, promoState: PromoState, onPause: (Boolean) -> Unit ->
            PromoItem(
                promos,
                promoState,
                onPause,
            )
        }

    val placeholderContent: @Composable () -> Unit = {
    }

    val paddingContent: @Composable (PaddingValues) -> Unit = {
    }

    val toolbarContent: @Composable () -> Unit = { PromoPagerToolbar() }

    /**
     * Ignores the padding the scaffold passes in and draws PromoPager without it.
     */
    val pagerContent: @Composable (PaddingValues) -> Unit = {
        PromoPager()
    }

    /**
     * The toolbar and pager properties are read each time this lambda runs, not when the object is
     * created.
     */
    val previewContent: @Composable () -> Unit = { PromosPagerScaffold(toolbarContent, pagerContent) }
}
