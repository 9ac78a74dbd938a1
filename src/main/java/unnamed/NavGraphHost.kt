/*
 * Builds the app's Compose navigation graph. NavGraph obtains seven Hilt view models and one
 * AppPreferences once, then passes them to buildNavGraphRoutes. That function registers nine
 * routes, and they all share those same instances. On entering composition, each destination runs
 * a LaunchedEffect that reports the screen through logScreenView and stores its name with
 * saveLastScreen, then draws its screen. The private helpers at the bottom supply the transitions:
 * either no animation or a 300 ms horizontal slide by the full content width.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.appsflyer.AppsFlyerLib
import com.vellanix.app.ui.viewModel.BillingViewModel
import com.vellanix.app.ui.viewModel.ModeViewModel
import com.vellanix.app.ui.viewModel.OnboardingViewModel
import com.vellanix.app.ui.viewModel.ServerSelectionViewModel
import com.vellanix.app.ui.viewModel.SettingsViewModel
import com.vellanix.app.ui.viewModel.SupportRequestViewModel
import com.vellanix.app.ui.viewModel.VpnConnectionViewModel

/**
 * startDestination must equal one of the route strings registered in buildNavGraphRoutes. The view
 * models are requested here, outside any destination, so they are scoped to the owner in effect
 * where NavGraph is composed. Screens handed the same view model therefore see the same state
 * across navigations, rather than getting one instance per back-stack entry.
 */
@Composable
fun NavGraph(
    navController: NavHostController,
    startDestination: String,
) {
    val serverSelectionViewModel: ServerSelectionViewModel = hiltViewModel()
    val vpnConnectionViewModel: VpnConnectionViewModel = hiltViewModel()
    val settingsViewModel: SettingsViewModel = hiltViewModel()
    val modeViewModel: ModeViewModel = hiltViewModel()
    val billingViewModel: BillingViewModel = hiltViewModel()
    val onboardingViewModel: OnboardingViewModel = hiltViewModel()
    val supportRequestViewModel: SupportRequestViewModel = hiltViewModel()

    val context = LocalContext.current
    val sharedPreferences = AppPreferences(context)

    // The builder lambda only registers destinations. The screens themselves are composed later by
    // NavHost when the controller moves to a route.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            buildNavGraphRoutes(
                navController = navController,
                settingsViewModel = settingsViewModel,
                context = context,
                sharedPreferences = sharedPreferences,
                onboardingViewModel = onboardingViewModel,
                billingViewModel = billingViewModel,
                vpnConnectionViewModel = vpnConnectionViewModel,
                serverSelectionViewModel = serverSelectionViewModel,
                modeViewModel = modeViewModel,
                supportRequestViewModel = supportRequestViewModel,
            )
        },
    )
}

/**
 * The route strings registered here are the ones navigate() and popUpTo() calls must use verbatim.
 * The SubscriptionScreen route also needs a Boolean path segment, for example
 * "SubscriptionScreen/true".
 */
private fun NavGraphBuilder.buildNavGraphRoutes(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    context: Context,
    sharedPreferences: AppPreferences,
    onboardingViewModel: OnboardingViewModel,
    billingViewModel: BillingViewModel,
    vpnConnectionViewModel: VpnConnectionViewModel,
    serverSelectionViewModel: ServerSelectionViewModel,
    modeViewModel: ModeViewModel,
    supportRequestViewModel: SupportRequestViewModel,
) {
    composable(
        route = "LanguageScreen",
        enterTransition = { enterNone() },
        exitTransition = { exitNone() },
    ) {
        // The key true never changes, so this block runs once per entry into composition. Coming
        // back to this destination from the back stack runs it again, logging another view and
        // overwriting the saved last screen.
        LaunchedEffect(true) {
            logScreenView(
                "LanguageScreen",
                context,
            )
            sharedPreferences.saveLastScreen("LanguageScreen")
        }
        LanguageScreen(navController = navController, viewModel = settingsViewModel)
    }
    composable(
        route = "OnboardingScreen",
        enterTransition = { enterNone() },
        exitTransition = { exitNone() },
    ) {
        // Whatever the settings flow holds is used directly as a Boolean, where true means
        // onboarding should end and the user should go to MainScreen.
        val shouldNavigateToMain by onboardingViewModel.settings.collectAsState()

        LaunchedEffect(true) {
            logScreenView("OnboardingScreen", context)
            sharedPreferences.saveLastScreen("OnboardingScreen")
        }

        // Keyed on the flag, so this effect restarts whenever the value changes. Only true
        // navigates; false does nothing.
        LaunchedEffect(shouldNavigateToMain) {
            if (shouldNavigateToMain) {
                navController.navigate("MainScreen") {
                    // inclusive = true removes OnboardingScreen itself, plus anything above it,
                    // from the back stack. As a result, Back from MainScreen cannot return to
                    // onboarding.
                    popUpTo("OnboardingScreen") { inclusive = true }
                }
            }
        }

        OnboardingScreen(navController, billingViewModel)
    }
    composable(
        route = "MainScreen",
        enterTransition = { enterNone() },
        exitTransition = { mainExit() },
    ) {
        LaunchedEffect(true) {
            logScreenView("MainScreen", context)
            sharedPreferences.saveLastScreen("MainScreen")
        }
        MainScreen(
            navController = navController,
            vpnConnectionViewModel = vpnConnectionViewModel,
            serverSelectionViewModel = serverSelectionViewModel,
            modeViewModel = modeViewModel,
            billingViewModel = billingViewModel,
        )
    }
    // Forward navigation brings this screen in from x = +width while the screen it leaves slides
    // to x = -width. Back reverses the motion. For example, with a 1080 px width, the enter moves
    // from 1080 to 0 over 300 ms, and the pop exit moves from 0 to 1080.
    composable(
        route = "SettingsScreen",
        enterTransition = { settingsEnter() },
        exitTransition = { settingsExit() },
        popEnterTransition = { settingsPopEnter() },
        popExitTransition = { settingsPopExit() },
    ) {
        LaunchedEffect(true) {
            sharedPreferences.saveLastScreen("SettingsScreen")
            logScreenView("SettingsScreen", context)
        }
        SettingsScreen(
            navController = navController,
            settingsViewModel = settingsViewModel,
            billingViewModel = billingViewModel,
            supportRequestViewModel = supportRequestViewModel,
        )
    }
    // Uses the same four-way slide scheme as SettingsScreen, through its own set of helpers.
    composable(
        route = "ServerSelectionScreen",
        enterTransition = { serverSelectionEnter() },
        exitTransition = { serverSelectionExit() },
        popEnterTransition = { serverSelectionPopEnter() },
        popExitTransition = { serverSelectionPopExit() },
    ) {
        LaunchedEffect(true) {
            sharedPreferences.saveLastScreen("ServerSelectionScreen")
            logScreenView("ServerSelectionScreen", context)
        }
        ServerSelectionScreen(navController = navController, viewModel = serverSelectionViewModel)
    }

    composable(
        route = "PrivacyPolicyScreen",
        enterTransition = { privacyPolicyEnter() },
        exitTransition = { privacyPolicyExit() },
        popEnterTransition = { privacyPolicyPopEnter() },
        popExitTransition = { privacyPolicyPopExit() },
    ) {
        LaunchedEffect(true) {
            logScreenView("PrivacyPolicyScreen", context)
            sharedPreferences.saveLastScreen("PrivacyPolicyScreen")
        }
        PrivacyPolicyScreen(navController)
    }
    composable(
        route = "TermsOfUseScreen",
        enterTransition = { termsOfUseEnter() },
        exitTransition = { termsOfUseExit() },
        popEnterTransition = { termsOfUsePopEnter() },
        popExitTransition = { termsOfUsePopExit() },
    ) {
        LaunchedEffect(true) {
            logScreenView("TermsOfUseScreen", context)
            sharedPreferences.saveLastScreen("TermsOfUseScreen")
        }
        TermsOfUseScreen(navController)
    }
    composable(
        route = "NonModalLanguageScreen",
        enterTransition = { nonModalLanguageEnter() },
        exitTransition = { nonModalLanguageExit() },
        popEnterTransition = { nonModalLanguagePopEnter() },
        popExitTransition = { nonModalLanguagePopExit() },
    ) {
        LaunchedEffect(true) {
            logScreenView("NonModalLanguageScreen", context)
            sharedPreferences.saveLastScreen("NonModalLanguageScreen")
        }

        LanguageNonModalScreen(navController = navController, viewModel = settingsViewModel)
    }
    // The path segment is parsed as NavType.BoolType and read back below under the same key,
    // "cameFromOnboarding".
    composable(
        route = "SubscriptionScreen/{cameFromOnboarding}",
        arguments = listOf(
            navArgument("cameFromOnboarding") {
                type = NavType.BoolType
            },
        ),
        enterTransition = { subscriptionEnter() },
        exitTransition = { subscriptionExit() },
        popEnterTransition = { subscriptionPopEnter() },
        popExitTransition = { subscriptionPopExit() },
    ) { backStackEntry ->
        LaunchedEffect(true) {
            // The logged and saved name leaves out the argument, so entries with true and with
            // false are recorded under the same screen name.
            logScreenView("SubscriptionScreen", context)
            sharedPreferences.saveLastScreen("SubscriptionScreen")
        }

        // arguments is nullable, so a missing bundle falls back to false. Navigating to
        // "SubscriptionScreen/true" yields true here.
        val cameFromOnboarding =
            backStackEntry.arguments?.getBoolean("cameFromOnboarding") ?: false

        // PaywallScreen receives onboardingViewModel, the same instance whose settings flow drives
        // the OnboardingScreen redirect to MainScreen.
        PaywallScreen(navController, billingViewModel, onboardingViewModel, cameFromOnboarding)
    }
}

/**
 * Sends one event named "screens_route" with a single parameter, screen_name, set to stepName.
 * Every route above calls it from its LaunchedEffect, and because it is public it can also be
 * called elsewhere.
 */
fun logScreenView(
    stepName: String,
    context: Context,
) {
    AppsFlyerLib.getInstance().logEvent(
        context,
        "screens_route",
        mapOf("screen_name" to stepName),
    )
}

/**
 * The offset lambda receives the full content width in pixels, so { it } starts the screen just
 * past the right edge.
 */
private fun settingsEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

/**
 * { -it } moves the departing screen fully off the left edge as the next screen arrives from the
 * right.
 */
private fun settingsExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

/**
 * Used when this screen is revealed again by Back. It returns from the left, where its forward
 * exit left it.
 */
private fun settingsPopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

/**
 * Mirrors the forward enter: on Back, this screen leaves toward the right edge.
 */
private fun settingsPopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}

/**
 * The four ServerSelection helpers use the same offsets and duration as the settings ones.
 */
private fun serverSelectionEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

private fun serverSelectionExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

private fun serverSelectionPopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

/**
 * The forward entry starts at x = +width, like SettingsScreen.
 */
private fun privacyPolicyEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

private fun privacyPolicyExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

private fun privacyPolicyPopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

private fun privacyPolicyPopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}

/**
 * None swaps content instantly. The Language, Onboarding and Main routes use it for entering.
 */
private fun enterNone(): EnterTransition {
    return EnterTransition.None
}

/**
 * Used as the exit for LanguageScreen and OnboardingScreen.
 */
private fun exitNone(): ExitTransition {
    return ExitTransition.None
}

/**
 * Returns the same ExitTransition.None as exitNone, under a name used only by MainScreen.
 */
private fun mainExit(): ExitTransition {
    return ExitTransition.None
}

/**
 * Each TermsOfUse helper uses the same offset sign and duration as its PrivacyPolicy counterpart.
 */
private fun termsOfUseEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

private fun termsOfUsePopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

private fun termsOfUseExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

/**
 * Forward entry for NonModalLanguageScreen, starting at x = +width.
 */
private fun nonModalLanguageEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

/**
 * On Back, TermsOfUseScreen leaves toward x = +width.
 */
private fun termsOfUsePopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}

/**
 * Enters from x = +width, like the other forward entries.
 */
private fun subscriptionEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { it },
    )
}

/**
 * Slides the subscription screen out to x = -width when a new screen is pushed on top of it.
 */
private fun subscriptionExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

/**
 * On Back, the subscription screen comes in from x = -width.
 */
private fun subscriptionPopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

/**
 * On Back, the subscription screen leaves toward x = +width over 300 ms.
 */
private fun subscriptionPopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}

/**
 * Forward exit for NonModalLanguageScreen, moving to x = -width.
 */
private fun nonModalLanguageExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { -it },
    )
}

/**
 * When NonModalLanguageScreen is revealed by Back, it re-enters from x = -width.
 */
private fun nonModalLanguagePopEnter(): EnterTransition {
    return slideInHorizontally(
        animationSpec = tween(300),
        initialOffsetX = { -it },
    )
}

private fun nonModalLanguagePopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}

/**
 * Same movement as nonModalLanguagePopExit: 300 ms to x = +width.
 */
private fun serverSelectionPopExit(): ExitTransition {
    return slideOutHorizontally(
        animationSpec = tween(300),
        targetOffsetX = { it },
    )
}
