package com.zaldetia.roulette.spin2024.ui.widget.manager

/**
 * Hands out the colours of a fixed palette in turn, starting again after the last.
 */
class ColorManager {
    private val colors = intArrayOf(
        0xFFE53935.toInt(), 0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt(),
        0xFF8E24AA.toInt(), 0xFF00ACC1.toInt(), 0xFFD81B60.toInt(), 0xFF6D4C41.toInt(),
        0xFF3949AB.toInt(), 0xFF7CB342.toInt()
    )
    private var index = 0

    fun nextColor(): Int = colors[index++ % colors.size]
}
