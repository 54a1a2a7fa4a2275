// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): no resume ad is ever shown.
package com.peltatia.admobutilslibrary.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

object AdResume {
    interface ResumeListener {
        fun onFetchAd()
        fun onAdLoaded(appOpenAd: AppOpenAd)
        fun onAdShowedFullScreenContent()
        fun onAdFailedToLoad(adError: LoadAdError)
        fun onAdFailedToShowFullScreenContent(adError: AdError)
    }

    /** Screens on which a resume ad must not show. */
    private val activitiesDisableAd = mutableSetOf<Class<*>>()

    // Nothing is ever fetched or shown, so the listener is never called and is not kept.
    fun setResumeListener(listener: ResumeListener?) {}

    fun insertActivityDisableAd(cls: Class<*>) {
        activitiesDisableAd.add(cls)
    }

    fun removeActivityDisableAd(cls: Class<*>) {
        activitiesDisableAd.remove(cls)
    }
}
