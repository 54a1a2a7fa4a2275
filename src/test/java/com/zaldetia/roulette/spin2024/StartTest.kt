/*
 * Checks app start-up: SplashActivity opens the intro on the first run and the tutorial once the
 * intro is marked shown. On the first run it also schedules the notification work, delayed by one
 * configured interval. A second test checks that Firebase Analytics stores a tracked button click
 * in its local database.
 */
package com.zaldetia.roulette.spin2024

import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.ui.activity.SplashActivity
import com.zaldetia.roulette.spin2024.ui.activity.TutorialActivity
import com.zaldetia.roulette.spin2024.ui.activity.intro.IntroActivity
import com.zaldetia.roulette.spin2024.utils.NotificationWorker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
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
        // The work must still be pending, not already run or failed.
        assertTrue(work[0].state.let { !it.isFinished })
        // The first reminder comes one interval after scheduling, none at launch.
        val dao = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // The spec is read on a worker thread because Room rejects queries on the main thread.
        val spec = Executors.newSingleThreadExecutor().submit(Callable { dao.getWorkSpec(work[0].id.toString())!! }).get()
        val hours = ConfigsManager.getInstance().configs!!.notifications.timeInterval.toLong()
        // timeInterval counts hours: with 24, initialDelay must be 86,400,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(hours), spec.initialDelay)
        idle(1000)
        // An idle second posts nothing, so no notification fires at launch.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())

        SharedPrefManager.setIntroShown(app, true)
        val again = launch(SplashActivity::class.java)
        waitFor { again.isFinishing }
        assertEquals(TutorialActivity::class.java.name, started(again)?.component?.className)
    }

    /**
     * The measurement SDK keeps process-wide state bound to the first app that started it, so this
     * test runs in a sandbox of its own (another graphics mode), as in a new process.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun analyticsStartsWithTheAppAndCollectsTrackedEvents() {
        val tutorial = launch(TutorialActivity::class.java)
        tutorial.findViewById<View>(R.id.btnGotIt).performClick() // EventTracker.trackButtonClick
        // The SDK keeps each event it collects in its local store until it can upload it.
        val store = app.getDatabasePath("google_app_measurement_local.db")
        fun stored() = SQLiteDatabase.openDatabase(store.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("select entry from messages", null).use { c ->
                generateSequence { if (c.moveToNext()) String(c.getBlob(0), Charsets.ISO_8859_1) else null }.toList()
            }
        }
        // The SDK writes in the background, so the store is polled; at first the file may not
        // exist yet.
        waitFor(20) { store.exists() && stored().any { "button_click" in it && "btnGotIt" in it } }
        assertTrue(ShadowLog.getLogsForTag("FA").none { "startup failed" in it.msg })
    }
}
