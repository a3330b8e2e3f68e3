package com.weldaza.fma.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import com.weldaza.fma.feature.home.presentation.PromosPagerActivity
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import moretab.MoreTabItem
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start: boots the app against the API stand-in, takes the gym's first promo group from the More tab,
 * opens the promo pager for it and prints what the screen shows (and writes target/promo-pager.png).
 * Not part of the test suite: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun showPromoPager() {
        val app = RuntimeEnvironment.getApplication() as StandInApplication
        val group = runBlocking { app.getMoreTabItems().single() }.filterIsInstance<MoreTabItem.PromoGroup>().first().promoGroup
        val activity = Robolectric.buildActivity(PromosPagerActivity::class.java, PromosPagerActivity.intent(app, group)).setup().get()
        compose.waitForIdle()
        println(compose.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        runCatching {
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            val png = File("target/promo-pager.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to $png")
        }.onFailure { println("No screenshot here: $it") }
    }
}
