// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): native ads never load.
package com.peltatia.admobutilslibrary.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.peltatia.admobutilslibrary.R

object AdNative {
    interface NativeListener {
        fun onAdLoaded(nativeAd: NativeAd)
        fun onAdFailedToLoad(adError: LoadAdError)
    }

    interface OnAdNativeListener {
        fun onFetchAd()
        fun onAdLoaded(nativeAd: NativeAd)
        fun onAdFailedToLoad(adError: LoadAdError)
    }

    private var onAdNativeListener: OnAdNativeListener? = null

    fun setOnAdNativeListener(listener: OnAdNativeListener?) {
        onAdNativeListener = listener
    }

    fun loadAndShowNativeSmall(
        activity: Activity,
        adUnitId: String,
        container: ViewGroup,
        shimmer: Int = 0,
        layout: Int = R.layout.gnt_small_template_view,
        listener: NativeListener? = null
    ) = failToLoad(container, listener)

    fun loadAndShowNativeMedium(
        activity: Activity,
        adUnitId: String,
        container: ViewGroup,
        shimmer: Int = 0,
        layout: Int = R.layout.gnt_medium_template_view,
        listener: NativeListener? = null
    ) = failToLoad(container, listener)

    /**
     * There is no ad network, so every load fails: the container is left empty and the failure is
     * posted to the main looper, so a caller may change its adapter from the callback (it does not
     * run inside onBindViewHolder).
     */
    private fun failToLoad(container: ViewGroup, listener: NativeListener?) {
        container.removeAllViews()
        Handler(Looper.getMainLooper()).post {
            val error = LoadAdError(2, "no ad network", "com.google.android.gms.ads")
            listener?.onAdFailedToLoad(error)
            onAdNativeListener?.onAdFailedToLoad(error)
        }
    }
}
