// Stand-in for the Google Mobile Ads SDK type AdValue (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads

class AdValue(val currencyCode: String, val valueMicros: Long)
