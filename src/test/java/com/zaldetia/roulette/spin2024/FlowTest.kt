/*
 * Robolectric tests of the user paths through the app: intro to home, tutorial to home, home to
 * each mode, settings and the exit dialog, the ad row's removal after a rebind, and the
 * first-visit instructions sheet in SpinActivity. Each test launches a real activity through
 * AppTest, drives it with clicks and main looper time, and checks the next started intent. Reading
 * that intent removes it, so each check sees only the newest start. Tests that depend on the
 * configs call loadConfigs before launching.
 */
package com.zaldetia.roulette.spin2024

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.activity.NewRouletteActivity
import com.zaldetia.roulette.spin2024.ui.activity.SettingActivity
import com.zaldetia.roulette.spin2024.ui.activity.SpinActivity
import com.zaldetia.roulette.spin2024.ui.activity.TutorialActivity
import com.zaldetia.roulette.spin2024.ui.activity.intro.IntroActivity
import com.zaldetia.roulette.spin2024.ui.dialog.DialogExit
import com.zaldetia.roulette.spin2024.ui.dialog.DialogInstructions
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FlowTest : AppTest() {

    @Test
    fun introNextStepsThroughThreePagesThenOpensHome() {
        // launch runs the activity through resume, so IntroActivity must mark the intro as shown
        // during that setup for the next assertion to pass.
        val intro = launch(IntroActivity::class.java)
        assertTrue(SharedPrefManager.getIntroShown(app))
        val pager = intro.findViewById<ViewPager2>(R.id.viewPager2)
        val next = intro.findViewById<View>(R.id.btnNext)
        for (page in 1..2) {
            // Each click waits, in real time if needed, until the button is enabled.
            waitFor { next.isEnabled }
            next.performClick()
            idle(500)
            // After click n the pager is on page n. For example, after the second click it is on
            // page 2.
            assertEquals(page, pager.currentItem)
        }
        // The first two clicks start nothing. Only the third, on the last page, opens home and
        // finishes the intro.
        assertNull(started(intro))
        next.performClick()
        assertEquals(MainActivity::class.java.name, started(intro)?.component?.className)
        assertTrue(intro.isFinishing)
    }

    @Test
    fun tutorialGotItOpensHome() {
        val tutorial = launch(TutorialActivity::class.java)
        tutorial.findViewById<View>(R.id.btnGotIt).performClick()
        assertEquals(MainActivity::class.java.name, started(tutorial)?.component?.className)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun homeListsTheModesAndOpensEach() {
        loadConfigs()
        val home = launch(MainActivity::class.java)
        // A second of looper time lets the list lay out and settle before its rows are read.
        idle(1000)
        val list = home.findViewById<RecyclerView>(R.id.recyclerView)
        // rows needs every position laid out. findViewHolderForAdapterPosition returns null for an
        // unplaced row, and the !! then fails the test.
        val rows = rows(list)
        // The ad row that showNativeMain adds is gone once its ad fails to load.
        assertEquals(modeNames, rows.map { it.findViewById<TextView>(R.id.tvName).text.toString() })
        // The first four rows open SpinActivity. The fifth, the spinner wheel, is checked after
        // them.
        val types = listOf(HomeType.TAP_ROULETTE, HomeType.SHOCK_ROULETTE, HomeType.HOMOGRAFT, HomeType.RANKING)
        types.forEachIndexed { i, type ->
            rows[i].performClick()
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(SpinActivity::class.java.name, intent.component?.className)
            // The mode travels as the int extra "type". The -1 default shows up only if the extra
            // is absent.
            assertEquals(type.id, intent.getIntExtra("type", -1))
        }
        rows[4].performClick()
        assertEquals(NewRouletteActivity::class.java.name, started(home)?.component?.className)
        home.findViewById<View>(R.id.imgSettings).performClick()
        assertEquals(SettingActivity::class.java.name, started(home)?.component?.className)

        // Back goes through the dispatcher, so MainActivity's callback shows DialogExit instead of
        // finishing.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = home.supportFragmentManager.fragments.filterIsInstance<DialogExit>().single()
        assertTrue(exit.dialog!!.isShowing)
        // While the dialog shows, the activity keeps running. Only the dialog's exit button
        // finishes it.
        assertFalse(home.isFinishing)
        exit.requireView().findViewById<View>(R.id.btnExit).performClick()
        assertTrue(home.isFinishing)
    }

    private val modeNames get() = listOf(R.string.tap_roulette, R.string.shock_roulette, R.string.homograft,
        R.string.ranking, R.string.spinner_wheel).map { app.getString(it) }

    private fun rows(list: RecyclerView) =
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }

    @Test
    fun homeDropsOnlyTheAdRowWhenItsAdFailsAgainAfterARebind() {
        loadConfigs()
        // The activity is built step by step without visible(), so the layout below can be forced
        // before the window is attached.
        val home = Robolectric.buildActivity(MainActivity::class.java).create().start().resume()
        val list = home.get().findViewById<RecyclerView>(R.id.recyclerView)
        val size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY)
        repeat(2) { // the ad row is laid out, then rebound while its ad still loads
            // Position 1 is the ad row that showNativeMain adds. It is rebound with an explicit
            // measure and layout each round.
            list.adapter!!.notifyItemChanged(1)
            list.measure(size, size)
            list.layout(0, 0, 2000, 2000)
        }
        // Making the activity visible and idling lets the pending ad loads finish and fail.
        home.visible()
        idle()
        // Only the ad row was removed. All five mode rows remain, in their order.
        assertEquals(modeNames, rows(list).map { it.findViewById<TextView>(R.id.tvName).text.toString() })
    }

    @Test
    fun instructionsOpenOnFirstVisitOnlyAndStepToTheEnd() {
        // The type extra selects tap roulette, whose instructions the sheet shows on the first
        // visit.
        val intent = Intent(app, SpinActivity::class.java).putExtra("type", HomeType.TAP_ROULETTE.id)
        val sheet = launch(SpinActivity::class.java, intent).supportFragmentManager
            .findFragmentByTag("DialogInstructions") as DialogInstructions
        val view = sheet.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.viewPager2)
        val next = view.findViewById<TextView>(R.id.btnNext)
        val steps = listOf(R.id.tv1, R.id.tv2, R.id.tv3).map { view.findViewById<View>(it) }
        val lines = listOf(R.id.view1, R.id.view2, R.id.view3, R.id.view4).map { view.findViewById<View>(it) }
        // Each entry holds a page's button label and its counts of selected steps and lines. For
        // example, page 1 shows btn_next with two steps and three lines selected.
        val expected = listOf(
            Triple(R.string.btn_next, 1, 1), Triple(R.string.btn_next, 2, 3), Triple(R.string.btn_get_started, 3, 4)
        )
        expected.forEachIndexed { page, (label, stepsOn, linesOn) ->
            assertEquals(page, pager.currentItem)
            assertEquals(app.getString(label), next.text.toString())
            assertEquals(stepsOn, steps.count { it.isSelected })
            assertEquals(linesOn, lines.count { it.isSelected })
            next.performClick()
            idle(500)
        }
        // The click on the last page, labelled get started, dismisses the sheet.
        assertFalse(sheet.isAdded)

        // A second launch with the same intent finds no sheet, because the first visit is
        // remembered.
        val again = launch(SpinActivity::class.java, intent)
        assertNull(again.supportFragmentManager.findFragmentByTag("DialogInstructions"))
    }
}
