// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): no banner is ever shown.
package com.peltatia.admobutilslibrary.ads

import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

object AdBanner {
    interface AdBannerListener {
        fun onFetchAd()
        fun onAdLoaded(adView: AdView)
        fun onAdFailedToLoad(loadAdError: LoadAdError)
    }

    // Nothing is ever fetched or shown, so the listener is never called and is not kept.
    fun setAdBannerListener(listener: AdBannerListener?) {}
}
