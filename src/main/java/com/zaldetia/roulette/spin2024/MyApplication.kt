/*
 * Sets up the process. Firebase is initialized first, so that later remote config reads find a
 * default app, and the event tracker is initialized after it. WorkManager gets its configuration
 * through Configuration.Provider, with default settings. sendNotification posts reminders: it
 * makes sure the channel exists, then shows a notification that opens SplashActivity when tapped.
 */
package com.zaldetia.roulette.spin2024

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.zaldetia.roulette.spin2024.ui.activity.SplashActivity
import com.zaldetia.roulette.spin2024.utils.EventTracker

class MyApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // Reads the google-services string resources (google_app_id, google_api_key, ...).
        FirebaseApp.initializeApp(this)
        EventTracker.init(this)
    }

    /**
     * WorkManager starts on first use with this configuration.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        private const val CHANNEL_ID = "reminders"
        // One fixed id, so a new reminder replaces one still on screen instead of stacking beside
        // it.
        private const val NOTIFICATION_ID = 1

        // Creating the channel on every call is harmless: the platform treats an existing channel
        // id as an update of its name, so the channel exists before the first notify.
        fun sendNotification(context: Context, body: String) {
            // The app name serves as both the channel's name and the notification's title.
            val title = context.getString(R.string.app_name)
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT)
            )
            // A tap opens the app from its launcher screen.
            val intent = Intent(context, SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Auto-cancel removes the notification once tapped. The immutable pending intent, with
            // request code 0, is reused for every reminder.
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                )
                .build()
            manager.notify(NOTIFICATION_ID, notification)
        }
    }
}
