// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): no app-open ad is ever shown.
package com.peltatia.admobutilslibrary.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AdOpen {
    interface AOAListener {
        fun onFetchAd()
        fun onAdLoaded(adOpenAd: AppOpenAd)
        fun onAdFailedToLoad(loadAdError: LoadAdError)
        fun onShowAdError(adError: AdError)
        fun onShowAdComplete()
        fun onTimeout()
    }

    // Nothing is ever fetched or shown, so the listener is never called and is not kept.
    fun setAOAListener(listener: AOAListener?) {}
}
