package unnamed

import android.app.Activity
import android.net.VpnService
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.appsflyer.AppsFlyerLib
import com.vellanix.app.R
import com.vellanix.app.data.model.ServerInfo
import com.vellanix.app.ui.viewModel.BillingViewModel
import com.vellanix.app.ui.viewModel.ModeViewModel
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel

/**
 * The main screen of the app.
 * Displays various VPN-related data and allows user interaction to control the VPN service.
 * It also provides buttons to open the server selection and settings screens.
 *
 * @param modifier the modifier to apply to this composable.
 * @param navController the navigation controller.
 * @param vpnConnectionViewModel the view model that manages the VPN connection.
 * @param serverSelectionViewModel the view model that manages the server list.
 * @param modeViewModel the view model that manages the mode.
 * @param billingViewModel the view model that manages the billing.
 */
@Composable
fun MainScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    vpnConnectionViewModel: VpnConnectionViewModel,
    serverSelectionViewModel: ServerSelectionViewModel,
    modeViewModel: ModeViewModel,
    billingViewModel: BillingViewModel,
) {
    // The context must be an Activity because VpnService.prepare and the consent launcher need
    // one. Any other context makes MainScreen return early and draw nothing.
    val context = LocalContext.current
    val blockAdsOn by modeViewModel.blockAdsFlow.collectAsState()
    // Each collectAsState recomposes MainScreen when its flow emits. The speed and timer flows
    // change about once per second while connected.
    val vpnState by vpnConnectionViewModel.vpnState.collectAsState()
    val server by serverSelectionViewModel.selectedServerFlow.collectAsState()
    val downloadSpeed by vpnConnectionViewModel.downloadSpeed.collectAsState()
    val uploadSpeed by vpnConnectionViewModel.uploadSpeed.collectAsState()
    val timer by vpnConnectionViewModel.connectionSeconds.collectAsState()

    // Get the current activity context
    val activity = context as? Activity ?: return

    // Register the permission launcher
    val vpnPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // This runs only after the user accepts the system VPN consent dialog. The
            // power-button path returns right after launching the intent, so connect (server
            // check, rules) has to happen here instead. Any result other than RESULT_OK, such as
            // the dialog being dismissed, leaves the VPN stopped with no further action.
            vpnConnectionViewModel.connect(activity, modeViewModel.ruleJsonFlow.value)
        }
    }

    // The key is the constant true, so this runs once when MainScreen enters composition. It does
    // not run again on recomposition; it runs again only if the screen leaves composition and
    // comes back.
    LaunchedEffect(true) {
        billingViewModel.saveSubscriptionState()
    }
    // The container is a translucent black, so the background image drawn inside MainScreenContent
    // shows through it.
    Scaffold(containerColor = Color.Black.copy(alpha = .7f)) { padding ->
        Column(modifier = modifier.padding(padding), horizontalAlignment = Alignment.Start) {
            // MainScreenContent only takes callbacks. All navigation and VPN calls stay in
            // MainScreen, which holds the view models.
            MainScreenContent(
                modifier = modifier,
                blockAdsOn = blockAdsOn,
                vpnState = vpnState,
                onMenuClick = { navController.navigate("SettingsScreen") },
                onServerClick = { navController.navigate("ServerSelectionScreen") },
                onPowerButtonClick = { altRules ->
                    when (vpnState) {
                        // Only STARTED stops the VPN. Every other state goes down the start path,
                        // including any state in between.
                        VpnState.STARTED -> vpnConnectionViewModel.stopVpn()
                        else -> {
                            // updateRuleJson is called before the flow is read so the connect call
                            // gets rules built from the current mode settings. The value passed is
                            // whatever ruleJsonFlow holds at the moment of the next line.
                            modeViewModel.updateRuleJson()
                            val ruleJson = modeViewModel.ruleJsonFlow.value
                            // Launch consent intent directly from the activity context
                            val prepareIntent = VpnService.prepare(activity)
                            // VpnService.prepare returns a non-null consent intent only while the
                            // user has not yet approved this app as the VPN. In that case the
                            // connection must wait for the launcher result. A null result means
                            // consent already exists, so connect can be called directly.
                            if (prepareIntent != null) {
                                vpnPermissionLauncher.launch(prepareIntent)
                            } else {
                                // This path is reached only when consent already exists. The
                                // activity is passed as the context for connect.
                                vpnConnectionViewModel.connect(activity, ruleJson)
                            }
                        }
                    }
                },
                server = server,
                downloadSpeed = downloadSpeed,
                uploadSpeed = uploadSpeed,
                onBlockAdsToggle = {
                    AppsFlyerLib.getInstance().logEvent(
                        context, "switch_ads", mapOf("isChecked" to it)
                    )
                    modeViewModel.setServiceEnabled("Block Ads", it)
                },
                timerProvider = { timer },
                navController = navController
            )
        }
    }
}

/**
 * Displays the VPN status, the connection timer and the transfer rate of the VPN service.
 *
 * @param modifier the modifier to apply to this composable.
 * @param vpnState the current VPN state.
 * @param downloadSpeed the download speed.
 * @param uploadSpeed the upload speed.
 * @param timerProvider a function that returns the current connection time in seconds.
 * @see MainScreenContent
 */
@Composable
fun ConnectionDetails(
    modifier: Modifier = Modifier,
    vpnState: VpnState,
    downloadSpeed: Int,
    uploadSpeed: Int,
    timerProvider: () -> Long,
) {
    // Any state other than STARTED counts as off for the icon, the color and the status text.
    val isStarted = vpnState == VpnState.STARTED
    // Green marks the connected state, and red is used for every other state.
    val tintColor = if (isStarted) Color(0xFF34C759) else Color(0xFFFF0532)
    // VPN Status Indicator
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bottom padding is smaller when started because the timer below adds its own 24dp
        // bottom padding. That gives 8 + 24 = 32dp when connected and 24dp when not.
        Row(
            modifier
                .padding(bottom = if (isStarted) 8.dp else 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = modifier.requiredSize(16.dp),
                painter = painterResource(if (isStarted) R.drawable.ic_shield_on else R.drawable.ic_shield_off),
                contentDescription = "Shield icon",
                tint = tintColor
            )
            // The status text uses the same tint as the shield icon.
            Text(
                text = stringResource(if (isStarted) R.string.status_on else R.string.status_off),
                color = tintColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }

        // VPN Timer
        TimerText(
            timerProvider = timerProvider,
            showTimer = isStarted,
            modifier = modifier
        )
        // The download and upload columns are centered as a pair, with 42dp between them.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(42.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = modifier.requiredSize(32.dp),
                    painter = painterResource(R.drawable.ic_download),
                    contentDescription = "Dash down 1"
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.download),
                        color = Color.White,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // A trailing space is appended after the formatted speed.
                                append(NumberFormatter.formatSpeed(downloadSpeed) + " ")
                            }
                        })
                }
            }


            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = modifier.requiredSize(32.dp),
                    painter = painterResource(R.drawable.ic_upload),
                    contentDescription = "Dash down 1"
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.upload),
                        color = Color.White,
                        lineHeight = 1.33.em,
                        style = MaterialTheme.typography.bodySmall
                    )
                    Text(
                        text = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = Color.White,
                                    fontSize = 20.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                // This mirrors the download column, using the upload rate.
                                append(NumberFormatter.formatSpeed(uploadSpeed) + " ")
                            }
                        })
                }
            }
        }
    }
}

@Preview
@Composable
fun ConnectionDetailsPreview() {
    // This preview shows the connected layout, so the timer row is visible and reads 00:00:00.
    ConnectionDetails(
        vpnState = VpnState.STARTED,
        timerProvider = { 0L },
        downloadSpeed = 0,
        uploadSpeed = 0
    )
}

/**
 * The content of the Android main screen.
 *
 * This composable contains a navigation bar at the top, a connection detail section
 * containing the status, timer and transfer rates, and a power button in the middle of the screen.
 * At the bottom it contains a server selection button and a switch to block ads.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param blockAdsOn Whether ads blocking is enabled.
 * @param vpnState The state of the VPN service.
 * @param onMenuClick The callback to be triggered when the menu button is clicked.
 * @param onServerClick The callback to be triggered when the server selection button is clicked.
 * @param onPowerButtonClick The callback to be triggered when the power button is clicked.
 * @param server The server information to be displayed in the server selection button.
 * @param downloadSpeed The download speed to be displayed in the connection detail section.
 * @param uploadSpeed The upload speed to be displayed in the connection detail section.
 * @param onBlockAdsToggle The callback for toggling ads blocking.
 * @param timerProvider The provider to get the current timer value.
 * @param navController The navigation controller.
 */
@Composable
fun MainScreenContent(
    modifier: Modifier = Modifier,
    blockAdsOn: Boolean,
    vpnState: VpnState,
    onMenuClick: () -> Unit,
    onServerClick: () -> Unit,
    onPowerButtonClick: (String) -> Unit,
    server: ServerInfo?,
    downloadSpeed: Int,
    uploadSpeed: Int,
    onBlockAdsToggle: (Boolean) -> Unit,
    timerProvider: () -> Long,
    navController: NavHostController,
) {
    // VPN Status Text
    val context = LocalContext.current
    // The label under the power button follows the same rule: on only for STARTED.
    val statusText = when (vpnState) {
        VpnState.STARTED -> R.string.power_label_on
        else -> R.string.power_label_off
    }

    // Preferences holding the subscription and ads blocking state
    val sharedPreferences = AppPreferences(context)
    // The background image is the first child, so it is drawn underneath everything else in the
    // Box.
    Box(
        modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        // ContentScale.Crop fills the whole screen and trims the edges rather than leaving bars.
        Image(
            modifier = modifier.fillMaxSize(),
            painter = painterResource(R.drawable.bg_main),
            contentDescription = "Background",
            contentScale = ContentScale.Crop,
        )
        // SpaceBetween pins the navbar to the top and the server panel to the bottom.
        Column(
            modifier = modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Navbar(onMenuClick = onMenuClick)
            ConnectionDetails(
                modifier = modifier,
                vpnState = vpnState,
                downloadSpeed = downloadSpeed,
                uploadSpeed = uploadSpeed,
                timerProvider = timerProvider
            )

            // weight(1f) gives this column all the height left over after the navbar, the details
            // and the bottom section. That centers the power button in the gap and pushes the
            // server panel to the bottom.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PowerButtonContainer(
                    modifier = modifier,
                    vpnState = vpnState,
                    onPowerButtonClick = onPowerButtonClick
                )
                Text(
                    modifier = modifier.padding(top = 3.dp),
                    text = stringResource(statusText),
                    color = Color.White,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // With no selected server, a placeholder name from resources is shown and the icon
                // is an empty string.
                val name = server?.name ?: stringResource(R.string.no_server)
                // The row's click opens the server selection through the callback passed from
                // MainScreen.
                ServerLocation(name = name, icon = server?.icon ?: "", onClick = onServerClick)

                // This fixed gap separates the server row from the rounded bottom panel.
                Spacer(modifier = Modifier.height(24.dp))
                // Bottom panel with the ads blocking switch
                Column(
                    modifier = modifier
                        .clip(RoundedCornerShape(topStart = 40.dp, topEnd = 40.dp))
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = .7f))
                        .padding(32.dp),
                    verticalArrangement = Arrangement.spacedBy(40.dp, Alignment.Top),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.ic_block_ads),
                                tint = Color.White,
                                contentDescription = "icon"
                            )
                            Spacer(modifier = modifier.width(16.dp))
                            Text(
                                text = stringResource(R.string.block_ads),
                                color = Color.White,
                                style = MaterialTheme.typography.labelLarge
                            )
                        }
                        // The checked track uses the same green as the connected status.
                        Switch(
                            checked = blockAdsOn,
                            onCheckedChange = { newCheckedState ->
                                if (sharedPreferences.isSubscribed()) {
                                    // The preference is written before the toggle callback saves
                                    // the choice in ModeViewModel, whose state the switch shows.
                                    sharedPreferences.setBlockAds(newCheckedState)
                                    onBlockAdsToggle(newCheckedState)
                                } else {
                                    navController.navigate("SubscriptionScreen/false")
                                }
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = Color.White,
                                checkedTrackColor = Color(
                                    0xFF34C759
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview for the Main Screen.
 */
@Preview
@Composable
fun MainScreenContentPreview() {
}


/**
 * Navigation Bar at the top of the screen that contains the screen title and a menu button.
 *
 * @param modifier The modifier to be applied to the layout.
 * @param onMenuClick The callback to be triggered when the menu button is clicked.
 * @see MainScreen
 */
@Composable
fun Navbar(modifier: Modifier = Modifier, onMenuClick: () -> Unit) {
    // The 58dp bottom padding sets the gap between the navbar and the connection details.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 58.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The three children have equal weights of 0.33 each. This empty spacer balances the menu
        // button on the right so the title in the middle child stays centered on the screen.
        Spacer(
            modifier = modifier
                .weight(.33f)
                .padding(start = 16.dp, top = 9.dp, end = 8.dp, bottom = 9.dp)
        )
        Row(
            modifier = modifier
                .weight(.33f)
                .padding(vertical = 9.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.nav_title),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge
            )
        }
        // Arrangement.End keeps the menu button against the right edge of its third of the row.
        Row(
            modifier = modifier
                .weight(.33f)
                .padding(start = 8.dp, top = 9.dp, end = 24.dp, bottom = 9.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Content padding is zero so the icon is centered within the fixed 50dp circle and is
            // not pushed off-center by the default button padding.
            Button(
                onClick = { onMenuClick() }, modifier = modifier.size(50.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(Color.White.copy(alpha = .05f)),
                contentPadding = PaddingValues(0.dp),
                content = ButtonIconHolder.content
            )
        }
    }
}

@Preview
@Composable
private fun NavbarPreview() {
    // An empty callback is enough, since a preview never navigates.
    Navbar(onMenuClick = {})
}


@Preview
@Composable
fun PowerButtonPreview() {
    // The preview uses STARTED to render the button in its on state.
    PowerButton(vpnState = VpnState.STARTED)
}

@Preview
@Composable
private fun ServerLocationPreview() {
    // Only name, icon and the trailing click lambda are supplied, and the click does nothing.
    ServerLocation(
        name = "United States",
        icon = "https://upload.wikimedia.org/wikipedia/commons/2/2f/Missing_flag.png"
    ) {}
}

/**
 * Displays the time elapsed since the VPN service was started.
 *
 * @param timerProvider a function that returns the current time in seconds since the VPN service was started.
 * @param showTimer whether to show the timer.
 * @param modifier the modifier to apply to this composable.
 * @see MainScreenContent
 */
@Composable
fun TimerText(
    timerProvider: () -> Long,
    showTimer: Boolean,
    modifier: Modifier = Modifier
) {
    // timerProvider() is read here, inside TimerText, so a timer tick recomposes this composable.
    // The caller can pass a lambda instead of the value.
    val seconds by rememberUpdatedState(timerProvider())
    // The string is rebuilt only when the seconds value changes. Recomposition for other reasons
    // reuses the cached text.
    val formattedTime = remember(seconds) { formatTimer(seconds) } // Only reformat when needed

    // The time is read and formatted even while it is hidden. Only the Text is skipped, so with
    // the VPN off nothing takes up space here.
    if (showTimer) {
        Text(
            modifier = modifier.padding(bottom = 24.dp),
            text = formattedTime,
            color = Color.White,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )
    }
}

/**
 * Formats the given number of seconds into a time string in the format "HH:MM:SS".
 *
 * @param totalSeconds The number of seconds to format.
 * @return The formatted time string.
 */
fun formatTimer(totalSeconds: Long): String {
    // Hours are not wrapped at 24. For example, 3725 gives 01:02:05 and 90000 gives 25:00:00. A
    // value of 360000 or more prints three or more hour digits.
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    // %02d pads to at least two digits and never truncates. String.format without a locale uses
    // the default locale to format the numbers.
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}
