/*
 * Shows the terms of use as a full-screen Compose page on a dark scaffold. The top bar holds a
 * back icon and the title, and the body is the terms text in a scrolling column. Tapping either
 * the icon or the title pops the navigation back stack and returns to the previous destination.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.vellanix.app.R

@Composable
fun TermsOfUseScreen(navController: NavHostController) {
    // Remembered so the same source survives recomposition. It is shared by both clickables, each
    // with a null indication, so neither tap draws a press effect.
    val interactionSource = remember { MutableInteractionSource() }
    // The content is the terms text, scrolled under the top bar.
    Scaffold(
        containerColor = Color(0xFF071326),
        topBar = {
            Row(
                modifier = Modifier.background(Color(0xFF071326)).fillMaxWidth().statusBarsPadding()
                    .padding(start = 16.dp, top = 12.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 16 dp icon has 8 dp of end padding, which forms the gap before the title.
                Icon(painter = painterResource(id = R.drawable.ic_back), contentDescription = "Back",
                    modifier = Modifier.padding(end = 8.dp).size(16.dp).clickable(
                        indication = null, interactionSource = interactionSource) {
                        // If nothing can be popped, popBackStack returns false and this screen
                        // stays visible.
                        navController.popBackStack()
                    }, tint = Color(0xFF2694FF))
                // The title repeats the back action, which gives a larger tap target than the
                // small icon alone.
                Text(text = stringResource(R.string.terms_of_use), color = Color(0xFF2694FF), style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.clickable(interactionSource, null) { navController.popBackStack() })
            }
        }) { paddingValues ->
        Column(Modifier.padding(paddingValues).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The inner 16 dp padding is applied inside the scroll, so it moves with the text
            // instead of staying fixed around it.
            Text(text = stringResource(R.string.terms_of_use_text), color = Color.White, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
