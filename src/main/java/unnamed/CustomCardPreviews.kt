/*
 * CustomCard draws a full-width row with rounded corners, split into three slots: a leading
 * element, a middle element that takes the leftover width, and a trailing column. It sits over
 * either a brush or a solid background. The trailing column can show a small status label, picked
 * by an exact match on the indicator color. The preview fills the slots with a check circle, a
 * flag with two lines of text, and a signal icon with latency text.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vellanix.app.R

/**
 * Any click on the card calls onClick. The slot lambdas are called inside Rows, so any Row-scoped
 * modifiers they use apply to the Row they are placed in.
 */
@Composable
fun CustomCard(
    modifier: Modifier = Modifier,
    frontElement: @Composable () -> Unit,
    midElement: @Composable () -> Unit,
    endElement: @Composable () -> Unit,
    backgroundColor: Color = Color.Transparent,
    brush: Brush? = null,
    onClick: () -> Unit = {},
    showLabel: Boolean = true,
    color: Color? = null,
) {
    // The label text follows the indicator color
    val label = when (color) {
        // Color equality compares the full ARGB value, so only these three exact colors map to a
        // label. For example, Color(0xFF34C759) gives status_green. A null color, or any other
        // value such as a slightly different alpha, falls through to the literal "Unknown".
        Color(0xFFFF0532) -> stringResource(R.string.status_red)
        Color(0xFFFFA62A) -> stringResource(R.string.status_orange)
        Color(0xFF34C759) -> stringResource(R.string.status_green)
        else -> "Unknown"
    }
    // A non-null brush takes precedence and backgroundColor is then ignored. The clip comes before
    // background so the fill is painted only inside the 24dp rounded shape.
    Box(
        modifier = if (brush != null) {
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(brush)
        } else {
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(backgroundColor)
        },
    ) {
        // The container is transparent so the outer Box's background shows through. The card is
        // clipped to the same 24dp radius so the click ripple does not spill past the rounded
        // corners.
        Card(
            modifier = Modifier
                .clip(RoundedCornerShape(24.dp))
                .clickable { onClick() },
            colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        ) {
            // The 16dp padding insets all content from the card edge. The same 16dp also separates
            // the three slots.
            Row(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    16.dp,
                    Alignment.Start,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                frontElement()
                // Weight 1f makes this Row take whatever width is left after the front and end
                // slots are measured. That pushes the end column against the right edge.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(
                        12.dp,
                        Alignment.Start,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    midElement()
                }
                // End alignment lines up the optional label with the right edge of the end slot's
                // content.
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(
                            12.dp,
                            Alignment.End,
                        ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        endElement()
                    }
                    if (showLabel) {
                        // The label is 10sp at 50% white, so it stays secondary to the end slot
                        // above it.
                        Text(
                            text = label,
                            color = Color.White.copy(alpha = .5f),
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp),
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
private fun Server1Preview(
    modifier: Modifier = Modifier,
) {
    // Remember keeps the checked flag across recompositions of the preview, starting as checked.
    val isChecked = remember { mutableStateOf(true) }
    // No brush is given, so the 4% white backgroundColor is used. No color is passed, so with
    // showLabel defaulting to true the label resolves to "Unknown".
    CustomCard(
        backgroundColor = Color.White.copy(alpha = .04f),
        frontElement = {
            CustomCheckCircle(
                checked = isChecked.value,
                size = 24f,
                checkedColor = Color(0xFF2694FF),
                uncheckedColor = Color.Transparent,
                onCheckedChange = {},
                checkmarkColor = Color.White,
                borderColor = Color.Transparent,
            )
        },
        midElement = {
            Image(
                painter = painterResource(R.drawable.flag_singapore),
                contentDescription = "singapore",
                modifier = modifier.requiredSize(32.dp),
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    2.dp,
                    Alignment.Top,
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // The Row wraps the title alone, with 8dp spacing ready for items placed beside
                // it.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(
                        8.dp,
                        Alignment.Start,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Singapore",
                        color = Color.White,
                        style = MaterialTheme.typography.labelLarge,
                    )
                }
                // The second line repeats the name in 50% white as a subtitle under the title.
                Text(
                    text = "Singapore",
                    color = Color.White.copy(alpha = .5f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
        endElement = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                    Alignment.Start,
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // requiredSize forces 16dp even if the parent offers different constraints. It
                // builds on the preview's modifier parameter, which defaults to an empty Modifier.
                Image(
                    painter = painterResource(R.drawable.ic_signal_bars),
                    contentDescription = "bars",
                    modifier = modifier.requiredSize(16.dp),
                )
                // The Row aligns its children to the top. wrapContentHeight then centers the text
                // vertically within whatever height it is given next to the icon.
                Text(
                    modifier = modifier.wrapContentHeight(Alignment.CenterVertically),
                    text = "15 ms",
                    color = Color.White.copy(alpha = .5f),
                    textAlign = TextAlign.End,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        },
    )
}
