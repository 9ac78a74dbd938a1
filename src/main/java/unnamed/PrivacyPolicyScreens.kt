/*
 * Shows the privacy policy as white text in a scrolling column under a custom dark top bar inside
 * a Material3 Scaffold. The back icon and the title in the top bar both pop the navigation back
 * stack, so either returns to the previous destination. Both clickables share one interaction
 * source and draw no indication, so taps give no ripple. Of the two preview functions, one renders
 * the full screen with a navigation controller created just for the preview.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellanix.app.R

@Composable
fun PrivacyPolicyScreen(navController: NavHostController) {

    // Remembered so the same source survives recomposition. Because it is shared, a press on
    // either the icon or the title is reported through this one source.
    val interactionSource = remember { MutableInteractionSource() }

    // In the top bar, the background is applied before statusBarsPadding, so the dark color also
    // fills the status bar area while the icon and title sit below it.
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier
                    .background(Color(0xFF071326))
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ){
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = "Back",
                    modifier = Modifier.padding(end = 8.dp).size(16.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            navController.popBackStack()
                        },
                    tint = Color(0xFF2694FF)
                )
                // The title is clickable too, widening the tap target beyond the 16 dp icon.
                Text(
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        navController.popBackStack()
                    },
                    color = Color(0xFF2694FF),
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        },
        containerColor = Color(0xFF071326),
        contentWindowInsets = ScaffoldDefaults.contentWindowInsets
    ){ padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The Scaffold's inner padding comes before verticalScroll, so the text starts below
            // the top bar. The 16 dp padding after it scrolls with the content.
            Text(text = stringResource(R.string.privacy_policy_text), color = Color.White, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
@Preview
fun PrivacyPolicyScreenContentPreview() {
}

@Composable
@Preview
fun PrivacyPolicyScreenPreview() {
    PrivacyPolicyScreen(rememberNavController())
}
