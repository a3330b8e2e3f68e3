/*
 * Holds composable lambdas for the promo pager: an info icon, a "see more" text, a renderer for
 * promo items, and a preview that feeds a placeholder promo group through PromoPager. As object
 * fields, each lambda is created once with the object and then reused.
 */
package com.weldaza.fma.feature.home.presentation.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.feature.home.presentation.viewmodel.PromoGroupState
import com.weldaza.fma.model.Promo
import com.weldaza.mefirstfitness.R

/**
 * Composable lambdas shared by the promo pager, including its preview.
 */
object ComposableSingletonsPromoPagerKt {

    /**
     * The tint comes from MaterialTheme.colors.onPrimary, so it follows the active theme.
     */
    val infoIconLambda = @Composable {
        Icon(
            imageVector = Icons.Outlined.Info,
            contentDescription = stringResource(id = R.string.promo_info),
            tint = MaterialTheme.colors.onPrimary
        )
    }

    val seeMoreLambda: @Composable RowScope.() -> Unit = {
        Text(
           text = stringResource(id = R.string.see_more)
        )
    }

    /**
     * Passes its three arguments unchanged to PromoItemPreview; previewLambda supplies this lambda
     * as PromoPager's promoItems.
     */
    val promoItemsLambda: @Composable (List<Promo>, PromoState, (Boolean) -> Unit) -> Unit =
        @Composable { promos: List<Promo>, promoState: PromoState, onPause: (Boolean) -> Unit ->
            PromoItemPreview(promos, promoState, onPause)
        }

    val previewLambda: @Composable () -> Unit = @Composable {
        // Placeholder data only: one promo in one group, so the preview renders a pager with a
        // single item.
        val placeHolderPromo = Promo("Stuff", "", "", "https://stuff.io", 0)
        val promoGroup = PromoGroupState(0, "", listOf(placeHolderPromo))
        PromoPager(
            promoGroup = listOf(promoGroup),
            promoItems = promoItemsLambda
        )
    }

}
