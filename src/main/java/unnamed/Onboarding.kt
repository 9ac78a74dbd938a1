/*
 * Builds a five-page onboarding screen whose top half shows a full-bleed image for the current
 * page and whose bottom half holds a swipeable pager of title and description text, a dot
 * indicator, a next button and legal and restore links. OnboardingScreen owns a single PagerState
 * and passes it to OnboardingBottom and OnboardingTopBar, so swiping, the next button and the back
 * control all move the same page index that picks the image, the dot and the button label. The
 * last page shows a monthly price read from the billing view model's product details, filtered by
 * a base plan id from Remote Config. Moving past the last page or back from the first leaves the
 * screen through the NavHostController.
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
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavHostController
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.vellanix.app.R
import com.vellanix.app.ui.viewModel.BillingViewModel
import kotlinx.coroutines.launch

/**
 * Draws one indicator per page in a row. The dot whose index equals currentPage uses the active
 * width, height and color, and the rest are plain circles. With the defaults every dot is 8dp, so
 * the active one differs only by color. The 30dp corner radius on an 8dp box draws a circle, and
 * it becomes a pill only if activeWidth is made larger than activeHeight.
 */
@Composable
fun CustomDotsIndicator(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int,
    inactiveColor: Color = Color.Gray,
    activeColor: Color = Color(0xFF2694FF),
    dotSize: Dp = 8.dp,
    activeWidth: Dp = 8.dp,
    activeHeight: Dp = 8.dp,
    spacing: Dp = 10.dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If currentPage is outside 0 until pageCount, no dot gets the active style.
        repeat(pageCount) { index ->
            if (index == currentPage) {
                // requiredWidth and requiredHeight ignore the row's incoming constraints, so the
                // active dot keeps its size even when space is tight.
                Box(
                    modifier = Modifier
                        .requiredWidth(activeWidth)
                        .requiredHeight(activeHeight)
                        .clip(RoundedCornerShape(30.dp))
                        .background(activeColor)
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(dotSize)
                        .background(inactiveColor, shape = CircleShape)
                )
            }

        }
    }
}
/**
 * Renders the lower half of the screen. It is a pager that fills the free height, with a fixed
 * footer below it. The caller owns pagerState and every action, so this composable holds no
 * navigation or billing logic. The page number it gets from pagerState is mapped to text here, and
 * pages 0 to 4 are the only ones with content.
 */
@Composable
fun OnboardingBottom(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    onNextClicked: () -> Unit,
    monthlyPrice: String,
    onTermsClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onRestoreClick: () -> Unit
) {
    val heroBrush = Brush.verticalGradient(
        colors = listOf(Color(0xFF020C26), Color(0xFF02143C))
    )

    // SpaceBetween together with the pager's weight pushes the footer column to the bottom edge.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(heroBrush),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // weight(1f) gives the pager all the height left over after the footer has been measured.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            verticalAlignment = Alignment.Top
        ) { pageIndex ->

            val title = when (pageIndex) {
                // Any page index above 4 falls to the else branch and shows an empty title, so
                // adding pages needs new branches here and in the description below.
                0 -> stringResource(R.string.onboarding_title_1)
                1 -> stringResource(R.string.onboarding_title_2)
                2 -> stringResource(R.string.onboarding_title_3)
                3 -> stringResource(R.string.onboarding_title_4)
                4 -> stringResource(R.string.onboarding_title_5)
                else -> ""
            }
            // Mirrors the title mapping index for index. For example, page 2 pairs
            // onboarding_title_3 with onboarding_text_3.
            val description = when (pageIndex) {
                0 -> stringResource(R.string.onboarding_text_1)
                1 -> stringResource(R.string.onboarding_text_2)
                2 -> stringResource(R.string.onboarding_text_3)
                3 -> stringResource(R.string.onboarding_text_4)
                4 -> stringResource(R.string.onboarding_text_5)
                else -> ""
            }

            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                /** title */
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 20.dp,
                            bottom = 16.dp
                        ),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    lineHeight = 1.25.em
                )
                /** description */
                Text(
                    text = description,
                    textAlign = TextAlign.Center,
                    color = Color.White.copy(0.5f),
                    style = TextStyle(fontSize = 16.sp),
                    lineHeight = 1.5.em,
                )
                // Page 4 is the last of the five pages created in OnboardingScreen. The price line
                // appears only there, matching the last-page button label chosen below.
                if (pageIndex == 4) {

                    // Puts a space only between the prefix and the price, and the suffix follows
                    // the price directly. For example, with monthlyPrice "€9.99" the middle of the
                    // string reads " €9.99" with the suffix straight after it.
                    val priceText = "${stringResource(R.string.price_prefix)} $monthlyPrice${stringResource(R.string.price_suffix)}"

                    Text(
                        text = priceText,
                        modifier = Modifier.padding(top = 16.dp, bottom = 20.dp),
                        color = Color.White.copy(alpha = 0.45f),
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = 17.sp,
                            letterSpacing = (-0.43).sp
                        )
                    )
                }
            }
        }

        // The footer is measured at its natural height and stays fixed while pages swipe above it.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp, top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Reads currentPage, which follows the settled page during a swipe, so the dot moves
            // once the swipe is more than halfway across.
            CustomDotsIndicator(
                currentPage = pagerState.currentPage,
                pageCount = pagerState.pageCount
            )
            // On page 4 the button switches to the last-page label, in step with
            // OnboardingScreen's onNextClicked, which navigates away instead of scrolling there.
            val buttonLabel = when (pagerState.currentPage) {
                4 -> R.string.last_page_button
                else -> R.string.next_button
            }

            NextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                title = stringResource(buttonLabel),
                onClick = onNextClicked
            )
            // The three links are spaced 32dp apart and centered as a group.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(32.dp, Alignment.CenterHorizontally)
            ) {
                Text(
                    text = stringResource(R.string.terms_of_use),
                    modifier = Modifier.clickable { onTermsClick() },
                    color = Color.White.copy(alpha = 0.5f),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 12.sp),
                    lineHeight = 1.33.em,
                )
                Text(
                    text = stringResource(R.string.privacy_policy),
                    modifier = Modifier.clickable { onPolicyClick() },
                    color = Color.White.copy(alpha = 0.5f),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 12.sp),
                    lineHeight = 1.33.em,
                )
                Text(
                    text = stringResource(R.string.restore_purchases),
                    modifier = Modifier.clickable { onRestoreClick() },
                    color = Color.White.copy(alpha = 0.5f),
                    textAlign = TextAlign.Center,
                    style = TextStyle(fontSize = 12.sp),
                    lineHeight = 1.33.em
                )
            }
        }
    }
}

/**
 * Shows the bottom half with a four-page pager and a sample price, so the last-page branch for
 * index 4 never appears in this preview.
 */
@Preview
@Composable
private fun OnboardingBottomPreview() {
    OnboardingBottom(
        pagerState = rememberPagerState(pageCount = { 4 }),
        onNextClicked = {},
        monthlyPrice = "€9.99",
        onTermsClick = {},
        onPolicyClick = {},
        onRestoreClick = {}
    )
}


/**
 * Wires the pager to images, billing data and navigation. The price shown on the last page is
 * derived on each recomposition from the collected product list. The next and back actions run
 * pager scrolls in a composition-scoped coroutine because scrollToPage suspends.
 */
@Composable
fun OnboardingScreen(
    navController: NavHostController,
    billingViewModel: BillingViewModel
) {
    // The count of 5 must match the five entries in imageList and the five text branches in
    // OnboardingBottom.
    val pagerState = rememberPagerState(pageCount = { 5 })
    // Coroutines launched here are cancelled when the screen leaves the composition, which also
    // stops a scroll that is still in progress.
    val scope = rememberCoroutineScope()

    val imageList = listOf(
        R.drawable.onboarding_1,
        R.drawable.onboarding_2,
        R.drawable.onboarding_3,
        R.drawable.onboarding_4,
        R.drawable.onboarding_5
    )

    // Subscription base plan ids are read from Remote Config on every recomposition.
    val remoteConfig = Firebase.remoteConfig
    remoteConfig.getString("subscription_weekly_id")
    remoteConfig.getString("subscription_annually_id")
    val monthlyId = remoteConfig.getString("subscription_month_id")

    // Each new list emitted by the view model recomposes the screen and recomputes the price.
    val productDetailsList by billingViewModel.productDetailsFlow.collectAsState()

    // Only the product with this exact id is considered. If it is not found, the chain below falls
    // through to the fallback price.
    val premiumProduct = productDetailsList.find { it.productId == "app.vellanix.premium" }

    // Takes the offer whose base plan matches monthlyId, then the first pricing phase with a
    // nonzero amount, which skips free trial phases. For example, phases of 0 and 10,990,000
    // micros give the second phase's formatted price. Any null link along the way yields the
    // literal fallback.
    val monthlyPrice = premiumProduct?.subscriptionOfferDetails
        ?.find { it.basePlanId == monthlyId }
        ?.pricingPhases
        ?.pricingPhaseList
        ?.find { it.priceAmountMicros > 0 }
        ?.formattedPrice ?: "€10,99"

    val context = LocalContext.current

    Scaffold(
        containerColor = Color(0xFF02040D)
    ) { innerPadding ->
        val bgGradient = Brush.verticalGradient(
            colors = listOf(Color(0xFF02040D), Color(0xFF01133D))
        )

        // Later children of a Box draw over earlier ones, so the top bar placed after the column
        // overlays the image.
        Box(
            modifier = Modifier
                .padding(innerPadding)
                .background(bgGradient)
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The image box and OnboardingBottom each take weight 1f, so each gets half of the
                // column's height.
                Box(modifier = Modifier.weight(1f)) {
                    // Indexing by currentPage stays within bounds because pageCount and imageList
                    // both have five entries.
                    Image(
                        painter = painterResource(id = imageList[pagerState.currentPage]),
                        contentDescription = "Background",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                OnboardingBottom(
                    modifier = Modifier.weight(1f),
                    pagerState = pagerState,
                    onNextClicked = {
                        scope.launch {
                            // With pageCount 5 the last index is 4. Pages 0 to 3 jump to the next
                            // page without animation, and page 4 opens the subscription route with
                            // true as its argument.
                            if (pagerState.currentPage < pagerState.pageCount - 1) {
                                pagerState.scrollToPage(pagerState.currentPage + 1)
                            } else {
                                navController.navigate("SubscriptionScreen/${true}")
                            }
                        }
                    },
                    monthlyPrice = monthlyPrice,
                    onTermsClick = { navController.navigate("TermsOfUseScreen") },
                    onPolicyClick = { navController.navigate("PrivacyPolicyScreen") },
                    onRestoreClick = {
                        billingViewModel.restorePurchases { success ->
                            Handler(Looper.getMainLooper()).post {
                                if (success) {
                                    Toast.makeText(context, "Purchases restored successfully", Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(context, "No purchases to restore", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                )
            }

            // Shares pagerState, so the back action sees the same page the image and the text
            // show.
            OnboardingTopBar(
                pagerState = pagerState,
                onBackClicked = {
                    scope.launch {
                        // Going back moves one page at a time. Only from page 0 does the screen
                        // pop itself off the back stack.
                        if (pagerState.currentPage > 0) {
                            pagerState.scrollToPage(pagerState.currentPage - 1)
                        } else {
                            navController.popBackStack()
                        }
                    }
                }
            )
        }
    }
}

/**
 * Builds a navigation controller and obtains the view model through Hilt, so this preview renders
 * only where that injection is available.
 */
@Preview
@Composable
fun OnboardingScreenPreview() {
    val navController = rememberNavController()

    // The view model comes from Hilt rather than being constructed by hand.
    val fakeViewModel = hiltViewModel<BillingViewModel>()

    OnboardingScreen(
        navController = navController,
        billingViewModel = fakeViewModel
    )
}

/**
 * Shows a left arrow and a back label that both call onBackClicked. The pagerState parameter is
 * accepted but not read in the body.
 */
@Composable
fun OnboardingTopBar(
    pagerState: PagerState,
    onBackClicked: () -> Unit,
) {
    // One interaction source is shared by the icon and the text. Because indication is null,
    // neither shows a ripple when pressed.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier
                .size(24.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    onBackClicked()
                },
            tint = Color(0xFF2694FF)
        )

        // The label is clickable separately from the icon, so a tap on either one triggers the
        // same back action.
        Text(
            text = stringResource(R.string.back),
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null
            ) {
                onBackClicked()
            },
            color = Color(0xFF2694FF),
            style = TextStyle(
                fontSize = 17.sp
            ),
            lineHeight = 1.29.em
        )
        // Takes up the remaining width so the arrow and label stay at the start of the row.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Previews the top bar alone, with a four-page pager that the bar never reads.
 */
@Preview
@Composable
fun OnboardingTopBarPreview() {
    OnboardingTopBar(
        pagerState = rememberPagerState(pageCount = { 4 }),
        onBackClicked = {}
    )
}
