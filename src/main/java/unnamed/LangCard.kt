/*
 * Draws a tappable language-choice row: a card holding a flag image, the language name and a
 * trailing arrow icon, plus a preview sample. The caller supplies the name, the flag painter and
 * the click handler. The card holds no state of its own and only forwards taps to onClick.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.vellanix.app.R

/**
 * Modifiers passed by the caller are applied before the clip and click handling added inside.
 */
@Composable
fun LangCard(
    modifier: Modifier = Modifier,
    language: String,
    countryFlag: Painter,
    onClick: () -> Unit,
) {
    // clip comes before clickable, so the touch ripple is bounded by the same 24 dp rounded
    // corners as the card shape.
    Card(
        modifier = modifier.clip(RoundedCornerShape(24.dp)).clickable { onClick() },
        shape = RoundedCornerShape(24.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0xFF101C2F)
            )
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = countryFlag,
                contentDescription = "Country",
                modifier = Modifier.requiredSize(32.dp),
            )
            // weight(1f) gives the name all the width left after the 32 dp flag and the icon,
            // which pushes the arrow to the row's end.
            Text(
                style = MaterialTheme.typography.labelLarge,
                text = language,
                color = Color.White,
                modifier = Modifier.weight(1f).padding(start = 16.dp)
            )
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "Select",
                tint = Color(0xFF2694FF)
            )
        }
    }
}

/**
 * Renders the card 358 dp wide with a Turkish sample and an empty click handler.
 */
@Composable
@Preview(widthDp = 358)
private fun LangCardPreview() {
    LangCard(
        language = "Turkish",
        countryFlag = painterResource(R.drawable.flag_turkish),
        onClick = { }
    )
}
