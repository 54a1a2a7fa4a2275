// Stand-in for the Google Mobile Ads SDK type AppOpenAd (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads.appopen

import com.google.android.gms.ads.OnPaidEventListener

abstract class AppOpenAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
}
