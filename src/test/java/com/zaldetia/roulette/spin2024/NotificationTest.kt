/*
 * Checks the notification path: NotificationWorker, run once through WorkManager, posts a
 * notification titled with the app name, with text taken from the loaded configs. The shipped
 * remote config defaults XML must parse into the same ConfigsManager model.
 */
package com.zaldetia.roulette.spin2024

import android.app.Notification
import android.app.NotificationManager
import android.content.res.XmlResourceParser
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.utils.NotificationWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class NotificationTest : AppTest() {

    @Test
    fun workerPostsOneOfTheConfiguredBodies() {
        loadConfigs()
        val request = OneTimeWorkRequestBuilder<NotificationWorker>().build()
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        // Polls until the work reaches a finished state, whether success or failure; the
        // notification assertions then show which one it was.
        waitFor { workManager.getWorkInfoById(request.id).get().state.isFinished }
        // single() fails the test when there are no notifications or more than one.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE))
        val text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(text, ConfigsManager.getInstance().configs!!.notifications.body.contains(text))
    }

    @Test
    fun shippedDefaultsParseIntoTheConfigs() {
        val parser = app.resources.getXml(R.xml.remote_config_defaults)
        var json = ""
        // Each value tag overwrites json, so after the loop json holds the text of the last value
        // element in the file.
        while (parser.next() != XmlResourceParser.END_DOCUMENT) {
            if (parser.eventType == XmlResourceParser.START_TAG && parser.name == "value") json = parser.nextText()
        }
        val file = JSONObject(json)
        loadConfigs()
        val model = ConfigsManager.getInstance().configs!!
        val configs = file.getJSONObject("configs")
        val notifications = file.getJSONObject("notifications")
        assertEquals(configs.getString("feedbackEmail"), model.configs.feedbackEmail)
        assertEquals(configs.getString("privacyPolicyURL"), model.configs.privacyPolicyURL)
        assertEquals(configs.getInt("frequencyCapping"), model.configs.frequencyCapping)
        assertEquals(configs.getBoolean("showNativeMain"), model.configs.showNativeMain)
        assertEquals(notifications.getInt("timeInterval"), model.notifications.timeInterval)
        assertEquals(notifications.getBoolean("repeats"), model.notifications.repeats)
        // The body list is compared by length only, not item by item.
        assertEquals(notifications.getJSONArray("body").length(), model.notifications.body.size)
    }
}
