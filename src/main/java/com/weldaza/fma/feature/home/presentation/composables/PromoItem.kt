/*
 * Shows one promo at a time as a tappable image over a loading placeholder, with an optional title
 * band. The image comes from the promo at state.currentIndex() and is loaded through the
 * composition's Coil image loader with a crossfade. Touches on the image go to a small gesture
 * machine. A press held for 200 ms pauses through onPause(true), and its release resumes with
 * onPause(false). A shorter press moves state forward or back, depending on which half of the
 * measured width it lands in. The preview wraps a one-promo list in MdcTheme.
 */
package com.weldaza.fma.feature.home.presentation.composables

import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import com.weldaza.fma.model.Promo
import com.weldaza.mefirstfitness.R
import com.google.android.material.composethemeadapter.MdcTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PromoItem(promos: List<Promo> = emptyList(),
              state: PromoState = PromoState(),
              onPause: (Boolean) -> Unit = {}) {
    // With an empty list nothing is drawn. Otherwise currentIndex() must lie within
    // promos.indices, or the lookup here and the one for the title throws.
    if (promos.isNotEmpty()) {
        val scope = rememberCoroutineScope()
        val url = promos[state.currentIndex()].url
        // The loader is read from LocalImageLoader, so whichever loader an ancestor provides is
        // the one used.
        val imageLoader = LocalImageLoader.current
        val painter =
            rememberImagePainter(request = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(), imageLoader = imageLoader)

        // This is the placeholder box's width in pixels, updated on each layout. It stays 0 until
        // the first layout, so an earlier tap always counts as forward, because x >= 0.
        var width by remember { mutableStateOf(0) }
        // Set only by the timer launched on ACTION_DOWN. It tells ACTION_UP whether the touch was
        // a hold or a tap, and it is remembered so it survives recomposition between the two
        // events.
        var longPress by remember { mutableStateOf(false) }
        // Keeps the pending 200 ms timer so that up or cancel can stop it before it fires.
        var longPressJob: Job? by remember {
            mutableStateOf(null)
        }

        Box {
            // Drawn first, so it sits beneath the image, and its spinner shows until the painter
            // has something to draw. It also supplies the width used to split taps.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.681f)
                    .onGloballyPositioned { coords ->
                        width = coords.size.width
                    }
                    .align(Alignment.Center)
                    .background(colorResource(id = R.color.promoTitleBackground))
            ) {
                CircularProgressIndicator(
                    Modifier.align(Alignment.Center),
                    colorResource(id = R.color.promoTitleTextColor)
                )
            }
            Image(
                painter = painter,
                alignment = Alignment.Center,
                contentDescription = stringResource(id = R.string.promo),
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.68f)
                    // Holding pauses; a tap on the right half goes forward, on the left half back.
                    .pointerInteropFilter { motionEvent ->
                        return@pointerInteropFilter when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Returning true from ACTION_DOWN claims the gesture, so the later
                                // up and cancel events reach this filter.
                                longPressJob = scope.launch {
                                    delay(200)
                                    longPress = true
                                    onPause(true)
                                }
                                true
                            }
                            MotionEvent.ACTION_UP -> {
                                // Take a press released after 150 ms: the timer is cancelled
                                // before it fires, so the press is a tap. With a width of 1080, x
                                // = 600 is at least 540 and calls next, while x = 300 calls
                                // previous.
                                if (!longPress) {
                                    longPressJob?.cancel()
                                    if (motionEvent.x >= width / 2) {
                                        scope.launch {
                                            state.next()
                                        }
                                    } else {
                                        scope.launch {
                                            state.previous()
                                        }
                                    }
                                } else {
                                    // Releasing after a hold only resumes and clears the flag, so
                                    // the next touch starts fresh and nothing moves.
                                    onPause(false)
                                    longPress = false
                                }
                                true
                            }
                            // A cancelled touch, such as one a parent takes over, neither pauses
                            // later nor stays paused, and moves nothing.
                            MotionEvent.ACTION_CANCEL -> {
                                longPressJob?.cancel()
                                if (longPress) onPause(false)
                                longPress = false
                                true
                            }
                            else -> false
                        }
                    },
            )
            // The title uses the same index as the image and is anchored over the image's bottom
            // edge.
            if (state.isTitleVisible()) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(R.color.promoTitleBackground))
                    .align(Alignment.BottomCenter)) {
                    Text(
                        text = promos[state.currentIndex()].title,
                        modifier = Modifier
                            .padding(16.dp),
                        color = colorResource(R.color.promoTitleTextColor))
                }
            }
        }
    }
}

@Preview
@Composable
fun PromoItemPreview(promos: List<Promo> = listOf(
    Promo("Stuff", "", "", "https://stuff.io", 0)),
state: PromoState = PromoState(),
onPause: (Boolean) -> Unit = {}) {
    // MdcTheme builds the Material theme from the app's theme, so the colors resolve in the
    // preview as they do in the app.
    MdcTheme {
        PromoItem(promos, state, onPause)
    }
}
