// Stand-in for the ad/utility library com.peltatia.admobutilslibrary (not served here): the settings actions, done with platform intents.
package com.peltatia.admobutilslibrary.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Launches platform intents from the given activity; the package-name web store link is appended
 * to shared text and opened for rating when no market handler exists.
 */
object SettingUtils {
    fun share(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "$text\n${storeUrl(activity)}")
        }
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /** Opens this app's store page, in the web store when no market app handles it. */
    fun rate(activity: Activity) {
        try {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}"))
            )
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(activity))))
        }
    }

    fun feedback(activity: Activity, subject: String, email: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        activity.startActivity(intent)
    }

    fun openChromeTab(activity: Activity, url: String) {
        CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url))
    }

    private fun storeUrl(activity: Activity) =
        "https://play.google.com/store/apps/details?id=${activity.packageName}"
}
