/*
 * Draws a tappable card for the current server: a round flag image, a dimmed caption from string
 * resources above the server name, and a trailing blue arrow. Both the card body and the arrow
 * call the same onClick, so either one opens server selection. Without a name or icon, the
 * defaults show the "Select Server" label and a placeholder image.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.vellanix.app.R

/**
 * Card showing the chosen server's flag, a caption and its title. Tapping anywhere on it calls
 * onClick.
 */
@Composable
fun ServerLocation(
    modifier: Modifier = Modifier,
    name: String = "Select Server",
    icon: String = "",
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recomposition and is handed to the card's
    // clickable.
    val interactionSource = remember { MutableInteractionSource() }

    // Padding comes before clip and clickable, so the 24dp side margins are neither rounded nor
    // tappable. Passing indication as null gives taps on the card no ripple. The second cardColors
    // argument is the content color, white at half alpha.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(24.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onClick() },
        colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f), Color.White.copy(alpha = 0.5f))
    ) {
        // Padding is 16dp on the start, top and bottom but 12dp on the end. SpaceBetween pushes
        // the image and text group to the start and the arrow to the end.
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp, 16.dp, 12.dp, 16.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.Start), verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty icon falls back to a 32px placeholder image, so the icon slot is
                // never blank.
                AsyncImage(
                    model = icon.ifEmpty { "https://via.placeholder.com/32" },
                    contentDescription = "",
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The caption is drawn at half alpha so the server name below stands out.
                    Text(
                        text = stringResource(R.string.server_label),
                        color = Color.White.copy(0.5f),
                        style = MaterialTheme.typography.labelSmall
                    )

                    Text(
                        text = name,
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }

            // The arrow has its own clickable with the default indication, so unlike the card body
            // it shows a ripple when tapped.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "Change Server",
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClick() },
                tint = Color(0xFF2694FF)
            )
        }
    }
}
