/*
 * Draws the subscription paywall from BillingViewModel state and sends its actions back into that
 * view model. Product details are expanded into one card per distinct base plan, and tapping a
 * card starts the purchase for that offer's token from the current Activity. A promo field submits
 * trimmed codes and shows the outcome held in promoResult; a restore link reports its result in a
 * Toast. Closing either completes onboarding and replaces the onboarding route with MainScreen, or
 * simply pops back, depending on cameFromOnboarding.
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.android.billingclient.api.ProductDetails
import com.vellanix.app.R
import com.vellanix.app.ui.viewModel.BillingViewModel
import com.vellanix.app.ui.viewModel.OnboardingViewModel

@Composable
fun PaywallScreen(
    navController: NavHostController,
    billingViewModel: BillingViewModel,
    onboardingViewModel: OnboardingViewModel,
    cameFromOnboarding: Boolean
) {
    val context = LocalContext.current
    val products by billingViewModel.productDetailsFlow.collectAsState()
    val isSubscribed by billingViewModel.isSubscribed.collectAsState()
    val isLoading by billingViewModel.isLoading.collectAsState()
    val promoResult by billingViewModel.promoResult.collectAsState()
    // Held with remember, so the typed code survives recomposition but not a configuration change.
    var promoCode by remember { mutableStateOf("") }
    val interactionSource = remember { MutableInteractionSource() }

    // One offer per base plan of each product; its recurring (last) phase gives the plan's price.
    val offers = products.flatMap { product ->
        product.subscriptionOfferDetails.orEmpty().distinctBy { it.basePlanId }.map { product to it }
    }
    // The recurring price of the first plan billed monthly (ISO 8601 period "P1M"). It is null
    // when there is no such plan, which turns off the savings lines on every card.
    val monthlyPhase = offers.map { it.second.pricingPhases.pricingPhaseList.last() }
        .firstOrNull { it.billingPeriod == "P1M" }

    // The purchase is done once billing reports the subscription.
    LaunchedEffect(isLoading, isSubscribed) {
        // Keyed on both values, so it re-runs whenever either changes. It clears the spinner only
        // when loading is on and the subscription has arrived; otherwise it leaves isLoading as it
        // is.
        if (isLoading && isSubscribed) billingViewModel.hideLoading()
    }

    // Hides loading first so isLoading does not stay set in the view model after the paywall
    // closes.
    val close: () -> Unit = {
        billingViewModel.hideLoading()
        if (cameFromOnboarding) {
            onboardingViewModel.completeOnboarding()
            navController.navigate("MainScreen") {
                // The inclusive pop removes OnboardingScreen and everything above it, so Back from
                // MainScreen does not lead into onboarding or this paywall.
                popUpTo("OnboardingScreen") { inclusive = true }
            }
        } else {
            navController.popBackStack()
        }
    }

    Scaffold(containerColor = Color(0xFF071326)) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                BackRow(interactionSource = interactionSource, onBackClick = close)
                TitleText(text = stringResource(R.string.paywall_title))
                Text(
                    text = stringResource(if (isSubscribed) R.string.paywall_subscribed else R.string.paywall_subtitle),
                    color = Color.White.copy(alpha = 0.5f),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Shown while the product list is empty or none of its products has an offer.
                if (offers.isEmpty()) {
                    Text(text = stringResource(R.string.paywall_no_offers), color = Color.White)
                }
                // A purchase starts only when the composition's context is an Activity; with any
                // other context the tap does nothing.
                offers.forEach { (product, offer) ->
                    OfferCard(billingViewModel, offer, monthlyPhase) {
                        (context as? Activity)?.let { billingViewModel.launchBillingFlow(it, product, offer.offerToken) }
                    }
                }
                OutlinedTextField(
                    value = promoCode,
                    onValueChange = { promoCode = it },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text(stringResource(R.string.paywall_promo_hint)) },
                    singleLine = true,
                )
                NextButton(title = stringResource(R.string.paywall_promo_apply)) {
                    // Spaces are stripped from both ends, so " save10 " is searched as "save10";
                    // the result comes back through promoResult.
                    billingViewModel.searchPromoCode(promoCode.trim())
                }
                // Bound to a local because a delegated state property cannot be smart-cast inside
                // the branches.
                when (val result = promoResult) {
                    is PromoResult.Success -> {
                        Text(text = stringResource(R.string.paywall_promo_found), color = Color(0xFF2694FF))
                        Text(text = result.message, color = Color.White)
                    }
                    PromoResult.NotFound -> Text(text = stringResource(R.string.paywall_promo_not_found), color = Color(0xFF2694FF))
                    is PromoResult.Error -> Text(text = stringResource(R.string.paywall_promo_error), color = Color(0xFF2694FF))
                    // Null before any search, so nothing is shown.
                    null -> {}
                }
                ClickableText(
                    text = stringResource(R.string.restore_purchases),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = {
                        billingViewModel.restorePurchases { restored ->
                            Handler(Looper.getMainLooper()).post {
                                // Posted to the main looper so the Toast is made on the main
                                // thread, whatever thread the restore callback runs on.
                                val message = if (restored) R.string.paywall_restored else R.string.paywall_nothing_restored
                                Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
                            }
                        }
                    },
                )
            }
            // Drawn after the Column inside the same Box, so the spinner appears centred above the
            // content.
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = Color(0xFF2694FF))
            }
        }
    }
}

/**
 * Draws one plan's card: a title and price line from its recurring phase, plus monthly-equivalent
 * and savings lines for a yearly plan.
 */
@Composable
private fun OfferCard(
    billingViewModel: BillingViewModel,
    offer: ProductDetails.SubscriptionOfferDetails,
    monthlyPhase: ProductDetails.PricingPhase?,
    onSubscribe: () -> Unit,
) {
    // The last pricing phase is the recurring one; earlier phases, when present, hold trial or
    // introductory prices.
    val phase = offer.pricingPhases.pricingPhaseList.last()
    val code = phase.priceCurrencyCode
    val price = billingViewModel.formatCurrencyPrice(code, phase.formattedPrice)
    // Weekly, monthly and yearly periods get localized titles; any other period shows the base
    // plan id as its title and the bare price as its line.
    val (title, priceLine) = when (phase.billingPeriod) {
        "P1W" -> stringResource(R.string.paywall_weekly) to stringResource(R.string.paywall_per_week, price)
        "P1M" -> stringResource(R.string.paywall_monthly) to stringResource(R.string.paywall_per_month, price)
        "P1Y" -> stringResource(R.string.paywall_yearly) to stringResource(R.string.paywall_per_year, price)
        else -> offer.basePlanId to price
    }
    // A yearly plan shows its monthly equivalent and, against the monthly plan, the yearly cost of
    // paying monthly and the saving.
    val isYearly = phase.billingPeriod == "P1Y"
    // Parsed only for yearly plans, so the comparison lines below appear only on the yearly card
    // and only if a monthly plan exists.
    val yearly = if (isYearly) billingViewModel.parsePrice(phase.formattedPrice) else null
    val monthly = monthlyPhase?.let { billingViewModel.parsePrice(it.formattedPrice) }
    CustomCard(
        backgroundColor = Color.White.copy(alpha = .04f),
        showLabel = false,
        onClick = onSubscribe,
        frontElement = { Text(text = title, color = Color.White, style = MaterialTheme.typography.titleMedium) },
        midElement = {
            Column {
                Text(text = priceLine, color = Color.White)
                // The monthly equivalent needs only the yearly phase, so it appears even when no
                // monthly plan is offered.
                if (isYearly) {
                    Text(
                        text = stringResource(
                            R.string.paywall_monthly_equivalent,
                            billingViewModel.calculateMonthlyEquivalent(phase, code)
                        ),
                        color = Color.White.copy(alpha = 0.5f),
                    )
                }
                if (yearly != null && monthly != null) {
                    Text(
                        text = stringResource(R.string.paywall_instead_of, billingViewModel.calculateAnnualPrice(monthly, code)),
                        color = Color.White.copy(alpha = 0.5f),
                    )
                }
            }
        },
        endElement = {
            if (yearly != null && monthly != null) {
                // Compares the yearly price with twelve monthly payments; a monthly price of 5.99,
                // for example, passes 71.88 as the second argument.
                Text(text = billingViewModel.calculateSavingsPercent(yearly, monthly * 12), color = Color(0xFF2694FF))
            }
        },
    )
}
