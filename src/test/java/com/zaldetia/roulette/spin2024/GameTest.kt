/*
 * Drives SpinActivity's finger games under Robolectric: open starts the activity through a plain
 * host Activity, then down, up and touch send multi-touch MotionEvents built from the fingers list
 * to the SpinView. Each event carries every finger still listed, and its action index points into
 * that list, so fingers must follow Android's pointer order. Assertions read the view's private
 * rippleManager and RippleView fields by reflection, with ripples keyed by pointer id.
 */
package com.zaldetia.roulette.spin2024

import android.app.Activity
import android.graphics.Color
import android.view.InputDevice
import android.view.MotionEvent
import android.view.MotionEvent.PointerCoords
import android.view.MotionEvent.PointerProperties
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.activity.SpinActivity
import com.zaldetia.roulette.spin2024.ui.widget.RippleView
import com.zaldetia.roulette.spin2024.ui.widget.SpinView
import com.zaldetia.roulette.spin2024.ui.widget.manager.RippleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** The finger games: SpinActivity as a mode tile opens it, fingers as MotionEvents to its SpinView. */
class GameTest : AppTest() {
    private lateinit var spin: SpinActivity
    private lateinit var view: SpinView
    /**
     * down and up change this list around each event so that the next pointer array matches; after
     * a cancel it is cleared by hand.
     */
    private val fingers = mutableListOf<Int>() // pointer ids, in pointer index order

    private fun open(type: HomeType) {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SpinActivity.start(host, type.id)
        // The intent that SpinActivity.start fired from the host is launched, so the HomeType id
        // reaches the activity as start packs it.
        spin = launch(SpinActivity::class.java, started(host)!!)
        view = spin.findViewById(R.id.spinView)
    }

    /** Finger `id` touches at (100 + 50 id, 200 + 30 id). */
    private fun touch(action: Int, index: Int) {
        val props = fingers.map { PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        // Positions depend only on the id: id 3 lands at (250, 290), whatever its pointer index.
        val coords = fingers.map { PointerCoords().apply { x = 100f + 50 * it; y = 200f + 30 * it } }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            fingers.size, props.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
    }

    /**
     * The finger is added before the event is sent, so the event already lists it; the first
     * finger gets ACTION_DOWN and later ones get ACTION_POINTER_DOWN at their index.
     */
    private fun down(id: Int, index: Int = fingers.size) {
        fingers.add(index, id)
        touch(if (fingers.size == 1) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_POINTER_DOWN, index)
    }

    /**
     * POINTER_UP is sent while the finger is still listed, as Android includes the lifting
     * pointer, and only then is it removed; remove takes the id as a value, not as an index.
     */
    private fun up(id: Int) {
        touch(MotionEvent.ACTION_POINTER_UP, fingers.indexOf(id))
        fingers.remove(id)
    }

    /**
     * getDeclaredField searches only the runtime class, so a field declared in a superclass is not
     * found.
     */
    private fun Any.field(name: String): Any? = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    private val ripples get() = (view.field("rippleManager") as RippleManager).rippleViews
    private val RippleView.color get() = field("color") as Int

    @Test
    fun tapRouletteGreysAllButTheChosenNumberOfWinners() {
        open(HomeType.TAP_ROULETTE)
        spin.findViewById<TextView>(R.id.tvPlayer).performClick()
        idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals("12345", rows.joinToString("") { it.findViewById<TextView>(R.id.tvPlayer).text })
        rows[1].performClick()
        idle()
        assertEquals("2", spin.findViewById<TextView>(R.id.tvPlayer).text.toString())

        down(0); down(1); idle(4100)
        assertTrue("2 fingers, 2 players: no round", ripples.values.none { it.getWinner() })
        // A third finger means more fingers than the two winners, so a round runs: two winners and
        // one loser, turned grey.
        down(2); idle(4100)
        assertEquals(2, ripples.values.count { it.getWinner() })
        assertEquals(listOf(Color.GRAY), ripples.values.filter { !it.getWinner() }.map { it.color })
    }

    @Test
    fun cancelledCountdownLeavesTheScreenOpenToNewFingers() {
        open(HomeType.TAP_ROULETTE)
        (0..2).forEach { down(it) }
        // The cancel carries all three fingers; fingers is cleared next so that down(5) starts a
        // new gesture with ACTION_DOWN.
        touch(MotionEvent.ACTION_CANCEL, 0)
        fingers.clear()
        idle(4100)
        down(5)
        assertEquals(setOf(5), ripples.keys)
    }

    @Test
    fun shockRouletteShocksOneFingerAndGreysTheRest() {
        open(HomeType.SHOCK_ROULETTE)
        (0..2).forEach { down(it) }
        idle(4100)
        waitFor(20) { ripples.values.any { it.getShockRoulette() } }
        val (shocked, rest) = ripples.values.partition { it.getShockRoulette() }
        assertEquals(1, shocked.size)
        assertEquals(listOf(Color.GRAY, Color.GRAY), rest.map { it.color })
    }

    @Test
    fun homograftLinksFingersInColourGroupsLargerFirst() {
        open(HomeType.HOMOGRAFT) // 2 players
        (0..4).forEach { down(it) }
        // This literal grey differs from Color.GRAY; every ripple has it before the wait.
        val grey = 0xFF808080.toInt()
        assertEquals(setOf(grey), ripples.values.map { it.color }.toSet())
        idle(4100)
        val byView = ripples.entries.associate { it.value to it.key }
        // byView turns each next RippleView back into its pointer id: 0, 1, 2 form one ring and 3,
        // 4 another, so five fingers split into a group of three, then a group of two.
        assertEquals(mapOf(0 to 1, 1 to 2, 2 to 0, 3 to 4, 4 to 3),
            ripples.mapValues { byView[it.value.getNextRippleView()] })
        val c = (0..4).map { ripples[it]!!.color }
        assertEquals(listOf(c[0], c[0], c[0], c[3], c[3]), c)
        assertEquals(3, setOf(c[0], c[3], grey).size) // two colours, neither grey
    }

    @Test
    fun rankingNumbersOneToNAfterAFingerWasReplaced() {
        open(HomeType.RANKING)
        (0..2).forEach { down(it) }
        // Lifting 0 leaves [1, 2], so down(3) appends id 3 at index 2.
        up(0)
        down(3) // id 3 at pointer index 2
        assertEquals(250f to 290f, ripples[3]?.let { it.field("x") to it.field("y") })
        idle(4100)
        // The numbers cover the three fingers on screen, with no gap left for the lifted id 0.
        assertEquals(setOf(1, 2, 3), ripples.values.map { it.field("number") }.toSet())
    }
}
