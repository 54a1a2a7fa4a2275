package com.zaldetia.roulette.spin2024.ui.widget.manager

import com.zaldetia.roulette.spin2024.ui.widget.RippleView

/**
 * Picks among the ripples present when it is built; with two or more, never the same one twice
 * running.
 */
class RandomValuePicker(rippleViews: Map<Int, RippleView>) {
    private val values = rippleViews.values.toList()
    private var lastValue: RippleView? = null

    fun getRandomValue(): RippleView? {
        val value = values.filter { values.size < 2 || it != lastValue }.randomOrNull()
        lastValue = value
        return value
    }
}
