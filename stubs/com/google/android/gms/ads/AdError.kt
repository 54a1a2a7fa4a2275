// Stand-in for the Google Mobile Ads SDK type AdError (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
