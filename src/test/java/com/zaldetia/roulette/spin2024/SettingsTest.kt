/*
 * Checks SettingActivity and LanguageActivity: each settings row starts the expected intent. The
 * language screen lists the saved language first and moves the selection on a tap; on done, it
 * saves the code and restarts MainActivity in that locale.
 */
package com.zaldetia.roulette.spin2024

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.roulette.spin2024.ui.activity.SettingActivity
import com.zaldetia.roulette.spin2024.ui.activity.language.LanguageActivity
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppTest() {

    @Test
    fun settingsShowTheLanguageAndStartEachRowsIntent() {
        loadConfigs()
        AppLanguageUtils.setLanguageCode(app, "fr")
        val settings = launch(SettingActivity::class.java)
        assertEquals(
            app.getString(R.string.language_french),
            settings.findViewById<TextView>(R.id.tvLanguageName).text.toString()
        )
        // click returns the intent the settings screen started; the !! fails the test if the row
        // started nothing.
        fun click(id: Int): Intent {
            settings.findViewById<View>(id).performClick()
            return started(settings)!!
        }
        assertEquals(LanguageActivity::class.java.name, click(R.id.llLanguage).component?.className)
        val share = click(R.id.llShare)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.getString(R.string.app_name)))
        // The rate row opens the store page for the app's own package name.
        assertEquals("market://details?id=${app.packageName}", click(R.id.llRate).dataString)
        val feedback = click(R.id.llFeedback)
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto:feedback@example.com", feedback.dataString)
        assertEquals("https://example.com/privacy", click(R.id.llPolicy).dataString)
        assertEquals("https://example.com/terms", click(R.id.llTerms).dataString)
    }

    @Test
    fun languageShowsTheSavedOneFirstAndDoneAppliesTheChoice() {
        AppLanguageUtils.setLanguageCode(app, "fr")
        val activity = launch(LanguageActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
        fun selected() = rows().map { it.findViewById<View>(R.id.checkBox).isSelected }
        assertEquals("French", rows()[0].findViewById<TextView>(R.id.tvName).text.toString())
        // At the start only the first row, the saved language, is selected.
        assertEquals(listOf(true) + List(rows().size - 1) { false }, selected())

        // The table order after French: Arabic, Chinese, Czech.
        rows()[3].performClick()
        idle(500)
        // After the tap only row 3 is selected, so choosing a language clears the mark on the
        // previous one.
        assertEquals(List(rows().size) { it == 3 }, selected())
        activity.findViewById<View>(R.id.imgDone).performClick()
        assertEquals("cs", AppLanguageUtils.getLanguageCode(app))
        val home = started(activity)!!
        assertEquals(MainActivity::class.java.name, home.component?.className)
        // CLEAR_TASK is set, so the new home screen replaces the existing task.
        assertTrue(home.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Launching the started intent shows that the chosen code is applied to the new activity's
        // configuration.
        assertEquals("cs", launch(MainActivity::class.java, home).resources.configuration.locales[0].language)
    }
}
