/*
 * Holds read-only app settings: a feedback email address, terms and privacy links, two integer
 * ad-frequency values, and twelve Boolean ad switches.
 */
package com.zaldetia.roulette.spin2024.model

/**
 * None of the seventeen properties has a default, so every value must be supplied when the object
 * is built.
 */
data class ConfigsModel(
    val feedbackEmail: String,
    val interstitialPercent: Int,
    val frequencyCapping: Int,
    val termsURL: String,
    val privacyPolicyURL: String,
    val enableAds: Boolean,
    val showAoa: Boolean,
    val showAdResume: Boolean,
    val showNativeLanguage: Boolean,
    val showNativeIntro: Boolean,
    val showNativeMain: Boolean,
    val showNativeNewRoulette: Boolean,
    val showNativeSpinRoulette: Boolean,
    val showNativeExit: Boolean,
    val showNativeTutorial: Boolean,
    val showBannerMain: Boolean,
    val showInter: Boolean
)
