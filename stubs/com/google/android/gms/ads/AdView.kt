// Stand-in for the Google Mobile Ads SDK type AdView (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads

import android.content.Context
import android.view.View

class AdView(context: Context) : View(context) {
    // No ad is loaded, so no paid event ever fires and the listener is not kept.
    fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
}
