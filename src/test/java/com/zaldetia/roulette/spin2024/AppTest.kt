package com.zaldetia.roulette.spin2024

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * Base of the tests: the app as Robolectric starts it (MyApplication from the manifest), with the
 * process-wide singletons cleared after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {
    val app get() = RuntimeEnvironment.getApplication()

    @After
    fun newProcess() {
        FirebaseApp.clearInstancesForTest()
        clearStatic(SharedPrefManager::class.java, "sharedPreferences", SharedPrefManager)
        clearStatic(AppLanguageUtils::class.java, "sharedPreferences", AppLanguageUtils)
        clearStatic(ConfigsManager::class.java, "instance", null)
        clearStatic(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    private fun clearStatic(cls: Class<*>, name: String, owner: Any?) =
        cls.getDeclaredField(name).apply { isAccessible = true }.set(owner, null)

    /** Runs the main looper for this long of app time. */
    fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper in step with real time until the condition holds. */
    fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition() && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(50)
        }
        assertTrue("condition not met within $seconds s", condition())
    }

    /** What SplashActivity does first: fetch the configs (the shipped defaults here). */
    fun loadConfigs() {
        var done = false
        ConfigsManager.getInstance().fetch { done = true }
        waitFor { done }
    }

    fun <T : Activity> launch(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity
}
