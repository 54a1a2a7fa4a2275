// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): no interstitial is ever shown.
package com.peltatia.admobutilslibrary.ads

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd

object AdInterstitial {
    interface OnAdInterstitialListener {
        fun onFetchAd()
        fun onAdLoaded(interstitialAd: InterstitialAd)
        fun onAdFailedToLoad(loadAdError: LoadAdError)
        fun onAdFailedToShowFullScreenContent(adError: AdError)
        fun onAdShowedFullScreenContent()
    }

    // Nothing is ever fetched or shown, so the listener is never called and is not kept.
    fun setOnAdInterstitialListener(listener: OnAdInterstitialListener?) {}

    fun showInterstitial(activity: Activity, adUnitId: String) {}
}
