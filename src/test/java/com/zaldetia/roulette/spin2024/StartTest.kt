package com.zaldetia.roulette.spin2024

import androidx.work.WorkManager
import com.zaldetia.roulette.spin2024.ui.activity.SplashActivity
import com.zaldetia.roulette.spin2024.ui.activity.TutorialActivity
import com.zaldetia.roulette.spin2024.ui.activity.intro.IntroActivity
import com.zaldetia.roulette.spin2024.utils.NotificationWorker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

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

        SharedPrefManager.setIntroShown(app, true)
        val again = launch(SplashActivity::class.java)
        waitFor { again.isFinishing }
        assertEquals(TutorialActivity::class.java.name, started(again)?.component?.className)
    }
}
