// Stand-in for the Google Mobile Ads SDK type LoadAdError (play-services-ads can't be had here); no ad is ever loaded.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
