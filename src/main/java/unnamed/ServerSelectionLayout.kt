/*
 * Screen body kept as a class: the constructor takes state holders and services, and invoke reads
 * the current values of searchText, serverList and selectedServerId during composition. A card
 * click goes to onServerClicked, which logs analytics first and then asks the view model to select
 * the server. Leaving the screen depends on the view model's success callback. Ping labels come
 * from a PingDisplayForwarder that wraps the same view model.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.appsflyer.AppsFlyerLib
import com.vellanix.app.data.model.ServerInfo
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel

/**
 * Content of the server selection screen.
 *
 * Shows [searchText] in red when it is not empty, otherwise the server list. Selecting a server
 * logs an AppsFlyer event, passes the server to the [ServerSelectionViewModel] and pops the back
 * stack when the selection succeeds.
 */
class ServerSelectionLayout(
    private val modifier: Modifier,
    private val listState: LazyListState,
    private val viewModel: ServerSelectionViewModel,
    private val searchText: State<String>,
    private val serverList: State<List<ServerInfo>>,
    private val selectedServerId: State<Int?>,
    private val context: Context,
    private val navController: NavHostController
) {
    /**
     * Reading the State values here ties recomposition to changes in search text, list contents
     * and selection.
     */
    @Composable
    operator fun invoke() {
        // Content fills the available space with 16dp horizontal padding and stacks from the
        // top-left.
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Any non-empty text replaces the whole list, so the list shows only while searchText
            // is empty.
            if (searchText.value.isNotEmpty()) {
                Text(
                    text = searchText.value,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.Red
                )
            } else {
                // The card whose id matches selectedServerId is drawn as selected.
                ServerSelectionContent(
                    listState,
                    serverList.value,
                    selectedServerId.value,
                    { server ->
                        onServerClicked(context, viewModel, navController, server)
                    },
                    PingDisplayForwarder(viewModel)
                )
            }
        }
    }

    companion object {
        /**
         * A false result leaves the back stack alone, so the user stays on this screen after a
         * failed selection.
         */
        private fun popBackIfSuccess(navController: NavHostController, success: Boolean) {
            if (success) {
                navController.popBackStack()
            }
        }
        /**
         * Takes all its dependencies as parameters, so this companion helper holds no state of its
         * own.
         */
        private fun onServerClicked(
            context: Context,
            viewModel: ServerSelectionViewModel,
            navController: NavHostController,
            server: ServerInfo
        ) {
            // The event is logged before selection starts, so it is recorded even when selection
            // fails; the map holds the ServerInfo object itself plus its premium flag.
            AppsFlyerLib.getInstance().logEvent(
                context,
                "server_selection",
                mapOf(
                    "when_server" to server,
                    "is_premium" to server.premium
                )
            )
            // Navigation happens only when the view model calls this callback with true, not when
            // selectServer returns.
            viewModel.selectServer(
                server
            ) { success ->
                popBackIfSuccess(navController, success)
            }
        }
    }
}
