/*
 * Shared Compose pieces: two data holders for language and settings entries, a full-width primary
 * button, a bottom sheet composed only while a flag is true, and a round checkbox. The composables
 * keep no state of their own. Callers pass the visible and checked values and get changes back
 * through callbacks.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.vellanix.app.R

data class LanguageData(val name: String, val code: String, val flagRes: Int)

// onClick wins over route (SettingsSection); neither means the item's title decides.
class SettingsItem(
    val title: String,
    val icon: Int,
    val onClick: (() -> Unit)? = null,
    val route: String? = null,
    val isDisabled: Boolean = false,
)

/**
 * The default title is read from string resources during composition, so callers can omit it.
 */
@Composable
fun NextButton(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.next_button),
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().height(54.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2694FF), contentColor = Color.White),
    ) {
        Text(text = title, style = AppTypography.labelLarge)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(visible: Boolean, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // While visible is false the sheet is not composed at all. Its remembered state is dropped, so
    // each showing starts fully expanded and skips the half-open stop.
    if (visible) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color(0xFF071326),
        ) {
            content()
        }
    }
}

/**
 * size is in dp and the checkmark takes 60% of it, so a size of 24 gives a 14.4 dp mark.
 */
@Composable
fun CustomCheckCircle(
    checked: Boolean,
    size: Float,
    checkedColor: Color,
    uncheckedColor: Color,
    onCheckedChange: (Boolean) -> Unit,
    checkmarkColor: Color,
    borderColor: Color,
) {
    // Clipping comes before background so the fill is round. When checked, the border takes the
    // fill colour; unchecked, it uses borderColor. toggleable reports the inverted value and gives
    // the Box the Checkbox role.
    Box(
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .background(if (checked) checkedColor else uncheckedColor)
            .border(1.dp, if (checked) checkedColor else borderColor, CircleShape)
            .toggleable(value = checked, role = Role.Checkbox, onValueChange = onCheckedChange),
        contentAlignment = Alignment.Center,
    ) {
        if (checked) {
            // No content description is set, because the toggleable's checkbox semantics already
            // describe the state.
            Icon(Icons.Default.Check, contentDescription = null, tint = checkmarkColor, modifier = Modifier.size((size * 0.6f).dp))
        }
    }
}
