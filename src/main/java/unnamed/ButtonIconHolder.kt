/*
 * Supplies a row-scoped composable that draws the menu drawable as an Image, for callers that take
 * RowScope content, such as button bodies.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.vellanix.app.R

internal object ButtonIconHolder {
    val content: @Composable (RowScope.() -> Unit) = {
        Image(
            painter = painterResource(R.drawable.ic_menu),
            contentDescription = "Design"
        )
    }
}
