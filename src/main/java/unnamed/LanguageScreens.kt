/*
 * Lets the user pick the app language, either from a bottom sheet on the first-run screen or from
 * a full-screen list. LanguageScreen collects the view model's current language code and hands it
 * to LanguageScreenContent, which looks the code up to draw the selected flag and name. Tapping
 * the language card raises a local flag that composes the list supplied through the
 * showLanguageList slot. Picking a language logs an AppsFlyer "language_selection" event, calls
 * setLanguage and closes the list. The Next button logs the stored UTM values, then navigates to
 * "OnboardingScreen". LanguageNonModalScreen shows the same list full-screen and pops the back
 * stack after a choice.
 */
package unnamed

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.appsflyer.AppsFlyerLib
import com.vellanix.app.R
import com.vellanix.app.ui.viewModel.SettingsViewModel

/**
 * Language selection screen that leads to the onboarding screen.
 */
@Composable
fun LanguageScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: SettingsViewModel
) {
    // Each new value of languageState recomposes the screen, so after setLanguage the card shows
    // the new flag and name without any other refresh.
    val state by viewModel.languageState.collectAsState()
    // The context is read here because CompositionLocals can only be read during composition, not
    // inside the click lambdas that use it.
    val context = LocalContext.current

    Scaffold(
        containerColor = Color(0xFF02040D)
    ) { padding ->
        Box(
            modifier = modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Missing UTM preferences become empty strings, so both maps always carry all three
            // keys, and the view model and AppsFlyer get the same values. Navigation is requested
            // only after both logging calls are made. In the list slot, both the selection
            // callback and LangList's own card handler call onDismiss. Dismissing only sets
            // showModal to false, so the second call has no further effect.
            LanguageScreenContent(
                modifier = modifier,
                getLanguageData = viewModel::findLanguage,
                selectedLanguage = state,
                onClick = {
                    val preferences = AppPreferences(context)
                    val utmSource = preferences.utmSource ?: ""
                    val utmMedium = preferences.utmMedium ?: ""
                    val utmCampaign = preferences.utmCampaign ?: ""
                    viewModel.logRegistrationEvent(
                        mapOf(
                            "utm_source" to utmSource,
                            "utm_medium" to utmMedium,
                            "utm_campaign" to utmCampaign,
                        )
                    )
                    AppsFlyerLib
                        .getInstance()
                        .logEvent(
                            context,
                            "af_utm_event",
                            mapOf(
                                "utm_source" to utmSource,
                                "utm_medium" to utmMedium,
                                "utm_campaign" to utmCampaign
                            )
                        )
                    navController.navigate("OnboardingScreen")
                },
                showLanguageList = { onDismiss ->
                    LangList(
                        languages = viewModel.languages,
                        onLanguageSelected = { languageCode ->
                            AppsFlyerLib.getInstance().logEvent(
                                context,
                                "language_selection",
                                mapOf("selected_language" to languageCode)
                            )
                            viewModel.setLanguage(languageCode)
                            onDismiss()
                        },
                        onDismiss = onDismiss
                    )
                }
            )
        }
    }
}

/**
 * Builds the whole screen with a nav controller remembered for the preview and a view model
 * obtained through Hilt.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Preview(showBackground = true)
@Composable
fun LanguageScreenPreview() {
    val navController = rememberNavController() // Dummy NavController for preview
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    LanguageScreen(navController = navController, viewModel = settingsViewModel)
}



// ─── ANA EKRAN — İÇERİK (Modal state burada yönetilir) ──────────────────────

@Composable
fun LanguageScreenContent(
    modifier: Modifier = Modifier,
    selectedLanguage: String,
    getLanguageData: (String) -> LanguageData,
    onClick: () -> Unit,
    showLanguageList: @Composable (() -> Unit) -> Unit // A composable for the list
) {
    // Held with remember, not rememberSaveable, so the sheet stays open across recompositions but
    // starts closed again after a configuration change or when this content leaves composition.
    var showModal by remember { mutableStateOf(false) }

    // The lookup runs on every recomposition. For example, the preview passes "en" and gets back
    // LanguageData("English", "en", flag_english) for the card.
    val languageSelection = getLanguageData(selectedLanguage)
    // It is emitted before the Column and into the caller's layout, so in LanguageScreen's Box it
    // is drawn underneath the logo, title and card.
    Image(
        painter = painterResource(id = R.drawable.bg_language),
        contentDescription = "background",
        contentScale = ContentScale.Crop
    )
    // SpaceBetween plus the weighted upper column makes the upper part take all leftover height,
    // centring logo and title there, while the lower column stays at the bottom.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ── İçerik (logo + başlık) ────────────────────────────────────────
        Column(
            modifier = modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_app),
                contentDescription = "App Icon",
                modifier = modifier.size(110.dp)
            )
            Spacer(modifier.height(24.dp))
            Text(
                text = stringResource(R.string.language_screen_title),
                style = MaterialTheme.typography.titleMedium,
                color = Color.White,
                textAlign = TextAlign.Center
            )
        }

        // ── Alt alan ──────────────────────────────────────────────────────
        Column(
            modifier = modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Dil seçim kartı
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .background(Color.Transparent)
                    .clip(RoundedCornerShape(24.dp))
                    .clickable { showModal = true },
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(containerColor = Color.Black.copy(alpha = 0.6f))
            ) {
                // The Card's clickable modifier covers the whole card, so a tap anywhere on it
                // sets showModal and opens the list.
                Row(
                    modifier = modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // flagRes must be a valid drawable id, because painterResource is called with
                    // it on every recomposition.
                    Image(
                        painter = painterResource(id = languageSelection.flagRes),
                        contentDescription = languageSelection.name,
                        modifier = modifier.size(32.dp)
                    )
                    Spacer(modifier.width(16.dp))
                    // weight(1f) makes the label column fill the row's free width, which pushes
                    // the arrow icon to the far end.
                    Column(
                        modifier = modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.current_language_label),
                            style = MaterialTheme.typography.labelSmall,
                            color = Color.White.copy(alpha = 0.5f),
                            modifier = modifier.wrapContentWidth()
                        )
                        Text(
                            text = languageSelection.name,
                            style = MaterialTheme.typography.labelLarge,
                            color = Color.White,
                            modifier = modifier.wrapContentWidth()
                        )
                    }
                    // It is only a visual hint that the card opens a list. The tap itself is
                    // handled by the Card.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowDown,
                        contentDescription = "expand",
                        tint = Color(0xFF2694FF)
                    )
                }
            }

            // The 64 dp gap separates the card from the Next button. The button only forwards the
            // caller's onClick, so all logging and navigation stay in LanguageScreen.
            Spacer(modifier.height(64.dp))

            // Next butonu
            NextButton(
                onClick = { onClick() }
            )
        }
    }

    // Modal sheet
    if (showModal) {
        // The list is composed only while showModal is true. The lambda it receives clears the
        // flag, which removes the list from composition. In the content preview the slot is empty,
        // so after a tap the flag stays set and nothing appears.
        showLanguageList { showModal = false }
    }
}

// ─── Preview ──────────────────────────────────────────────────────────────────

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Preview(showBackground = true)
@Composable
fun LanguageScreenContentPreview() {
    // The lookup ignores its argument and always returns English, so the card can be shown without
    // a view model.
    LanguageScreenContent(
        modifier = Modifier,
        selectedLanguage = "en",
        getLanguageData = { LanguageData("English", "en", R.drawable.flag_english) },
        onClick = {},
        showLanguageList = {}
    )
}

/**
 * The fixed 342×54 dp frame shows the button on its own at roughly its on-screen size.
 */
@Preview(widthDp = 342, heightDp = 54)
@Composable
private fun BtnPreview() = NextButton(
    onClick = {}
)

/**
 * A modal sheet that displays a list of available languages for the user to choose from.
 *
 * @param languages The list of [LanguageData] objects to display.
 * @param onLanguageSelected Callback fired when a language is chosen.
 * @param onDismiss Callback fired when the sheet is dismissed.
 */
@Composable
fun LangList(
    languages: List<LanguageData>,
    modifier: Modifier = Modifier,
    onLanguageSelected: (String) -> Unit,
    onDismiss: () -> Unit
) {
    // visible is always true here. Whether the sheet shows is decided by whether the caller
    // composes LangList at all, and the sheet's own dismiss only forwards to onDismiss.
    ModalSheet(
        visible = true,
        onDismiss = { onDismiss() }
    ) {
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            // One LangCard is created per entry, in list order. Each card reports its language's
            // code, not the display name, and then closes the sheet.
            languages.forEach { language ->
                LangCard(
                    language = language.name,
                    countryFlag = painterResource(id = language.flagRes),
                    onClick = {
                        onLanguageSelected(language.code)
                        onDismiss()
                    }
                )
                // The 12 dp spacer follows every card, including the last, so there is also a gap
                // below the final entry.
                Spacer(modifier = modifier.height(12.dp))
            }
        }
    }
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Preview
@Composable
fun LangListPreview() {
    // Seven fixed entries give a full-length list for checking spacing and flags in the preview.
    LangList(
        languages = listOf(
            LanguageData("English", "en", R.drawable.flag_english),
            LanguageData("Turkish", "tr", R.drawable.flag_turkish),
            LanguageData("Japanese", "ja", R.drawable.flag_japanese),
            LanguageData("German", "de", R.drawable.flag_german),
            LanguageData("Spanish", "es", R.drawable.flag_spanish),
            LanguageData("Portuguese", "pt", R.drawable.flag_portuguese),
            LanguageData("Russian", "ru", R.drawable.flag_russian)
        ),
        onLanguageSelected = {},
        onDismiss = {}
    )
}

/**
 * Full-screen language list; choosing a language applies it and navigates back.
 */
@Composable
fun LanguageNonModalScreen(
    modifier: Modifier = Modifier,
    navController: NavHostController,
    viewModel: SettingsViewModel
) {
    // The source is remembered and indication is null on the back row, so tapping it shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // The list is read straight from the view model property on each composition. It is not
    // collected as state, so changes to it do not trigger recomposition here.
    val languages = viewModel.languages

    Scaffold(
        containerColor = Color(0xFF071326)
    ) { contentPadding ->
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(contentPadding)
                .padding(horizontal = 16.dp)
        ) {
            // The whole back row, icon and text, is one click target that only pops the back
            // stack.
            Row(
                modifier = modifier
                    .padding(top = 11.dp, bottom = 16.dp)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            navController.popBackStack()
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    contentDescription = "Back",
                    painter = painterResource(R.drawable.ic_back),
                    modifier = modifier
                        .padding(end = 8.dp)
                        .size(16.dp),
                    tint = Color(0xFF2694FF)
                )
                Text(
                    text = stringResource(R.string.back),
                    style = MaterialTheme.typography.bodyLarge,
                    color = Color(0xFF2694FF)
                )
            }
            Text(
                text = stringResource(R.string.language_list_title),
                style = MaterialTheme.typography.titleLarge,
                modifier = modifier.padding(top = 8.dp, bottom = 24.dp),
                color = Color.White
            )

            // The context is captured during composition for the AppsFlyer calls made later inside
            // each card's click handler.
            val context = LocalContext.current

            // This path logs the same "language_selection" event and calls setLanguage as the
            // sheet does, but it ends by popping the back stack instead of dismissing. For
            // example, tapping "Turkish" sends "tr" and then returns to the previous screen.
            languages.forEach { language ->
                LangCard(
                    language = language.name,
                    countryFlag = painterResource(id = language.flagRes),
                    onClick = {
                        AppsFlyerLib.getInstance().logEvent(
                            context,
                            "language_selection",
                            mapOf("selected_language" to language.code)
                        )
                        viewModel.setLanguage(language.code)
                        navController.popBackStack()
                    }
                )
                Spacer(modifier = modifier.height(12.dp))
            }
        }
    }
}

/**
 * Renders the full-screen list with a remembered nav controller and a view model obtained through
 * Hilt.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Preview
@Composable
fun LanguageNonModalScreenPreview() {
    val navController = rememberNavController()
    val settingsViewModel = hiltViewModel<SettingsViewModel>()
    LanguageNonModalScreen(navController = navController, viewModel = settingsViewModel)
}
