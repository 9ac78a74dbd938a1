package unnamed

import com.vellanix.app.R

// Resource ids under the names the app code uses; aliases of one picture or text share one resource.

object AppIcons {
    val design = R.drawable.ic_menu
    val singapore = R.drawable.flag_singapore
    val bars = R.drawable.ic_signal_bars
    val languageBackground = R.drawable.bg_language
    val appIcon = R.drawable.ic_app
    val flagEnglish = R.drawable.flag_english
    val flagRussian = R.drawable.flag_russian
    val flagTurkish = R.drawable.flag_turkish
    val turkishFlag = R.drawable.flag_turkish
    val flagJapanese = R.drawable.flag_japanese
    val flagGerman = R.drawable.flag_german
    val flagSpanish = R.drawable.flag_spanish
    val flagPortuguese = R.drawable.flag_portuguese
    val back = R.drawable.ic_back
    val backIcon = R.drawable.ic_back
    val backArrow = R.drawable.ic_back
    val BackTop = R.drawable.ic_back
    val arrowBack = R.drawable.ic_back
    val arrowForward = R.drawable.ic_forward
    val itemTrailingIcon = R.drawable.ic_forward
    val shieldOn = R.drawable.ic_shield_on
    val shieldOff = R.drawable.ic_shield_off
    val downloadIcon = R.drawable.ic_download
    val uploadIcon = R.drawable.ic_upload
    val background = R.drawable.bg_main
    val adsIcon = R.drawable.ic_block_ads
    val onboardingImage1 = R.drawable.onboarding_1
    val onboardingImage2 = R.drawable.onboarding_2
    val onboardingImage3 = R.drawable.onboarding_3
    val onboardingImage4 = R.drawable.onboarding_4
    val onboardingImage5 = R.drawable.onboarding_5
    val search = R.drawable.ic_search
    val star = R.drawable.ic_star
    val reinstallVpnProfile = R.drawable.ic_reinstall
    val sectionItemPreview = R.drawable.ic_reinstall
    val restorePurchases = R.drawable.ic_restore
    val language = R.drawable.ic_language
    val support = R.drawable.ic_support
    val privacyPolicy = R.drawable.ic_privacy
    val termsOfUse = R.drawable.ic_terms
}

object DrawableIds {
    val flagEnglish = AppIcons.flagEnglish
    val flagRussian = AppIcons.flagRussian
    val flagTurkish = AppIcons.flagTurkish
    val flagJapanese = AppIcons.flagJapanese
    val flagGerman = AppIcons.flagGerman
    val flagSpanish = AppIcons.flagSpanish
    val flagPortuguese = AppIcons.flagPortuguese
}

object StringRes {
    val statusOn = R.string.status_on
    val statusOff = R.string.status_off
    val download = R.string.download
    val upload = R.string.upload
    val powerLabelOn = R.string.power_label_on
    val powerLabelOff = R.string.power_label_off
    val noServer = R.string.no_server
    val blockAds = R.string.block_ads
    val navTitle = R.string.nav_title
    val privacyPolicy = R.string.privacy_policy
    val premium = R.string.premium
    val free = R.string.free
    val back = R.string.back
    val servers = R.string.servers
    val searchHint = R.string.search_hint
    val reinstallVpnProfile = R.string.reinstall_vpn_profile
    val changeLanguage = R.string.change_language
    val restorePurchases = R.string.restore_purchases
    val support = R.string.support
    val termsOfUse = R.string.terms_of_use
    val settings = R.string.settings
    val shortPlanBannerTitle = R.string.short_plan_banner_title
    val shortPlanBannerDescription = R.string.short_plan_banner_description
    val defaultBannerTitle = R.string.default_banner_title
    val defaultBannerDescription = R.string.default_banner_description
}

object StringIds {
    val subscriptionEndingYearly = R.string.subscription_ending_yearly
    val subscriptionEndingShort = R.string.subscription_ending_short
    val subscriptionEndingDetails = R.string.subscription_ending_details
    val vpnStopped = R.string.vpn_stopped
    val vpnStoppedDetails = R.string.vpn_stopped_details
    val english = R.string.english
    val russian = R.string.russian
    val turkish = R.string.turkish
    val japanese = R.string.japanese
    val german = R.string.german
    val spanish = R.string.spanish
    val portuguese = R.string.portuguese
    val languageScreenTitle = R.string.language_screen_title
    val currentLanguageLabel = R.string.current_language_label
    val languageListTitle = R.string.language_list_title
    val back = R.string.back
    val onboardingTitle1 = R.string.onboarding_title_1
    val onboardingTitle2 = R.string.onboarding_title_2
    val onboardingTitle3 = R.string.onboarding_title_3
    val onboardingTitle4 = R.string.onboarding_title_4
    val onboardingTitle5 = R.string.onboarding_title_5
    val onboardingText1 = R.string.onboarding_text_1
    val onboardingText2 = R.string.onboarding_text_2
    val onboardingText3 = R.string.onboarding_text_3
    val onboardingText4 = R.string.onboarding_text_4
    val onboardingText5 = R.string.onboarding_text_5
    val pricePrefix = R.string.price_prefix
    val priceSuffix = R.string.price_suffix
    val lastPageButton = R.string.last_page_button
    val nextButton = R.string.next_button
    val termsOfUse = R.string.terms_of_use
    val privacyPolicy = R.string.privacy_policy
    val restorePurchases = R.string.restore_purchases
}

object AppStrings {
    val statusRed = R.string.status_red
    val statusOrange = R.string.status_orange
    val statusGreen = R.string.status_green
}


object RawRes {
    val geoMmdb = R.raw.geo
    val siteDat = R.raw.site
}
