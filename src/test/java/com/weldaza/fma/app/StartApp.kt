package com.weldaza.fma.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import coil.imageLoader
import com.weldaza.fma.feature.home.presentation.PromosPagerActivity
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import moretab.MoreTabItem
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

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
        // single() needs the flow to finish with exactly one list; first() throws if there is no
        // promo group.
        val group = runBlocking { app.getMoreTabItems().single() }.filterIsInstance<MoreTabItem.PromoGroup>().first().promoGroup
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(PromosPagerActivity::class.java, PromosPagerActivity.intent(app, group)).setup().get()
        compose.waitForIdle()
        // Unlimited depth, so the whole semantics tree is printed.
        println(compose.onRoot().printToString(maxDepth = Int.MAX_VALUE))
        // Screenshot failures are printed, not thrown, so the run still passes with the tree
        // alone.
        runCatching {
            val screen = activity.window.decorView
            // Sized to the decor view, so the PNG shows the whole window as laid out.
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val draw = { screen.draw(Canvas(bitmap)) }
            // Coil asks for the image only once it has been drawn at a size, and cross-fades it in from its first
            // draw after loading: draw, run with the looper's clock moving until it is loaded, then until it has faded in.
            val step = { millis: Long ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
                compose.waitForIdle()
                draw()
            }
            draw()
            // Bounded by the wall clock, since the looper's clock only moves inside step.
            val deadline = System.currentTimeMillis() + 10_000
            // An entry in Coil's memory cache means the image has loaded.
            while (app.imageLoader.memoryCache.size == 0 && System.currentTimeMillis() < deadline) step(10)
            // 20 steps of 50 ms give the cross-fade 1 s of looper time.
            repeat(20) { step(50) }
            val png = File("target/promo-pager.png")
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen written to $png")
        }.onFailure { println("No screenshot here: $it") }
    }
}
