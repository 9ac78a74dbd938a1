package unnamed

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// The one typography of the app; VellaNixTheme sets it.
val AppTypography = Typography()

// Dark scheme from the screens' own colours.
private val DarkColors = darkColorScheme(
    primary = Color(0xFF2694FF),
    onPrimary = Color.White,
    background = Color(0xFF071326),
    onBackground = Color.White,
    surface = Color(0xFF101C2F),
    onSurface = Color.White,
    error = Color(0xFFFF0532),
)

/**
 * Every wrapped screen gets the dark scheme. There is no light variant, whatever the system
 * setting.
 */
@Composable
fun VellaNixTheme(content: @Composable () -> Unit) {
    // The colour scheme and typography are fixed here, so callers can only supply content.
    MaterialTheme(colorScheme = DarkColors, typography = AppTypography, content = content)
}
