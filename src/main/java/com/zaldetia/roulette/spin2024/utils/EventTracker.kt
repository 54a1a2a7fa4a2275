/*
 * Sends analytics events to Firebase Analytics from one process-wide singleton. init stores the
 * analytics instance and hooks activity lifecycle callbacks to time how long each of the app's own
 * screens stays in front. It also registers listeners on the ad helper classes, so paid events and
 * show outcomes are logged with the current screen as placement. Each public track function builds
 * a Bundle of fixed parameter keys and logs one named event. Mode timing is a separate
 * start-then-report pair that shares one timestamp.
 */
package com.zaldetia.roulette.spin2024.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.peltatia.admobutilslibrary.ads.AdBanner
import com.peltatia.admobutilslibrary.ads.AdInterstitial
import com.peltatia.admobutilslibrary.ads.AdNative
import com.peltatia.admobutilslibrary.ads.AdOpen
import com.peltatia.admobutilslibrary.ads.AdResume

object EventTracker {
    /**
     * Null until init runs; every track function calls through it with ?., so events logged before
     * init are dropped.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Wall-clock millis when the current screen was started; onActivityStarted writes it and
     * onActivityPaused reads it.
     */
    private var screenStartTime : Long = 0
    /**
     * Simple class name of the app activity started most recently. Every ad event logged from the
     * listeners in init uses it as both placement and screen id, and it stays null until the first
     * such activity starts.
     */
    private var mScreenName : String? = null

    /**
     * Start of the current mode in millis, or 0 when no mode is open; startMode sets it and
     * trackMode clears it after logging.
     */
    private var modeStartTime : Long = 0

    fun init(context: Context) {
        // Call once before the other members. The lifecycle callbacks are registered only when
        // context is an Application; with any other Context the safe cast yields null, so page
        // views are never timed, while the ad listeners below are still installed.
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        (context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                val activityName = activity::class.java.name
                // The package-name check limits timing to the app's own activities, so activities
                // from other packages neither replace mScreenName nor reset the timer.
                if (activityName.startsWith("com.zaldetia.roulette.spin2024")) {
                    mScreenName = activity::class.java.simpleName
                    screenStartTime = System.currentTimeMillis()
                }
            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {
                val activityName = activity::class.java.name
                if (activityName.startsWith("com.zaldetia.roulette.spin2024")) {
                    // Reports time since the last start, not since the last resume. For example, a
                    // start at 10000 and a pause at 13500 give time_used 3500; if the activity
                    // resumes and pauses again at 20000 with no new start, the report is 10000,
                    // still measured from the same start.
                    trackPageView(mScreenName ?: "", System.currentTimeMillis() - screenStartTime)
                }
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })

        // The fetch, load-failure and timeout callbacks in these listeners log nothing; only paid
        // events and show outcomes produce events.
        AdOpen.setAOAListener(object : AdOpen.AOAListener {
            override fun onFetchAd() {

            }

            override fun onAdLoaded(adOpenAd: AppOpenAd) {
                // A paid-event listener is attached to each loaded ad, so an ad_impression event
                // is sent every time that ad reports a paid event, not once per load.
                adOpenAd.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros / 1000000f
                    trackAdImpression(
                        adSource = "aoa",
                        adUnitName = "aoa_unit",
                        value = value.toDouble(),
                        placement = mScreenName ?: "",
                        currency = currencyCode,
                        adFormat = "aoa"
                    )
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }

            override fun onShowAdError(adError: AdError) {
                // Both outcomes of showing the app-open ad go to show_AOA_success and differ only
                // in the success flag; hasAds and impdauPassed are fixed at true here.
                trackShowAOASuccess(hasAds = true, success = false, placement = mScreenName ?: "", impdauPassed = true, screenId = mScreenName ?: "")
            }

            override fun onShowAdComplete() {
                trackShowAOASuccess(hasAds = true, success = true, placement = mScreenName ?: "", impdauPassed = true, screenId = mScreenName ?: "")
            }

            override fun onTimeout() {

            }
        })

        AdNative.setOnAdNativeListener(object : AdNative.OnAdNativeListener {
            override fun onFetchAd() {

            }

            override fun onAdLoaded(nativeAd: NativeAd) {
                nativeAd.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros / 1000000f
                    trackAdImpression(
                        adSource = "native",
                        adUnitName = "native_unit",
                        value = value.toDouble(),
                        placement = mScreenName ?: "",
                        currency = currencyCode,
                        adFormat = "native"
                    )
                }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {

            }
        })

        // The resume listener reports its ads under the same aoa source, unit and format strings
        // as the app-open listener, so the two cannot be told apart in ad_impression events.
        AdResume.setResumeListener(object : AdResume.ResumeListener {
            override fun onFetchAd() {

            }

            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                appOpenAd.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros / 1000000f
                    trackAdImpression(
                        adSource = "aoa",
                        adUnitName = "aoa_unit",
                        value = value.toDouble(),
                        placement = mScreenName ?: "",
                        currency = currencyCode,
                        adFormat = "aoa"
                    )
                }
            }

            override fun onAdShowedFullScreenContent() {

            }

            override fun onAdFailedToLoad(adError: LoadAdError) {

            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                trackShowAOASuccess(hasAds = true, success = false, placement = mScreenName ?: "", impdauPassed = true, screenId = mScreenName ?: "")
            }
        })

        AdInterstitial.setOnAdInterstitialListener(object : AdInterstitial.OnAdInterstitialListener {
            override fun onFetchAd() {
                // Logged from onFetchAd with success fixed at true. Only
                // onAdShowedFullScreenContent below logs show_inter_success, and a failed show
                // logs nothing.
                trackShowInter(hasAds = true, success = true, placement = mScreenName ?: "", impdauPassed = true, screenId = mScreenName ?: "")
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                interstitialAd.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros / 1000000f
                    trackAdImpression(
                        adSource = "interstitial",
                        adUnitName = "interstitial_unit",
                        value = value.toDouble(),
                        placement = mScreenName ?: "",
                        currency = currencyCode,
                        adFormat = "interstitial"
                    )
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {

            }

            override fun onAdShowedFullScreenContent() {
                trackShowInterSuccess(hasAds = true, success = true, placement = mScreenName ?: "", impdauPassed = true, screenId = mScreenName ?: "")
            }
        })

        // Placement is read when the paid event fires, so a banner is tagged with the screen
        // started most recently at that moment, which may not be the screen that loaded it.
        AdBanner.setAdBannerListener(object : AdBanner.AdBannerListener {
            override fun onFetchAd() {

            }

            override fun onAdLoaded(adView: AdView) {
                adView.setOnPaidEventListener { adValue ->
                    val currencyCode = adValue.currencyCode
                    val value = adValue.valueMicros / 1000000f
                    trackAdImpression(
                        adSource = "banner",
                        adUnitName = "banner_unit",
                        value = value.toDouble(),
                        placement = mScreenName ?: "",
                        currency = currencyCode,
                        adFormat = "banner"
                    )
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

            }
        })
    }

    /**
     * EventTracker.trackAdImpression(
     *     adPlatform = "google",
     *     adSource = "admob_mediation",
     *     adUnitName = "main_interstitial_reward",
     *     currency = "USD",
     *     value = 0.2,
     *     placement = "pv_calories_input",
     *     countryCode = "VN",
     *     adFormat = "interstitial"
     * )
     */
    fun trackAdImpression(
        adPlatform: String = "google",
        adSource: String,
        adUnitName: String,
        currency: String = "",
        value: Double,
        placement: String,
        countryCode: String = "",
        adFormat: String
        ) {
        // These keys are the parameter names the analytics event carries; renaming one changes
        // what is reported. The callers in init pass no country code, so it stays at its empty
        // default.
        val params = Bundle().apply {
            putString("ad_platform", adPlatform) // google, facebook,...
            putString("ad_source", adSource) // admob_mediation, interstitial,...
            putString("ad_unit_name", adUnitName) // main_interstitial,...
            putString("currency",currency) // <ISO-4217 value of currency> EX: USD
            putDouble("value",value) // ad_impression event value from onPaidListener callback
            putString("placement",placement) // value placement of ad unit, ex: pv_calories_input
            putString("country_code",countryCode) // <ISO-3166 value of country>
            putString("ad_format", adFormat) // banner, native, interstitial, reward
        }
        // Every key is put even when its value is empty, so an absent country code is sent as an
        // empty string rather than left out.
        firebaseAnalytics?.logEvent("ad_impression", params)
    }

    /***
     * EventTracker.trackShowAOA(hasAds = true, success = true, placement = "opening", impdauPassed = true, screenId = "home_page")
     */
    fun trackShowAOA(
        hasAds: Boolean,
        success: Boolean,
        placement: String,
        impdauPassed: Boolean,
        screenId: String
    ) {
        // The four show functions build the same five parameters and differ only in the event name
        // passed to logEvent.
        val params = Bundle().apply {
            putBoolean("has_ads", hasAds)
            putBoolean("success", success)
            putString("placement", placement)
            putBoolean("impdauPassed", impdauPassed)
            putString("screen_id", screenId)
        }
        firebaseAnalytics?.logEvent("show_AOA", params)
    }

    /***
     * EventTracker.trackShowInter(hasAds = true, success = true, placement = "click_finish", impdauPassed = true, screenId = "play_game")
     */
    fun trackShowInter(
        hasAds: Boolean,
        success: Boolean,
        placement: String,
        impdauPassed: Boolean,
        screenId: String
    ) {
        val params = Bundle().apply {
            putBoolean("has_ads", hasAds)
            putBoolean("success", success)
            putString("placement", placement)
            putBoolean("impdauPassed", impdauPassed)
            putString("screen_id", screenId)
        }
        firebaseAnalytics?.logEvent("show_inter", params)
    }

    /***
     * EventTracker.trackShowAOASuccess(hasAds = true, success = true, placement = "opening", impdauPassed = true, screenId = "home_page")
     */
    fun  trackShowAOASuccess(
        hasAds: Boolean,
        success: Boolean,
        placement: String,
        impdauPassed: Boolean,
        screenId: String
    ) {
        val params = Bundle().apply {
            putBoolean("has_ads", hasAds)
            putBoolean("success", success)
            putString("placement", placement)
            putBoolean("impdauPassed", impdauPassed)
            putString("screen_id", screenId)
        }
        firebaseAnalytics?.logEvent("show_AOA_success", params)
    }

    /***
     * EventTracker.trackShowInterSuccess(hasAds = true, success = true, placement = "click_finish", impdauPassed = true, screenId = "playGame")
     */
    fun trackShowInterSuccess(
        hasAds: Boolean,
        success: Boolean,
        placement: String,
        impdauPassed: Boolean,
        screenId: String
    ) {
        val params = Bundle().apply {
            putBoolean("has_ads", hasAds)
            putBoolean("success", success)
            putString("placement", placement)
            putBoolean("impdauPassed", impdauPassed)
            putString("screen_id", screenId)
        }
        firebaseAnalytics?.logEvent("show_inter_success", params)
    }

    /***
     * EventTracker.trackSharedSocial(placement = "finish")
     */
    fun trackSharedSocial(placement: String) {
        val params = Bundle().apply {
            putString("placement", placement)
        }
        firebaseAnalytics?.logEvent("shared_social", params)
    }

    /**
     * Carries the same single placement parameter as trackSharedSocial, logged as rate_us.
     */
    fun trackRateUs(placement: String) {
        val params = Bundle().apply {
            putString("placement", placement)
        }
        firebaseAnalytics?.logEvent("rate_us", params)
    }

    /***
     * ex: screen_id : home_page, home_game
     * ex: time_used in millisecond
     * EventTracker.trackPageView(
     *     screenId = screenId,
     *     timeUsed = timeUsed
     * )
     */
    fun trackPageView(
        screenId: String,
        timeUsed: Long
    ) {
        // time_used is whatever elapsed milliseconds the caller supplies; the lifecycle callbacks
        // pass the gap between an activity's start and its pause.
        val bundle = Bundle().apply {
            putString("screen_id", screenId)
            putLong("time_used", timeUsed)
        }
        firebaseAnalytics?.logEvent("page_view", bundle)
    }

    fun trackButtonClick(
        buttonId: String,
        screenId: String
    ) {
        // The button id is stored under the placement key, so button clicks share that parameter
        // name with the ad and share events.
        val event = Bundle().apply {
            putString("placement", buttonId) // eg. play_button
            putString("screen_id", screenId) // eg. home_page
        }
        firebaseAnalytics?.logEvent("button_click", event)
    }

    /**
     * Overwrites any earlier start, so calling it twice before trackMode measures only from the
     * second call.
     */
    fun startMode() {
        modeStartTime = System.currentTimeMillis()
    }

    fun trackMode(modeId: Int) {
        // For example, startMode at 5000 and trackMode(2) at 8000 give time_used 3000 and mode_id
        // "2". With modeStartTime at 0 this difference is the full epoch time, but the guard stops
        // it from being logged.
        val timeUse = System.currentTimeMillis() - modeStartTime
        // Skips logging without a startMode since the last report, when no time has passed or the
        // clock moved backwards.
        if (modeStartTime == 0L || timeUse <= 0) return
        val event = Bundle().apply {
            putString("mode_id", modeId.toString())
            putLong("time_used", timeUse)
        }
        firebaseAnalytics?.logEvent("mode_start", event)
        // Clearing the start means each startMode yields at most one mode_start event; a second
        // trackMode with no new startMode returns at the guard.
        modeStartTime = 0
    }
}
