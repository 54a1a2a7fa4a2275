/*
 * Keeps one RippleView per touch pointer id and runs its lifecycle: touches add, move and remove
 * ripples, the winner routines recolor, link or number them, and draw paints them onto a canvas.
 * Removal can be deferred 2000 ms on the main looper, depending on mode and play state, and then
 * reports how many ripples remain. The shock animation is a coroutine that keeps highlighting a
 * random ripple from a RandomValuePicker built over the same map. It switches to the main
 * dispatcher for every view change, and at the end greys out every ripple except the last one
 * picked.
 */
package com.zaldetia.roulette.spin2024.ui.widget.manager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.widget.RippleView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RippleManager {
    /**
     * Keyed by pointer id. Adding under an id that is already present replaces the entry without
     * calling removeView on the old view.
     */
    val rippleViews = mutableMapOf<Int, RippleView>()
    private val colorManager = ColorManager()
    private var randomValuePicker = RandomValuePicker(rippleViews)

    fun addRipple(context: Context, pointerId: Int, x: Float, y: Float, color: Int? = null) {
        // When no color is passed, each new ripple takes the next color from colorManager.
        val rippleView = RippleView(context, x, y, color ?: colorManager.nextColor())
        rippleView.setPosition(x, y)
        rippleViews[pointerId] = rippleView
    }

    val size get() = rippleViews.size

    fun move(pointerId: Int, x: Float, y: Float) {
        // An unknown pointer id is ignored.
        rippleViews[pointerId]?.setPosition(x, y)
    }

    fun clear() {
        // Entries are dropped through the key iterator so the map can shrink while it is walked,
        // and each view gets removeView first.
        val iterator: MutableIterator<Int> = rippleViews.keys.iterator()
        while (iterator.hasNext()) {
            val key = iterator.next()
            rippleViews[key]?.removeView()
            iterator.remove()
        }
    }

    /**
     * onRemove receives the count left after removal. While playing, ranking, tap and homograft
     * modes remove after 2000 ms; shock roulette delays only when this is the last ripple.
     */
    fun removeRipple(mode: Int, isPlaying: Boolean, pointerId: Int, onRemove: (Int) -> Unit = {}) {
        if (mode == HomeType.RANKING.id && isPlaying) {
            // The callback reads size only after the 2000 ms, so onRemove counts any ripples added
            // in the meantime.
            Handler(Looper.getMainLooper()).postDelayed({
                removeRipple(pointerId)
                onRemove(size)
            }, 2000)
        }else if (mode == HomeType.SHOCK_ROULETTE.id && isPlaying) {
            if(size == 1){
                Handler(Looper.getMainLooper()).postDelayed({
                    removeRipple(pointerId)
                    onRemove(size)
                }, 2000)
            }else{
                removeRipple(pointerId)
                onRemove(size)
            }
        }else if (mode == HomeType.TAP_ROULETTE.id && isPlaying) {
            Handler(Looper.getMainLooper()).postDelayed({
                removeRipple(pointerId)
                onRemove(size)
            }, 2000)
        }else if (mode == HomeType.HOMOGRAFT.id && isPlaying) {
            Handler(Looper.getMainLooper()).postDelayed({
                removeRipple(pointerId)
                onRemove(size)
            }, 2000)
        } else {
            removeRipple(pointerId)
            onRemove(size)
        }
    }

    private fun removeRipple(pointerId: Int) {
        val iterator: MutableIterator<Int> = rippleViews.keys.iterator()
        // removeView runs while rippleViews[pointerId] still resolves, before the entry is
        // removed.
        rippleViews[pointerId]?.removeView()
        while (iterator.hasNext()) {
            val key = iterator.next()
            if (key == pointerId) {
                // Any ripple whose homograft link points at the removed ripple has that link set
                // to null.
                rippleViews.forEach {
                    if (it.value.getNextRippleView() == rippleViews[key]) {
                        it.value.setHomograftWinner(null)
                    }
                }
                iterator.remove()
                // The picker is rebuilt from the current map so later shocks cannot pick the
                // removed ripple.
                randomValuePicker = RandomValuePicker(rippleViews)
            }
        }
    }

    fun setTapRouletteWinner(keys: List<Int>) {
        val listRipple = mutableListOf<RippleView>()
        keys.forEach {
            rippleViews[it]?.let{ rippleView ->
                rippleView.setWinner()
                listRipple.add(rippleView)
            }
        }
        // Every ripple not named in keys turns gray, and unknown keys are skipped. For example,
        // keys [1, 3] over ripples {1, 2, 3} grays only 2.
        rippleViews.values.forEach { rippleView ->
            var shouldShow = false
            listRipple.forEach {
                if(it == rippleView){
                    shouldShow = true
                }
            }
            if(!shouldShow){
                rippleView.setColor(Color.GRAY)
            }
        }
    }

    fun setHomograftWinner(splitList: List<List<Int>>) {
        splitList.forEach {
            // Each group shares one color, so a group of one ripple links to itself through the
            // wrap.
            val color = colorManager.nextColor()
            it.forEachIndexed { index, key ->
                rippleViews[key]?.setColor(color)
                // Each ripple points to the next one in its group, the last wraps to the first
                rippleViews[key]?.setHomograftWinner(rippleViews[it.getOrNull(index + 1) ?: it.firstOrNull()])
            }
        }
    }

    fun setRankingWinner() {
        // Shuffling the keys gives each ripple a distinct number from 1 to size in random order.
        rippleViews.keys.shuffled().forEachIndexed { index, key ->
            rippleViews[key]?.setNumber(index + 1)
            println("tester i: $key index: $index")
        }
    }

    fun draw(canvas: Canvas) {
        // Draws from a copy of the values, so the map can change without breaking this loop.
        rippleViews.values.toList().forEach {
            canvas.save()
            it.draw(canvas)
            canvas.restore()
        }
    }

    private var job: Job? = null

    fun startRandomShock(
        onStart: () -> Unit,
        onEnd: () -> Unit,
    ) {
        // With no ripples, no job starts, and neither onStart nor onEnd is called.
        if (rippleViews.isEmpty()) return

        var currentDelay = 400L
        val totalDuration = 3000L
        val reductionFactor = 0.9f
        var currentRipple: RippleView? = rippleViews.values.random()
        var iterationTime = 0L

        randomValuePicker = RandomValuePicker(rippleViews)

        // Highlight random ripples with a shrinking delay until the total duration has passed
        job = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
        }).launch {
            // onStart runs on an IO dispatcher thread, not on the main thread.
            onStart()
            // Each pass counts the delay before it shrinks: the first counts 400 and then waits
            // 360, the second counts 360 and then waits about 324. The loop ends once the counted
            // sum reaches 3000.
            while (iterationTime < totalDuration) {
                currentRipple = withContext(Dispatchers.Main) {
                    performRandomShock()
                }

                iterationTime += currentDelay

                currentDelay = (currentDelay * reductionFactor).toLong()

                delay(currentDelay)
            }

            withContext(Dispatchers.Main) {
                finishRandomShock(currentRipple, onEnd)
            }
        }
    }

    private fun performRandomShock(): RippleView? {
        // If the picker returns null, every highlight is cleared and none is set.
        val ripple = randomValuePicker.getRandomValue()
        rippleViews.values.forEach {
            it.setRandom(false)
        }
        ripple?.setRandom()
        return ripple
    }

    private fun finishRandomShock(winnerRipple: RippleView?, onEnd: () -> Unit) {
        rippleViews.values.forEach {
            // A null winner grays out every ripple.
            if (it != winnerRipple) {
                it.setColor(Color.GRAY)
            }
        }
        winnerRipple?.setShockRouletteWinner()
        onEnd()
    }

    fun stopRandomShock() {
        // Cancelling before the loop ends skips finishRandomShock, so onEnd is not called.
        job?.cancel()
    }

}
