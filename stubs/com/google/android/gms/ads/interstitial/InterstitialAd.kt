// Stand-in for the Google Mobile Ads SDK type InterstitialAd (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.OnPaidEventListener

abstract class InterstitialAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
}
