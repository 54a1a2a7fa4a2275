/*
 * Converts between dp, sp and pixels using the system display metrics, and shows a view either at
 * once or after a delayed fade-in.
 */
package com.zaldetia.roulette.spin2024.utils

import android.content.res.Resources
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DimensionUtil {
    fun dpToPx(dpValue: Float): Float {
        // The added 0.5f rounds to nearest when the caller truncates: at density 1.5, 3dp gives
        // 4.5 + 0.5 = 5.0, so 5 px.
        return dpValue * Resources.getSystem().displayMetrics.density + 0.5f
    }

    fun pxToDp(pxValue: Float): Float {
        return pxValue / Resources.getSystem().displayMetrics.density + 0.5f
    }

    fun spToPx(spValue: Float): Float {
        return spValue * Resources.getSystem().displayMetrics.scaledDensity + 0.5f
    }

    fun pxToSp(pxValue: Float): Float {
        return pxValue / Resources.getSystem().displayMetrics.scaledDensity + 0.5f
    }

    fun showView(v: View){
        v.visibility = View.VISIBLE
        v.isEnabled = true
        v.alpha = 1f
    }

    fun animationShowView(v: View){
        v.visibility = View.VISIBLE
        v.isEnabled = false
        // The view keeps its layout space but is invisible and takes no input during the wait.
        v.alpha = 0f

        // The 3 s sleep runs on the IO dispatcher so the main thread stays free, then the fade-in
        // runs back on Main.
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                Thread.sleep(3000)

            }
            v.visibility = View.VISIBLE
            v.isEnabled = true
            v.animate().alpha(1f).setDuration(400).setListener(null)
        }
    }
}
