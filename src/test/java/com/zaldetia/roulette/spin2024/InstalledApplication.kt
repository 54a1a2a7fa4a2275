package com.zaldetia.roulette.spin2024

import android.Manifest.permission
import android.app.Application
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication

/**
 * The host's install (robolectric.properties), as a phone has the app before it starts: its
 * normal permissions granted (Robolectric grants none), and its default process named after the
 * package (Robolectric leaves ApplicationInfo.processName null once the application has meta-data,
 * and WorkManager then runs no work, taking this for a secondary process). MyApplication.onCreate
 * calls Application.onCreate first, so this comes before Firebase and WorkManager start.
 */
@Implements(Application::class)
class InstalledApplication : ShadowApplication() {
    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        grantPermissions(permission.INTERNET, permission.ACCESS_NETWORK_STATE, permission.WAKE_LOCK, permission.VIBRATE)
        application.applicationInfo.apply { processName = processName ?: packageName }
    }
}
