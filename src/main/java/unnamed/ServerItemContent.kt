/*
 * Builds one lazy-list item per index: it looks up the server at that index, gets its ping label
 * and color from pingDisplay, and draws a ServerCardItem with the shared click handler.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.vellanix.app.data.model.ServerInfo

class ServerItemContent(
    private val servers: List<ServerInfo>,
    private val pingDisplay: (Int?) -> Pair<String, Color>,
    private val selectedId: Int?,
    private val onClick: (ServerInfo) -> Unit
){
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val server = servers[index]
        // The pair is split so the card receives the ping text and its color as separate
        // arguments.
        val (pingText, pingColor) = pingDisplay(server.ping)
        // The card is marked selected only when its id equals the currently selected id.
        val isSelected = selectedId == server.id
        ServerCardItem(
            server,
            isSelected,
            onClick,
            pingText,
            pingColor
        )
    }
}
