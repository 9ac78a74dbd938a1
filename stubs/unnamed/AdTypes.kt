// Plain stand-ins for the Google Mobile Ads (play-services-ads) ad types MainActivity imports from `unnamed`,
// not the real SDK: nothing here loads or shows an ad.
package unnamed

open class AdError(val code: Int, val message: String) {
    override fun toString() = "${javaClass.simpleName}(code=$code, message=$message)"
}

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

interface RewardItem

fun interface RewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

abstract class RewardedInterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
}

abstract class RewardedInterstitialAdLoadCallback {
    open fun onAdLoaded(ad: RewardedInterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
