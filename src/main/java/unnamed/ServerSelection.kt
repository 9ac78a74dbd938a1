/*
 * Builds the server picker screen in Compose. ServerSelectionScreen collects the view model's
 * state flows and passes them to a collapsing top bar and a swipe-to-refresh list, and both share
 * one LazyListState. The list sorts servers with premium ones first and draws each with
 * ServerCardItem, whose signal icon is colored through getPingDisplay. The top bar turns the
 * list's scroll position, clamped to 0..100 by computeScrollOffset, into an animated height, title
 * size and translations. Picking a premium server with no known subscription period opens the
 * subscription route; any other pick goes to the view model and pops back.
 */
package unnamed

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.vellanix.app.R
import com.vellanix.app.data.model.Country
import com.vellanix.app.data.model.ServerInfo
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel

/**
 * Draws one server row inside CustomCard. The check circle and the whole card both call
 * onSelectServer with this server, while the caller owns the selection and passes it in as
 * selected.
 */
@Composable
fun ServerCardItem(
    server: ServerInfo,
    selected: Boolean,
    onSelectServer: (ServerInfo) -> Unit,
    pingText: String,
    pingColor: Color,
    modifier: Modifier = Modifier,
) {
    // Reading selected through rememberUpdatedState lets the frontElement lambda see the newest
    // value, not one captured in an earlier composition.
    val currentSelected by rememberUpdatedState(selected)
    // Extract server details
    val name = server.location.name
    // The icon value goes to Coil's AsyncImage as its model, so it is loaded asynchronously and
    // not as a resource id.
    val iconUrl = server.icon
    val context = LocalContext.current
    // Tag color: premium servers follow the ping color, free servers are red
    val tagColor =
        if (server.premium) if (pingColor == Color(0xFFFF0532)) Color(0xFFFFA62A) else pingColor else Color(0xFFFF0532)
    // Background tint
    val bgColor = Color.White.copy(alpha = 0.04f)
    // The caller's modifier is not applied to the card; it is chained onto the server icon and
    // both Images inside it.
    CustomCard(
        frontElement = {
            CustomCheckCircle(
                checked = currentSelected,
                size = 24f,
                checkedColor = Color(0xFF2694FF),
                uncheckedColor = Color.Transparent,
                onCheckedChange = { onSelectServer(server) },
                checkmarkColor = Color.White,
                borderColor = Color(0xFF888D97)
            )
        },
        midElement = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The label and its color both switch on server.premium, with blue for premium and
                // half-transparent white for free.
                Text(
                    text = if (server.premium) stringResource(R.string.premium) else stringResource(R.string.free),
                    color = if (server.premium) Color(0xFF2694FF) else Color.White.copy(alpha = 0.5f)
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Server row (icon + name + address)
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 32 dp icon is cropped to fill a circle, so non-square images lose their
                    // edges instead of being letterboxed.
                    AsyncImage(
                        model = iconUrl,
                        contentDescription = "Server icon",
                        modifier = modifier
                            .size(32.dp)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Column(
                        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(
                                8.dp, Alignment.Start
                            ), verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = name,
                                style = MaterialTheme.typography.labelLarge
                                ,
                                color = Color.White
                            )
                            // The star sits next to the name only for premium servers, in the same
                            // 8 dp spaced row.
                            if (server.premium) {
                                Image(
                                    modifier = modifier.requiredSize(18.dp),
                                    painter = rememberAsyncImagePainter(model = R.drawable.ic_star),
                                    contentDescription = "star",
                                )
                            }
                        }

                        //IPText
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The IP string is shown as given, with no formatting.
                            Text(
                                color = Color.White.copy(0.5f),
                                text = server.ip,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }

            }
        },
        endElement = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                Column {
                    // The signal bars take tagColor. A premium server at 250 ms gets red from
                    // getPingDisplay, which is swapped for orange 0xFFFFA62A. A premium server at
                    // 50 ms stays green. A free server is red at any ping.
                    Image(
                        modifier = modifier.requiredSize(16.dp),
                        painter = rememberAsyncImagePainter(model = R.drawable.ic_signal_bars),
                        contentDescription = "bars",
                        colorFilter = ColorFilter.tint(tagColor)
                    )
                }
            }
        },
        backgroundColor = bgColor,
        onClick = { onSelectServer(server) },
        color = tagColor
    )
}

@Composable
@Preview
fun ServerCardItemPreview() {
    // Shows one selected card from a fixed ServerInfo with a white pingColor, so the card has no
    // live data behind it.
    ServerCardItem(
        server = ServerInfo(
            1, "132.123.123.", "exit", "Server 1",
            "icon", "hostname", "USA",
            0.0, 0.0, true, Country("US", "New York"),
            1, false, 1, 100, arrayOf(), arrayOf()
        ),
        selected = true, onSelectServer = {}, pingText = "100 ms", pingColor = Color.White
    )
}
/**
 * Lays out the scrollable server list. It uses the listState that the screen also hands to the top
 * bar, so scrolling here drives the header collapse.
 */
@Composable
fun ServerSelectionContent(
    listState: LazyListState,
    servers: List<ServerInfo>,
    selectedServerId: Int?,
    onSelectServer: (ServerInfo) -> Unit,
    getPingDisplay: (Int?) -> Pair<String, Color>,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        state = listState,
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {
        // Sorting descending on a Boolean puts premium (true) servers before free ones. Kotlin's
        // sort is stable, so each group keeps the order it had in servers.
        val sortedServers = servers.sortedByDescending { it.premium }

        // No item key is given, so cards are identified by position. A card is selected only when
        // its id equals selectedServerId, so a null id selects none.
        items(sortedServers) { server ->
            val (pingText, pingColor) = getPingDisplay(server.ping)
            // Each card gets the pair that getPingDisplay derives from server.ping. Inside the
            // card, the color decides the tag and signal tint.
            ServerCardItem(
                server = server,
                selected = server.id == selectedServerId,
                onSelectServer = onSelectServer,
                pingText = pingText,
                pingColor = pingColor
            )
        }
    }
}

@Composable
@Preview
fun ServerSelectionContentPreview() {
    // Renders nothing, so this preview is blank.
}

@Composable
fun ServerSelectionScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: ServerSelectionViewModel
) {
    // One list state is created here and shared by the top bar and the list, so the header reacts
    // to the same scroll the list performs.
    val listState = rememberLazyListState()

    // Each collectAsState turns a view model flow into Compose state, so an emission recomposes
    // only the readers of that value.
    val servers by viewModel.servers.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val selectedServer by viewModel.selectedServer.collectAsState()
    val selectedServerId by viewModel.selectedServerId.collectAsState()
    // The current query is passed to the search bar as its initial text. Edits flow back through
    // onSearchQueryChanged.
    val searchQuery by viewModel.searchQuery.collectAsState()
    // The back icon and the back text receive the same interaction source, so both report their
    // interactions to one place.
    val interactionSource = remember { MutableInteractionSource() }
    // Collect navigation
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) starts this collector once per time the screen enters composition.
        // collect suspends until the screen leaves, and every route the view model emits is
        // navigated to in order.
        viewModel.navigationEvents.collect { route ->
            navController.navigate(route)
        }
    }
    val globalBack= Color(0xFF071326)
    Scaffold(
        containerColor = globalBack
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

                    // Stacks the back row and the collapsing top bar above the list, so the list
                    // gets whatever height the header leaves.
                    Column {
                        // === Back Button Row ===
                        Row(
                            modifier = Modifier
                                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon and the label both pop the back stack, so either one leaves
                            // the screen the same way.
                            ClickableIcon(
                                contentDescription = "Back", painter = painterResource(
                                    id = R.drawable.ic_back
                                ),
                                onClick = { navController.popBackStack() },
                                tint =Color(0xFF2694FF),
                                interactionSource = interactionSource
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            ClickableText(
                                text = stringResource(R.string.back),
                                onClick = { navController.popBackStack() },
                                interactionSource = interactionSource
                            )

                        }

                        // === Top Bar with My Servers + Search ===
                        ServerSelectionTopBar(
                            state = listState,
                            onSearchQueryChanged = viewModel::onSearchQueryChanged,
                            initialSearchQuery = searchQuery,
                            onSubScreen = { navController.navigate("SubscriptionScreen/false") }
                        )
                    }

                    // === Main Content with Swipe Refresh ===
                    val context = LocalContext.current
                    // The refresh indicator follows isRefreshing from the view model, and a pull
                    // gesture only asks the view model to refresh.
                    SwipeRefresh(
                        state = rememberSwipeRefreshState(isRefreshing),
                        onRefresh = { viewModel.refresh() },
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Selection has two paths. A premium server with
                        // SubscriptionPeriod.UNKNOWN opens the subscription route and leaves the
                        // selection unchanged. Everything else is stored and then the screen
                        // closes. AppPreferences is built from the context on each tap.
                        ServerSelectionContent(
                            listState = listState,
                            servers = servers,
                            selectedServerId = selectedServerId,
                            onSelectServer = { server ->
                                if (server.premium && SubscriptionPeriod.UNKNOWN ==
                                    AppPreferences(
                                        context
                                    ).subscriptionPeriod
                                ) {
                                    navController.navigate("SubscriptionScreen/false")
                                } else {
                                    // The server is handed to the view model before popBackStack,
                                    // so the choice is recorded before this screen leaves.
                                    viewModel.selectServer(server)
                                    navController.popBackStack()
                                }
                            },
                            getPingDisplay = ::getPingDisplay,
                            modifier = modifier
                        )
                    }
                }

    }
}

/**
 * Collapsing header holding the title, the settings banner and the search bar. Every animated
 * value comes from one clamped scroll offset of the list's state.
 */
@Composable
fun ServerSelectionTopBar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    onSearchQueryChanged: (String) -> Unit,
    initialSearchQuery: String,
    onSubScreen: () -> Unit
) {
    val density = LocalDensity.current
    val titleStyle = TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
    // Measures the localized title at its collapsed 20 sp, the size it has once centered. This
    // width only serves to center the title horizontally.
    val titleWidthPx = rememberTextMeasurer().measure(stringResource(R.string.servers), titleStyle).size.width
    // --- states ---
    var containerWidthPx by remember { mutableStateOf(0f) }
    // derivedStateOf only reports a new value when the clamped result changes. Once the list is
    // scrolled past 100 px, further scrolling does not recompose the header.
    val scrollOffset  by remember { derivedStateOf { computeScrollOffset(state, 100) } }

    val prefs = AppPreferences(LocalContext.current)
    // The expanded height depends on the stored subscription period: YEARLY gives 150 dp, MONTHLY
    // or WEEKLY give 310 dp, and any other value, UNKNOWN included, gives 250 dp.
    val expandedHeight = when {
        prefs.subscriptionPeriod == SubscriptionPeriod.YEARLY -> 150.dp
        prefs.subscriptionPeriod == SubscriptionPeriod.MONTHLY ||
                prefs.subscriptionPeriod == SubscriptionPeriod.WEEKLY  -> 310.dp
        else -> 250.dp
    }
    // --- row height ---
    val rowHeight by animateDpAsState(
        targetValue   = remember(scrollOffset) { expandedHeight - (60.dp * (scrollOffset.toFloat() / 100)) }
    )

    // --- animated text size ---
    val textSize by animateFloatAsState(
        targetValue   = remember(scrollOffset) { 32f - (scrollOffset.toFloat() / 100) * 12f }
    )

    // --- animated Y translation ---
    val animatedTranslationY by animateFloatAsState(
        targetValue   = remember(scrollOffset) { 70f - (scrollOffset.toFloat() / 100) * 110f }
    )

    // --- title center target ---
    val animatedTranslationX by animateFloatAsState(
        targetValue = remember(scrollOffset) {
            (containerWidthPx / 2f - titleWidthPx / 2f) * (scrollOffset.toFloat() / 100)
        }
    )
        // onSizeChanged follows the horizontal padding, so containerWidthPx is the width inside
        // the 16 dp insets. It stays 0 until the first layout.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .onSizeChanged { containerWidthPx = it.width.toFloat() },
            contentAlignment = Alignment.BottomCenter
        ) {

            // The header height shrinks by up to 60 dp. With 250 dp expanded, an offset of 50
            // targets 250 − 30 = 220 dp, and an offset of 100 targets 190 dp.
            Column(
                modifier = Modifier.height(rowHeight),
                verticalArrangement = Arrangement.Top
            ) {
                // At offset 0 the title sits at 70 px down, 32 sp and no X shift. At offset 100 it
                // is at −40 px, 20 sp and shifted by (container − title) / 2. For example, a 1000
                // px container and a 200 px title give 400 px, which centers it. The title width
                // is measured at 20 sp, so the centering is exact only when fully collapsed.
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .graphicsLayer {
                            translationX = animatedTranslationX
                            translationY = animatedTranslationY
                        }
                ) {
                    key("serversText") {
                        // The title's padding is part of its layout. The graphicsLayer translation
                        // above moves only the drawing and does not change these measured
                        // positions.
                        Text(
                            text = stringResource(R.string.servers),
                            style = TextStyle(
                                fontSize = textSize.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            color = Color.White,
                            modifier = Modifier.padding(
                                top = 8.dp,
                                bottom = 24.dp
                            )
                        )
                    }
                }
                // The banner and the search box reuse animatedTranslationY, so they slide by the
                // same number of pixels as the title.
                SettingsBanner(
                    Modifier.graphicsLayer { translationY = animatedTranslationY },
                    { onSubScreen() }
                )
                Spacer(modifier = Modifier.height(20.dp))
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .fillMaxWidth()
                        .graphicsLayer { translationY = animatedTranslationY }
                ) {
                    // The search bar starts from the view model's query and reports each text
                    // change back through onSearchQueryChanged.
                    SearchBar(
                        hint = stringResource(R.string.search_hint),
                        modifier = Modifier.fillMaxWidth(),
                        onTextChange = onSearchQueryChanged,
                        initialText = initialSearchQuery
                    )
                }

            }
        }

}

@Composable
@Preview
fun ServerSelectionTopBarPreview() {
    // Uses a fresh list state, so the scroll offset is 0 and the header appears fully expanded at
    // the height the stored subscription period selects.
    ServerSelectionTopBar(
        state = rememberLazyListState(),
        onSearchQueryChanged = {},
        initialSearchQuery = "",
        onSubScreen = {}
    )
}
/**
 * Estimates scroll distance as the index times the viewport height plus the pixel offset, then
 * clamps it. Index 0 with offset 40 gives 40, while index 1 with an 800 px viewport gives 800,
 * clamped to 100.
 */
fun computeScrollOffset(listState: LazyListState, maxValue: Int): Int {
    return (listState.firstVisibleItemIndex * listState.layoutInfo.viewportSize.height +
            listState.firstVisibleItemScrollOffset).coerceIn(0, maxValue)
}
/**
 * The parameter is a ping value in ms: it receives server.ping. Null means unknown and
 * 0 means timed out; both are checked before the numeric ranges so 0 is never shown as "0 ms".
 */
fun getPingDisplay(ping: Int?): Pair<String, Color> = when {
    ping == null -> "N/A" to Color.White.copy(alpha = 0.5f)
    ping == 0    -> "Timeout" to Color.White.copy(alpha = 0.5f)
    // Values below 100 are green; negative values also land here and show as their number in ms.
    ping < 100   -> "$ping ms" to Color(0xFF34C759)
    // Values from 100 through 200 inclusive are orange, so 150 gives "150 ms" in orange. Anything
    // above 200, such as 201, falls to the red branch.
    ping <= 200  -> "$ping ms" to Color(0xFFFFA62A)
    else                     -> "$ping ms" to Color(0xFFFF0532)
}
