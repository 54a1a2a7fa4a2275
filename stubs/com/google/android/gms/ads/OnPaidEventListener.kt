// Stand-in for the Google Mobile Ads SDK type OnPaidEventListener (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
