/*
 * Unit checks of small app rules under Robolectric: RouletteModel Parcel round trips, the order
 * and selection of the language list, word capitalisation in the language row, and the prefs put
 * extension. EventTracker's mode reporting is seen through a FirebaseAnalytics shadow that records
 * event names.
 */
package com.zaldetia.roulette.spin2024

import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.widget.FrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaldetia.roulette.spin2024.adapter.LanguageAdapter
import com.zaldetia.roulette.spin2024.extensions.put
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.model.LanguageModel
import com.zaldetia.roulette.spin2024.model.RouletteModel
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils
import com.zaldetia.roulette.spin2024.utils.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

class RulesTest : AppTest() {

    @Test
    fun rouletteModelsComeBackFromAParcel() {
        val models = listOf(RouletteModel("Pizza", 0xFF112233.toInt()), RouletteModel("", Color.RED))
        val parcel = Parcel.obtain()
        models.forEach { parcel.writeParcelable(it, 0) }
        // The parcel is rewound before reading, so the models come back in the order written,
        // including the one with an empty name.
        parcel.setDataPosition(0)
        assertEquals(models, models.map { parcel.readParcelable(javaClass.classLoader, RouletteModel::class.java) })
    }

    @Test
    fun languageListPutsSavedThenSystemLanguageFirstElseKeepsTableOrder() {
        val table = "ar zh-Hans cs nl et en fi fr de el hi id it ja kn km ko lo lv ms pl pt-PT ru es th tr uk vi".split(" ")
        fun firstAndOnlySelected(code: String) {
            val list = AppLanguageUtils.getList(app)
            // The expected list is the code followed by the table with that code removed, for
            // example fr, then ar, zh-Hans, cs and so on.
            assertEquals(listOf(code) + (table - code), list.map { it.code })
            assertEquals(listOf(code), list.filter { it.isSelect }.map { it.code })
        }
        AppLanguageUtils.setLanguageCode(app, "fr") // the system is "en"
        // The saved code wins over the system language en.
        firstAndOnlySelected("fr")
        AppLanguageUtils.setLanguageCode(app, "")
        RuntimeEnvironment.setQualifiers("de")
        firstAndOnlySelected("de")
        RuntimeEnvironment.setQualifiers("sv") // not in the table
        // sv is not in the table, so nothing is moved and the first table entry, ar, is the one
        // selected.
        firstAndOnlySelected("ar")
    }

    @Test
    fun languageRowCapitalisesEachWord() {
        val adapter = LanguageAdapter().apply { refresh(listOf(LanguageModel(R.drawable.flag_vi, "tiếng việt", "vi"))) }
        val row = adapter.createViewHolder(FrameLayout(app), 0)
        adapter.bindViewHolder(row, 0)
        assertEquals("Tiếng Việt", row.binding.tvName.text.toString())
    }

    @Test
    fun prefsPutStoresTheFivePreferenceTypesAndRefusesOthers() {
        val prefs = app.getSharedPreferences("t", 0)
        val values = mapOf("s" to "x", "i" to 1, "b" to true, "l" to 2L, "f" to 1.5f)
        prefs.edit().apply { values.forEach { put(it.toPair()) } }.commit()
        // commit writes synchronously, so prefs.all already holds all five values with their
        // types.
        assertEquals(values, prefs.all)
        // A Double is none of the five types, so put throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { prefs.edit().put("d" to 1.5) }
    }

    @Implements(FirebaseAnalytics::class)
    class LoggedEvents {
        @Implementation
        fun logEvent(name: String, params: Bundle?) { logged += name }
        companion object { val logged = mutableListOf<String>() }
    }

    @Test
    @Config(shadows = [LoggedEvents::class])
    fun trackModeLogsOnlyAfterAStartMode() {
        LoggedEvents.logged.clear()
        EventTracker.startMode()
        Thread.sleep(5)
        EventTracker.trackMode(HomeType.RANKING.id)
        EventTracker.trackMode(HomeType.RANKING.id) // no startMode since the last report
        // Three calls produce one event; the repeated trackMode adds nothing.
        assertEquals(listOf("mode_start"), LoggedEvents.logged)
    }
}
