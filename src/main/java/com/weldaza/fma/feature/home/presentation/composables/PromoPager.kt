/*
 * Shows the first promo group's promos, with an action bar beneath them. promoItems draws the
 * pages from a shared PromoState and reports holds through a callback. A LaunchedEffect keyed on
 * the current index and the hold flag waits PROMO_DURATION_MILLIS and then advances, so each
 * change of page or hold restarts the wait. The last page stays shown because PromoState.next
 * stops there. The bar's info button toggles the title, and when the current promo has a link, a
 * second button opens it with ACTION_VIEW.
 */
package com.weldaza.fma.feature.home.presentation.composables

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.weldaza.fma.feature.home.presentation.ComposableSingletonsPromosPagerActivityKt
import com.weldaza.fma.feature.home.presentation.viewmodel.PromoGroupState
import com.weldaza.fma.model.Promo
import kotlinx.coroutines.delay

/** The promo groups the pager screen was opened with. */
val LocalPromoGroups = staticCompositionLocalOf { emptyList<PromoGroupState>() }

/** How long a promo shows before the next one, unless it is held. */
const val PROMO_DURATION_MILLIS = 5_000L

@Composable
fun PromoPager(
    promoGroup: List<PromoGroupState> = LocalPromoGroups.current,
    promoItems: @Composable (List<Promo>, PromoState, (Boolean) -> Unit) -> Unit =
        ComposableSingletonsPromosPagerActivityKt.promoItemsContent,
) {
    // Only the first group is shown; with no group, or an empty one, the list is empty and no bar
    // is drawn.
    val promos = promoGroup.firstOrNull()?.promos.orEmpty()
    // The state is rebuilt, back at the first promo, whenever the promo list changes, since its
    // count is fixed at construction.
    val state = remember(promos) { PromoState(promos.size) }
    // promoItems sets this through the callback; while it is true, no advance is scheduled.
    var paused by remember { mutableStateOf(false) }
    // Releasing a hold restarts the wait in full rather than resuming it. For example, a hold made
    // 3 s into a page is followed by another full 5 s once released.
    LaunchedEffect(state.currentIndex(), paused) {
        if (!paused) {
            delay(PROMO_DURATION_MILLIS)
            state.next()
        }
    }
    Column {
        promoItems(promos, state) { paused = it }
        if (promos.isNotEmpty()) {
            val context = LocalContext.current
            // The index is in range here because PromoState keeps it within 0..count-1 and the
            // list is non-empty.
            val link = promos[state.currentIndex()].linkUrl
            Row(Modifier.fillMaxWidth().background(MaterialTheme.colors.primary)) {
                IconButton(onClick = state::toggleTitle, content = ComposableSingletonsPromoPagerKt.infoIconLambda)
                // Blank links, including empty ones, hide the see-more button.
                if (link.isNotBlank()) {
                    TextButton(
                        onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.onPrimary),
                        content = ComposableSingletonsPromoPagerKt.seeMoreLambda,
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PromoPagerPreview() = ComposableSingletonsPromoPagerKt.previewLambda()
