/*
 * Background WorkManager job that, on each run, posts one notification whose body is picked at
 * random from the loaded configs, and reports success either way.
 */
package com.zaldetia.roulette.spin2024.utils

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zaldetia.roulette.spin2024.MyApplication
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import java.util.Random

class NotificationWorker(appContext: Context,
                         workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        val notifications = ConfigsManager.getInstance().configs?.notifications
        if (notifications != null) {
            // body must hold at least one entry, because Random.nextInt needs a positive bound.
            val index = Random().nextInt(notifications.body.size)
            MyApplication.sendNotification(applicationContext, notifications.body[index])
        }
        return Result.success()
    }
}
