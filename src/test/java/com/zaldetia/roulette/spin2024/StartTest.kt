package com.zaldetia.roulette.spin2024

import android.app.NotificationManager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zaldetia.roulette.spin2024.configs.ConfigsManger
import com.zaldetia.roulette.spin2024.ui.activity.SplashActivity
import com.zaldetia.roulette.spin2024.ui.activity.TutorialActivity
import com.zaldetia.roulette.spin2024.ui.activity.intro.IntroActivity
import com.zaldetia.roulette.spin2024.utils.NotificationWorker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StartTest : AppTest() {

    @Test
    fun splashOpensIntroOnFirstRunThenTutorialAndSchedulesNotifications() {
        val splash = launch(SplashActivity::class.java)
        waitFor { splash.isFinishing }
        assertEquals(IntroActivity::class.java.name, started(splash)?.component?.className)
        val work = WorkManager.getInstance(app)
            .getWorkInfosByTag(NotificationWorker::class.java.name).get()
        assertEquals(1, work.size)
        assertTrue(work[0].state.let { !it.isFinished })
        // The first reminder comes one interval after scheduling, none at launch.
        val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        val spec = Executors.newSingleThreadExecutor().submit(Callable { dao.getWorkSpec(work[0].id.toString())!! }).get()
        val hours = ConfigsManger.getInstance().configs!!.notifications.timeInterval.toLong()
        assertEquals(TimeUnit.HOURS.toMillis(hours), spec.initialDelay)
        idle(1000)
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        SharedPrefManager.setIntroShown(app, true)
        val again = launch(SplashActivity::class.java)
        waitFor { again.isFinishing }
        assertEquals(TutorialActivity::class.java.name, started(again)?.component?.className)
    }
}
