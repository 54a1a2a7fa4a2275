/*
 * A custom view that draws a roulette wheel and spins it. updateCategories replaces the slices and
 * redraws. rotateSpinner animates rotationAngle, and on each frame onDraw paints the slices from
 * that angle, so drawing and the winner lookup share this one value. When a spin ends,
 * winnerPosition maps the final angle to the slice under the top pointer, and the callback set
 * through setCallback receives its index and model. The categories are read again at the end, so
 * replacing them during a spin changes both what is drawn and what is reported.
 */
package com.zaldetia.roulette.spin2024.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zaldetia.roulette.spin2024.model.RouletteModel
import com.zaldetia.roulette.spin2024.utils.DimensionUtil
import kotlin.math.min
import kotlin.random.Random

/**
 * A wheel of equal slices, one per category, under a fixed pointer at the top.
 */
class SpinnerWheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * This is called once for each spin that runs to its end. A spin replaced by a new one never
     * calls it.
     */
    interface Callback {
        fun showWinner(position: Int, winner: RouletteModel)
    }

    private var categories: List<RouletteModel> = emptyList()
    private var callback: Callback? = null
    /**
     * The animator is kept so that a new spin can stop the running one.
     */
    private var animator: ValueAnimator? = null

    /**
     * Degrees the wheel is turned clockwise; slice 0 starts there, measured from 3 o'clock.
     */
    private var rotationAngle = 0f
    private val slicePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        textSize = DimensionUtil.spToPx(16f)
    }
    private val pointerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val oval = RectF()
    private val pointer = Path()

    fun updateCategories(list: List<RouletteModel>) {
        categories = list
        invalidate()
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Turns the wheel five times plus a random angle, easing out, then reports the slice under
     * the pointer. A new spin replaces one still running, which then reports nothing.
     */
    fun rotateSpinner() {
        if (categories.isEmpty()) return
        // Listeners are removed before cancel, because cancel would otherwise run onAnimationEnd
        // and report a winner for the dropped spin.
        animator?.removeAllListeners()
        animator?.cancel()
        // Starting from the angle modulo 360 keeps values small across many spins, and the wheel
        // looks the same.
        val start = rotationAngle % 360f
        // The target lies 1800 to 2160 degrees ahead. For example, from 30 with a random 0.25 the
        // wheel runs to 30 + 1800 + 90 = 1920.
        animator = ValueAnimator.ofFloat(start, start + 360f * 5 + Random.nextFloat() * 360f).apply {
            duration = 4000
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                rotationAngle = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val position = winnerPosition()
                    callback?.showWinner(position, categories[position])
                }
            })
            start()
        }
    }

    /**
     * The pointer stands at 270 degrees (12 o'clock).
     */
    private fun winnerPosition(): Int {
        // Canvas angles grow clockwise from 3 o'clock, so subtracting the turn from the pointer's
        // 270 gives the point of the wheel under it. The second modulo brings negative results
        // into 0 to 360. For example, with 4 slices at 1920: 270 - 1920 = -1650, % 360 = -210, +
        // 360 = 150, and 150 / 90 = 1.67, so slice 1.
        val angle = ((270f - rotationAngle) % 360f + 360f) % 360f
        // The cap keeps the index in range if float rounding gives exactly size.
        return (angle / (360f / categories.size)).toInt().coerceAtMost(categories.size - 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (categories.isEmpty()) return
        val cx = width / 2f
        val cy = height / 2f
        // 90% of half the shorter side leaves room for the pointer, which reaches 10% of the
        // radius beyond the rim.
        val radius = min(width, height) / 2f * 0.9f
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val sweep = 360f / categories.size
        categories.forEachIndexed { i, item ->
            val startAngle = rotationAngle + i * sweep
            slicePaint.color = item.color
            // Passing true for useCenter draws a filled pie slice instead of only the outer arc.
            canvas.drawArc(oval, startAngle, sweep, true, slicePaint)
            canvas.save()
            // Rotating the canvas to the slice's middle lets the name be drawn on a horizontal
            // line, 60% of the way out. restore then undoes the rotation for the next slice.
            canvas.rotate(startAngle + sweep / 2, cx, cy)
            // Adding a third of the text size lowers the baseline so the text sits roughly centred
            // on the slice's middle line.
            canvas.drawText(item.name, cx + radius * 0.6f, cy + textPaint.textSize / 3, textPaint)
            canvas.restore()
        }
        val size = radius * 0.1f
        pointer.reset()
        // A triangle with its base above the rim and its tip inside the wheel, over the 12 o'clock
        // point that winnerPosition reads.
        pointer.moveTo(cx - size, cy - radius - size)
        pointer.lineTo(cx + size, cy - radius - size)
        pointer.lineTo(cx, cy - radius + size)
        pointer.close()
        canvas.drawPath(pointer, pointerPaint)
        // A hub of the same size is drawn at the centre, over the slices' meeting point.
        canvas.drawCircle(cx, cy, size, pointerPaint)
    }
}
