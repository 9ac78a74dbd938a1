package com.vellanix.app

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import unnamed.AppPreferences
import unnamed.NavGraph

/**
 * The lambda builds AppPreferences and reads lastScreen each time it composes, so the start route
 * depends on what is stored at that moment.
 */
object AppComposables {
    // The content of VellaNixTheme in MainActivity: the nav host at its start route. A first run (no
    // screen shown yet) starts at the language choice; later runs at onboarding, which moves on to
    // MainScreen once onboarding is completed.
    fun getNavGraphContent(): @Composable () -> Unit = {
        val navController = rememberNavController()
        val firstRun = AppPreferences(LocalContext.current).lastScreen == null
        NavGraph(navController, startDestination = if (firstRun) "LanguageScreen" else "OnboardingScreen")
    }
}
