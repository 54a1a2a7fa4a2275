// Stand-in for the Google Mobile Ads SDK type NativeAd (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.OnPaidEventListener

abstract class NativeAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)
}
