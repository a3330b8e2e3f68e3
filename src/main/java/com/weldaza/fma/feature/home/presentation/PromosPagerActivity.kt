/*
 * Reads the promo group from its extras and wraps it as the single entry of LocalPromoGroups. It
 * then hosts PromosPagerScaffold with prebuilt toolbar and pager content, and the composables
 * underneath read the group from that local. The activity is opened through intent(), which stores
 * the group under the key "promoGroup".
 */
package com.weldaza.fma.feature.home.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.Composable
import com.weldaza.fma.core.domain.WapPromoGroupEntity
import com.weldaza.fma.feature.common.activity.BmaAppCompatActivity
import com.weldaza.fma.feature.home.presentation.composables.LocalPromoGroups
import com.weldaza.fma.feature.home.presentation.viewmodel.PromoGroupState

/** Shows one promo group's promos, one at a time, full screen. */
class PromosPagerActivity : BmaAppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the intent has no extras, an empty Bundle is passed, so the args parser never
        // receives null.
        val group = PromosPagerActivityArgs.fromBundle(intent.extras ?: Bundle()).promoGroup
        setContent {
            CompositionLocalProvider(LocalPromoGroups provides listOf(PromoGroupState(group.id, group.name, group.promos))) {
                PromosPagerScaffold(
                    ComposableSingletonsPromosPagerActivityKt.toolbarContent,
                    ComposableSingletonsPromosPagerActivityKt.pagerContent,
                )
            }
        }
    }

    companion object {
        /**
         * The group travels as a Serializable extra; its key has to match the one the args parser
         * reads.
         */
        fun intent(context: Context, promoGroup: WapPromoGroupEntity) =
            Intent(context, PromosPagerActivity::class.java).putExtra("promoGroup", promoGroup)
    }
}

@Preview
@Composable
fun PromosPagerPreview() = ComposableSingletonsPromosPagerActivityKt.previewContent()
