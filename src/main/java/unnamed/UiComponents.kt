/*
 * Reusable Compose building blocks for a screen: a back row, a tappable icon and tappable text in
 * the accent blue 0xFF2694FF, a rounded card row leading somewhere, and a white title. BackRow
 * builds on ClickableIcon and ClickableText. The caller passes one MutableInteractionSource into
 * both, and it receives the press and hover events of the icon and the label alike. Apart from the
 * themed typography, all colors and sizes are fixed in the code.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.vellanix.app.R

/**
 * The arrow icon and the "back" label both invoke onBackClick, so tapping either one navigates
 * back.
 */
@Composable
fun BackRow(
    interactionSource: MutableInteractionSource,
    onBackClick: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        ClickableIcon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = "Back",
            tint = Color(0xFF2694FF),
            onClick = onBackClick,
            interactionSource = interactionSource,
        )
        // Keeps an 8dp gap between the arrow and the label.
        Spacer(modifier = Modifier.width(8.dp))
        ClickableText(
            text = stringResource(R.string.back),
            onClick = onBackClick,
            interactionSource = interactionSource,
        )
    }
}

/**
 * Renders a 16dp tinted icon that runs onClick when tapped.
 */
@Composable
fun ClickableIcon(
    painter: Painter,
    contentDescription: String,
    tint: Color,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier =
            modifier
                .size(16.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick,
                ),
        tint = tint,
    )
}

/**
 * Renders text in the accent blue and bodyLarge style, which runs onClick on tap and shows no
 * press indication.
 */
@Composable
fun ClickableText(
    text: String,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier =
            modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
        color = Color(0xFF2694FF),
        style = MaterialTheme.typography.bodyLarge,
    )
}

/**
 * A full-width card whose whole surface is tappable and uses the default click indication, unlike
 * the BackRow pieces.
 */
@Composable
fun SupportItem(
    title: String,
    modifier: Modifier = Modifier,
    onSupportCardClick: () -> Unit,
) {
    val shape = RoundedCornerShape(24.dp)
    // Uses white at 4% alpha, so the card is only a faint tint over whatever lies behind it.
    val cardContainerColor = Color.White.copy(alpha = 0.04f)
    val cardColors = CardDefaults.cardColors(containerColor = cardContainerColor)
    Card(
        modifier =
            modifier
                .fillMaxWidth()
                .clickable(onClick = onSupportCardClick),
        shape = shape,
        colors = cardColors,
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                color = Color.White,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )
            Icon(
                painter = painterResource(R.drawable.ic_forward),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = Color(0xFF2694FF),
            )
        }
    }
}

/**
 * Renders text in white with the theme's titleLarge style and applies the caller's modifier
 * unchanged.
 */
@Composable
fun TitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color.White,
        style = MaterialTheme.typography.titleLarge,
    )
}
