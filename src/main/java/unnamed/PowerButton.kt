/*
 * Draws a 152 dp Lottie power button whose animation follows a VpnState, inside a clickable
 * container. Each state change picks a composition that either loops or plays once, and a one-shot
 * also records its looping follow-up in compositionSpec. A timer effect keyed on the shown
 * composition waits one duration, then raises isLoadingStateAnimation. A third effect reacts to
 * that flag by swapping in the follow-up. The state effect clears the flag each time, so the next
 * timer's true counts as a change.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.vellanix.app.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

@Composable
fun PowerButton(
    vpnState: VpnState
) {
    val idleAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.idle))
    val loadingAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.start))
    val playAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.restart))
    val stopAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.stop))
    val pauseAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.idle2))
    val errorAnimRes by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.error))
    // composition is what gets drawn. compositionSpec is never loaded; it only tags which looping
    // composition follows the current one-shot, and null means none follows.
    var composition by remember { mutableStateOf<LottieComposition?>(null) }
    var compositionSpec by remember { mutableStateOf<LottieCompositionSpec?>(null) }
    var isAnimationRunning by remember { mutableStateOf(false) }
    var isLoadingStateAnimation by remember { mutableStateOf(false) }

    // A one-shot plays once, while anything else loops. With restartOnPlay, each new composition
    // starts from zero.
    val iterations = if (isAnimationRunning) 1 else LottieConstants.IterateForever
    val progress by animateLottieCompositionAsState(
        composition,
        iterations = iterations,
        restartOnPlay = true
    )

    // Keyed on the idle, loading and pause compositions too, so the state runs again once the one
    // it shows has loaded, since it is null on the first pass.
    LaunchedEffect(idleAnimRes, loadingAnimRes, pauseAnimRes, vpnState) {
        when (vpnState) {
            VpnState.STARTING -> {
                composition = loadingAnimRes
                compositionSpec = LottieCompositionSpec.RawRes(R.raw.restart)
                isAnimationRunning = true
            }

            VpnState.STARTED -> {
                // The stop one-shot plays only when arriving from the loading or play animation.
                // For example, STARTING plays loading once and then loops play; STARTED then plays
                // stop once before pause loops. Arriving from anything else, pause loops at once.
                if (composition == loadingAnimRes || composition == playAnimRes) {
                    composition = stopAnimRes
                    compositionSpec = LottieCompositionSpec.RawRes(R.raw.idle2)
                    isAnimationRunning = true
                } else {
                    composition = pauseAnimRes
                    isAnimationRunning = false
                }
            }

            VpnState.STOPPING -> {
                composition = errorAnimRes
                compositionSpec = LottieCompositionSpec.RawRes(R.raw.idle)
                isAnimationRunning = true
            }

            VpnState.STOPPED -> {
                composition = idleAnimRes
                compositionSpec = null
                isAnimationRunning = false
            }

            // ERROR keeps whatever composition is shown and lets it loop, recording only the idle
            // follow-up.
            VpnState.ERROR -> {
                compositionSpec = LottieCompositionSpec.RawRes(R.raw.idle)
                isAnimationRunning = false
            }
        }
        // Resetting the flag here lets the timer's later true relaunch the effect below, which
        // runs only when its key changes.
        isLoadingStateAnimation = false
    }

    // Waits until the one-shot transition animation has played once, then flags it as finished
    LaunchedEffect(key1 = composition) {

        // Looping compositions need no timer. If composition changes before the delay ends, this
        // effect is cancelled, so a stale timer never raises the flag.
        if (!isAnimationRunning || composition == null) return@LaunchedEffect


        // Lottie gives the duration in milliseconds as a Float, so 1500.0 becomes a 1500 ms delay.
        val durationVal = snapshotFlow { composition?.duration }.filterNotNull().first()

        val durationMs = durationVal.toLong()
        delay(durationMs)
        isLoadingStateAnimation = true
    }

    LaunchedEffect(isLoadingStateAnimation) {
        // The new composition and the cleared isAnimationRunning are set together. The timer
        // effect, relaunched by the composition change, therefore sees false and returns.
        if (isLoadingStateAnimation && compositionSpec != null) {
            composition = when (compositionSpec) {
                LottieCompositionSpec.RawRes(R.raw.restart) -> playAnimRes
                LottieCompositionSpec.RawRes(R.raw.idle2) -> pauseAnimRes
                LottieCompositionSpec.RawRes(R.raw.idle) -> idleAnimRes
                else -> composition
            }
            compositionSpec = null
            isAnimationRunning = false
        }
    }
    Box(
        modifier = Modifier
            .size(152.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Nothing is drawn until the first composition has loaded.
        if (composition != null) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Composable
fun PowerButtonContainer(
    modifier: Modifier = Modifier,
    vpnState: VpnState,
    onPowerButtonClick: (String) -> Unit,
) {
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onPowerButtonClick("altRules") }
            ),
        contentAlignment = Alignment.Center
    ) {
        PowerButton(vpnState = vpnState)
    }
}
