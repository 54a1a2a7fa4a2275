/*
 * Draws a filled, anti-aliased yellow circle of radius 60 centred at (300, 300) in the view's own
 * coordinates.
 */
package com.zaldetia.roulette.spin2024.model

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

class RippleView(context: Context) : View(context) {

    /**
     * The paint is created once and reused on every onDraw, so drawing allocates nothing.
     */
    private val paint: Paint = Paint().apply {
        color = Color.YELLOW
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        val radius = 60f
        canvas.drawCircle(300f, 300f, radius, paint)
    }
}
