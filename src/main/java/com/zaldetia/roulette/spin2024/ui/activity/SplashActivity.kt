/*
 * Launch screen. It waits for the remote config fetch to end, schedules reminder notifications
 * from those configs, then moves on. It opens the tutorial if the intro was already shown,
 * otherwise the intro. Scheduling runs inside the fetch callback so that it reads the values just
 * activated, or the defaults if the fetch failed.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivitySplashBinding
import com.zaldetia.roulette.spin2024.ui.activity.intro.IntroActivity
import com.zaldetia.roulette.spin2024.utils.NotificationWorker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity<ActivitySplashBinding>(ActivitySplashBinding::inflate) {

    override fun initViews() {
        // The next screen opens once the configs are fetched, or the fetch has failed.
        ConfigsManager.getInstance().fetch {
            scheduleNotifications()
            val next = if (SharedPrefManager.getIntroShown(this)) {
                TutorialActivity::class.java
            } else {
                IntroActivity::class.java
            }
            // finish keeps this screen out of the back stack, so back from the next screen does
            // not return here.
            startActivity(Intent(this, next))
            finish()
        }
    }

    override fun initEvents() {
    }

    /**
     * timeInterval is in hours; the first reminder comes one interval after scheduling. Unique
     * work, so each start keeps one schedule.
     */
    private fun scheduleNotifications() {
        // If the configs have no notification settings, or their JSON does not parse, nothing is
        // scheduled. Any work already enqueued is then left as it is.
        val notifications = ConfigsManager.getInstance().configs?.notifications ?: return
        val interval = notifications.timeInterval.toLong()
        val workManager = WorkManager.getInstance(this)
        if (notifications.repeats) {
            // KEEP leaves a periodic schedule already enqueued untouched, so a new start neither
            // resets its timer nor adds a second one. WorkManager raises a repeat interval below
            // 15 minutes to 15 minutes, so a timeInterval of 0 still repeats every quarter hour.
            workManager.enqueueUniquePeriodicWork(
                NOTIFICATION_WORK,
                ExistingPeriodicWorkPolicy.KEEP,
                PeriodicWorkRequestBuilder<NotificationWorker>(interval, TimeUnit.HOURS)
                    .setInitialDelay(interval, TimeUnit.HOURS).build()
            )
        } else {
            // REPLACE restarts the single reminder on each start. For example, with timeInterval
            // 24, opening the app daily pushes the reminder a further day each time.
            workManager.enqueueUniqueWork(
                NOTIFICATION_WORK,
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequestBuilder<NotificationWorker>()
                    .setInitialDelay(interval, TimeUnit.HOURS).build()
            )
        }
    }

    companion object {
        private const val NOTIFICATION_WORK = "notification"
    }
}
