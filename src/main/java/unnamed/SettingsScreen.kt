/*
 * Builds the settings screen from nested composables. SettingsScreen reads the language state and
 * turns view-model actions into lambdas. SettingsScreenContent lays out a top bar, an optional
 * subscription banner and a list of settings rows. SettingsSection decides what each row's click
 * does, and SectionItem draws one row with corners rounded by its position in the list. A row's
 * titles are resolved from string resources and passed down, so the later title comparisons match
 * only if the list entries and the compared titles come from the same resources.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.vellanix.app.R
import com.vellanix.app.ui.viewModel.BillingViewModel
import com.vellanix.app.ui.viewModel.SettingsViewModel
import com.vellanix.app.ui.viewModel.SupportRequestViewModel

@Composable
fun SettingsScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    billingViewModel: BillingViewModel,
    supportRequestViewModel: SupportRequestViewModel,
) {
    // collectAsState recomposes the screen on every emission of languageState, so the label on the
    // language row follows the view model without further wiring.
    val selectedLanguage by settingsViewModel.languageState.collectAsState()
    // Captured at composition and reused inside the click lambdas below, both for opening VPN
    // settings and for the restore toasts.
    val context = LocalContext.current

    // The padding supplied by Scaffold is applied to the inner column, and the whole column
    // scrolls vertically, so every row stays reachable when the list is taller than the screen.
    Scaffold(containerColor = Color(0xFF071326)) { paddingValues ->
        Column(
            modifier
                .padding(paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both titles are resolved once here and passed twice: as the text of their rows and
            // as the values SettingsSection compares titles against, so the checks there match
            // exactly the text shown.
            val reInstallVpnProfileTitle = stringResource(R.string.reinstall_vpn_profile)
            val changeLanguageTitle = stringResource(R.string.change_language)

            SettingsScreenContent(
                navController = navController,
                onBackClick = {
                    navController.popBackStack()
                },
                selectedLanguage = selectedLanguage,
                getFullLanguageName = settingsViewModel::getLanguageName,
                openVpnSettings = { settingsViewModel.openVpnSettings(context) },
                reInstallVpnProfileTitle = reInstallVpnProfileTitle,
                changeLanguageTitle = changeLanguageTitle,
                supportRequestViewModel = supportRequestViewModel,
                onRestorePurchasesClick = {
                    billingViewModel.restorePurchases { restored ->
                        Handler(Looper.getMainLooper()).post {
                            // This runs inside the main-looper post, so the Toast is shown on the
                            // UI thread whichever thread restorePurchases calls back on; true and
                            // false select the two fixed messages.
                            if (restored) {
                                Toast.makeText(
                                    context,
                                    "Purchases restored successfully",
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                Toast.makeText(
                                    context,
                                    "No purchases to restore",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                }
            )
        }
    }
}

/**
 * A stateless layout. Every action arrives as a lambda, the nav controller or the view model, so a
 * preview can supply stubs. The 24dp spacing separates the top bar, the banner and the section.
 */
@Composable
fun SettingsScreenContent(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    onBackClick: () -> Unit,
    selectedLanguage: String,
    getFullLanguageName: (String) -> String,
    openVpnSettings: () -> Unit,
    reInstallVpnProfileTitle: String,
    changeLanguageTitle: String,
    supportRequestViewModel: SupportRequestViewModel,
    onRestorePurchasesClick: () -> Unit
) {
    Column(
        modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SettingsScreenTopBar(onBackClick = onBackClick)
        // Navigates to the subscription route with a literal false path segment; the destination
        // registered for that route decides what the segment means.
        SettingsBanner { navController.navigate("SubscriptionScreen/false") }
        // The list order sets the row order and so the corner shapes: the reinstall row gets the
        // top corners and the terms row the bottom corners. Reinstall has neither onClick nor
        // route, so only the title match in SettingsSection handles its click. Restore has an
        // onClick, so it never reaches the title or route checks.
        SettingsSection(
            navController = navController,
            items = listOf(
                SettingsItem(reInstallVpnProfileTitle, R.drawable.ic_reinstall),
                SettingsItem(
                    stringResource(R.string.restore_purchases),
                    R.drawable.ic_restore,
                    onClick = onRestorePurchasesClick
                ),
                SettingsItem(
                    changeLanguageTitle,
                    R.drawable.ic_language,
                    route = "NonModalLanguageScreen"
                ),
                SettingsItem(
                    stringResource(R.string.support),
                    R.drawable.ic_support,
                    route = "SupportScreen"
                ),
                SettingsItem(
                    stringResource(R.string.privacy_policy),
                    R.drawable.ic_privacy,
                    route = "PrivacyPolicyScreen"
                ),
                SettingsItem(
                    stringResource(R.string.terms_of_use),
                    R.drawable.ic_terms,
                    route = "TermsOfUseScreen"
                )
            ),
            selectedLanguage = selectedLanguage,
            getFullLanguageName = getFullLanguageName,
            openVpnSettings = openVpnSettings,
            reInstallVpnProfileTitle = reInstallVpnProfileTitle,
            changeLanguageTitle = changeLanguageTitle,
            supportRequestViewModel = supportRequestViewModel
        )
    }
}

/**
 * The preview passes a fixed language code and a lambda that ignores its argument, so the language
 * row always shows the same name.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFF071326)
fun SettingsScreenContentPreview() {
    SettingsScreenContent(
        navController = rememberNavController(),
        onBackClick = {},
        selectedLanguage = "en",
        getFullLanguageName = { "English" },
        openVpnSettings = {},
        reInstallVpnProfileTitle = "Re-install VPN Profile",
        changeLanguageTitle = "Language",
        supportRequestViewModel = hiltViewModel(),
        onRestorePurchasesClick = {}
    )
}

/**
 * Stacks the back row above the screen title, starting 12dp below the top edge.
 */
@Composable
fun SettingsScreenTopBar(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    // remember keeps one interaction source across recompositions, so the back row's interaction
    // state is not recreated on every frame.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackRow(interactionSource = interactionSource, onBackClick = onBackClick)

        Text(
            text = stringResource(R.string.settings),
            color = Color.White,
            modifier = modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * Shows a tappable gradient card unless the stored subscription period is YEARLY; a tap runs the
 * caller's onClick.
 */
@Composable
fun SettingsBanner(modifier: Modifier = Modifier, onClick: () -> Unit) {
    val context = LocalContext.current
    val gradient = Brush.linearGradient(listOf(Color(0xFF0F1C45), Color(0xFF0D2D42)))
    // A new AppPreferences is built on each composition, and getPeriod is called directly rather
    // than collected as state.
    val prefs = AppPreferences(context)
    // With YEARLY nothing is drawn. With WEEKLY or MONTHLY the card shows the short-plan texts.
    // Any other period shows the default texts.
    if (prefs.getPeriod() != SubscriptionPeriod.YEARLY) {
        CustomCard(
            modifier = modifier,
            frontElement = {},
            midElement = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both values are declared without initializers; Kotlin accepts this because
                    // every branch of the when below assigns both before the Text calls read them.
                    val textTitle: String
                    val textDescription: String

                    // getPeriod is called a second time here, separately from the visibility check
                    // above.
                    when (prefs.getPeriod()) {
                        SubscriptionPeriod.WEEKLY,
                        SubscriptionPeriod.MONTHLY -> {
                            textTitle = stringResource(R.string.short_plan_banner_title)
                            textDescription =
                                stringResource(R.string.short_plan_banner_description)
                        }

                        else -> {
                            textTitle = stringResource(R.string.default_banner_title)
                            textDescription =
                                stringResource(R.string.default_banner_description)
                        }
                    }

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = textTitle,
                            color = Color.White,
                            style = MaterialTheme.typography.labelLarge
                        )
                        // The description uses half-alpha white and overrides the bodySmall font
                        // size to 10sp, making it smaller and dimmer than the title.
                        Text(
                            text = textDescription,
                            color = Color.White.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp)
                        )
                    }
                }
            },
            endElement = {},
            brush = gradient,
            onClick = onClick,
            showLabel = false
        )
    }
}

/**
 * Draws the rows as one vertical block and routes each click. The order of checks is: the item's
 * own onClick, then a match on the reinstall or support title, then navigation to the item's
 * route.
 */
@Composable
fun SettingsSection(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    items: List<SettingsItem>,
    selectedLanguage: String,
    getFullLanguageName: (String) -> String,
    openVpnSettings: () -> Unit,
    reInstallVpnProfileTitle: String,
    changeLanguageTitle: String,
    supportRequestViewModel: SupportRequestViewModel,
) {
    // Resolved from the same resource as the support row's title in SettingsScreenContent, so the
    // equality check below matches that row.
    val supportTitle = stringResource(R.string.support)
    val context = LocalContext.current
    Column(
        modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // For six items, index 0 is first and index 5 is last. For an empty list lastIndex is -1
        // and the loop never runs, so nothing is drawn.
        val lastIndex = items.size - 1
        items.forEachIndexed { index, item ->
            val isFirstItem = index == 0
            val isLastItem = index == lastIndex

            // Only the row whose title equals changeLanguageTitle receives the full language name;
            // every other row gets an empty string. In the preview, "en" goes through the lambda
            // and the language row shows "English".
            SectionItem(
                title = item.title,
                icon = item.icon,
                isFirst = isFirstItem,
                isLast = isLastItem,
                onClick = {
                    // Handle item click based on the title or a specific identifier
                    when {
                        // The first matching branch wins. The support row also has route
                        // "SupportScreen", but its title matches supportTitle first, so that route
                        // is never navigated from here. An item with no onClick, an unmatched
                        // title and a null route does nothing on click.
                        item.onClick != null -> item.onClick.invoke()
                        item.title == reInstallVpnProfileTitle -> openVpnSettings()
                        item.title == supportTitle -> {
                            // Fixed literal values are used as the sender and as the body text;
                            // isValidEmail decides between sending and showing the invalid-address
                            // toast.
                            val userEmail = "user@example.com"
                            val supportMessage = "Support message"

                            if (supportRequestViewModel.isValidEmail(userEmail)) {
                                val recipientEmail = "info@company.example"
                                val subject = "Support Request"
                                // buildSupportMessage combines the sender and the text into one
                                // body, which sendSupportEmail receives together with the
                                // recipient, the subject and the context captured at composition.
                                val message =
                                    supportRequestViewModel.buildSupportMessage(
                                        userEmail,
                                        supportMessage
                                    )
                                supportRequestViewModel.sendSupportEmail(
                                    context,
                                    recipientEmail,
                                    subject,
                                    message
                                )
                            } else {
                                Toast.makeText(context, "Invalid email address", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }

                        // Reached only by items whose onClick is null and whose title matches
                        // neither the reinstall title nor the support title.
                        item.route != null -> navController.navigate(item.route)
                    }
                },
                selectedLanguage = if (item.title == changeLanguageTitle) getFullLanguageName(
                    selectedLanguage
                ) else "",
                isDisabled = item.isDisabled
            )

            // Add divider if not last item
            if (!isLastItem) {
                // Dividers go only between rows, so six items give five dividers. Their color
                // equals the Scaffold container color, so they show as thin gaps in the rounded
                // block.
                HorizontalDivider(
                    thickness = 1.dp,
                    color = Color(0xFF071326)
                )
            }
        }
    }
}

/**
 * Draws one row: icon, title, an optional language label and a forward arrow. Corner shape depends
 * on isFirst and isLast, and isDisabled dims the row and turns off clicks.
 */
@Composable
fun SectionItem(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int,
    isFirst: Boolean,
    isLast: Boolean,
    onClick: () -> Unit,
    isDisabled: Boolean,
    selectedLanguage: String
) {
    // Determine shape based on position
    val shape = when {
        // Checked before isFirst so a single-item list gets all four corners rounded instead of
        // only the top two.
        isFirst && isLast -> RoundedCornerShape(24.dp)
        isFirst -> RoundedCornerShape(
            topStart = 24.dp,
            topEnd = 24.dp,
        )

        // A middle row gets no rounding, so stacked rows form one block with rounded ends.
        isLast -> RoundedCornerShape(
            bottomStart = 24.dp,
            bottomEnd = 24.dp,
        )

        else -> RoundedCornerShape(0.dp)
    }

    // Interaction source for the clickable row, shown without indication
    val interactionSource = remember { MutableInteractionSource() }

    // clip comes before background so the background follows the rounded shape. padding comes
    // last, so the padded area is inside the clickable region. A disabled row drops the background
    // to 0.2 alpha, and enabled=false ignores taps; indication is null, so no ripple is drawn.
    Row(
        modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color(0xFF101C2F).copy(alpha = if (isDisabled) 0.2f else 1f))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !isDisabled,
                onClick = onClick
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(
            16.dp,
            Alignment.Start,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is tinted white and dropped to 0.3 alpha when disabled, matching the title text
        // and the trailing arrow.
        Image(
            painter = painterResource(id = icon),
            contentDescription = title,
            modifier = modifier.requiredSize(24.dp),
            colorFilter = ColorFilter.tint(Color.White.copy(alpha = if (isDisabled) 0.3f else 1f))
        )
        // weight(1f) lets the title take the leftover width, pushing the language label and the
        // arrow to the row's end.
        Text(
            text = title,
            color = Color.White.copy(alpha = if (isDisabled) 0.3f else 1f),
            modifier = modifier.weight(1f),
            style = MaterialTheme.typography.labelLarge
        )
        // display selectedLanguage as a Text view when changeLanguageTitle is displayed
        if (title == stringResource(R.string.change_language)) {
            // Shown only when the title equals the change_language resource text; it displays
            // whatever selectedLanguage string SettingsSection passed, which is empty for every
            // other row.
            Text(
                text = selectedLanguage,
                color = Color.White.copy(alpha = 0.5f)
            )
        }
        // Trailing icon
        Icon(
            painter = painterResource(id = R.drawable.ic_forward),
            contentDescription = null,
            modifier = modifier.requiredSize(16.dp),
            tint = Color.White.copy(alpha = if (isDisabled) 0.3f else 1f)
        )
    }
}

/**
 * Previews a first-but-not-last row, so only the top corners are rounded.
 */
@Composable
@Preview
private fun SectionItemPreview() {
    SectionItem(
        title = "Re-install VPN Profile",
        icon = R.drawable.ic_reinstall,
        isFirst = true,
        isLast = false,
        onClick = {},
        isDisabled = false,
        selectedLanguage = "en"
    )
}
