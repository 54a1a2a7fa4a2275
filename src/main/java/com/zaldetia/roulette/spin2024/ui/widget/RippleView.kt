/*
 * Draws an animated marker at a point onto a canvas supplied by its owner: four staggered rings
 * that grow and fade on a loop, plus one highlight chosen by state set later. The constructor
 * starts the ring animators at once. Their listeners only write into radii and paint alpha, so the
 * owner must keep calling draw to show the changes. The setters switch what draw adds: a glow, a
 * line to another marker, a number with a ring, lightning bolts or a pulsing winner circle.
 * removeView cancels the ring, bolt and winner animators.
 */
package com.zaldetia.roulette.spin2024.ui.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.view.animation.LinearInterpolator

import androidx.core.content.res.ResourcesCompat

import com.zaldetia.roulette.spin2024.R

import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * Not an Android View: it keeps its own x, y and color and paints only when draw is called with a
 * canvas.
 */
class RippleView(
    private val context: Context, private var x: Float, private var y: Float, private var color: Int
) {
    private val defaultRadius = 80f
    private val winnerRippleColor = Color.WHITE
    private val defaultAlpha = 255
    private val rippleDurationTime = 1500L
    private val rippleScale = 3f
    private val rippleAmount = 4
    /**
     * Current radius of each ring, written by that ring's scale animator; all start at 80 before
     * the animators run.
     */
    private val radii = FloatArray(rippleAmount) { defaultRadius }
    /**
     * One paint per ring so each ring can fade on its own alpha.
     */
    private val paints = Array(rippleAmount) {
        Paint().apply {
            this.color = this@RippleView.color
            style = Paint.Style.FILL
            isAntiAlias = true
            alpha = defaultAlpha
        }
    }

    /**
     * Fill for the glow and winner circle; its look comes from the radial gradient shader set in
     * setPosition or by the winner animation.
     */
    private val winnerPaint = Paint().apply {
        this.color = this@RippleView.color
        style = Paint.Style.FILL
        isAntiAlias = true

    }

    private val linePaint = Paint().apply {
        this.color = this@RippleView.color
        style = Paint.Style.STROKE
        strokeWidth = 20f
        isAntiAlias = true
    }

    private val numberPaint = Paint().apply {
        this.color = this@RippleView.color
        textSize = 200f
        textAlign = Paint.Align.CENTER
        typeface = ResourcesCompat.getFont(context, R.font.anton_regular)
        isAntiAlias = true
    }
    private val numberStrokePaint = Paint().apply {
        this.color = this@RippleView.color
        style = Paint.Style.STROKE
        strokeWidth = 24f
        isAntiAlias = true
    }
    private val flashlightPaint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 8f
        style = Paint.Style.STROKE
    }

    private val numBolts = 3
    /**
     * Built while the object is constructed, from the x and y passed in.
     */
    private val bolts = Array(numBolts) { createBolt() }

    private var animatorSet: AnimatorSet = AnimatorSet().apply {
        duration = rippleDurationTime
        interpolator = LinearInterpolator()
    }
    private val animators = mutableListOf<Animator>()
    private var isRandom = false
    private var isWinner = false
    private var isShockRoulette = false
    private val textBounds = Rect()
    private var nextRippleView: RippleView? = null
    private var number: Int? = null
    private var gradient: RadialGradient? = null
    private var scale = 0f
    /**
     * Pulses scale from 0.5 to 2 and back every 300 ms without end; each step rebuilds the
     * gradient at the current x and y with radius 240 times scale, so at scale 2 it reaches 480
     * px.
     */
    private val winnerScaleAnim = ObjectAnimator.ofFloat(0.5f, 2f).apply {
        duration = 300L
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        addUpdateListener {
            scale = it.animatedValue as Float
            gradient =
                RadialGradient(x, y, defaultRadius * 3f * scale, winnerRippleColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
            winnerPaint.shader = gradient
        }
    }

    init {
        // The glow gradient spans 400 px, five default radii.
        gradient =
            RadialGradient(x, y, defaultRadius * 5f, winnerRippleColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        // Rings start moving as soon as the object exists, before any state is set.
        startAnim()
    }

    fun setPosition(x: Float, y: Float) {
        this.x = x
        this.y = y
        // The gradient is tied to the old centre, so it is rebuilt here; bolts are not, and move
        // only when the bolt animator regenerates them.
        gradient =
            RadialGradient(x, y, defaultRadius * 5f, winnerRippleColor, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        winnerPaint.shader = gradient
    }

    fun setRandom(value: Boolean = true) {
        this.isRandom = value
    }

    private fun startAnim() {
        for (i in 0 until rippleAmount) {
            // Staggers the rings evenly over one cycle: with four rings of 1500 ms the delays are
            // 0, 375, 750 and 1125 ms.
            val delayTime = i * rippleDurationTime / rippleAmount
            val scaleAnimator = ValueAnimator.ofFloat(1f, rippleScale).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = delayTime
                duration = rippleDurationTime
                addUpdateListener {
                    // Grows the ring from 80 to 240 px, since rippleScale is 3.
                    radii[i] = defaultRadius * (it.animatedValue as Float)
                }
            }
            // Alpha falls from 255 to 0 in step with the growth, so each ring vanishes at its
            // largest.
            val fallingAlphaAnimator = ValueAnimator.ofInt(defaultAlpha, 0).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = delayTime
                duration = rippleDurationTime
                addUpdateListener {
                    paints[i].alpha = it.animatedValue as Int
                }
            }
            animators.add(scaleAnimator)
            animators.add(fallingAlphaAnimator)
        }
        animatorSet.playTogether(animators)
        animatorSet.start()
    }

    fun draw(canvas: Canvas) {
        // Glow of 240 px radius, hidden in shock mode; setWinner clears isRandom, so it also stops
        // then.
        if (isRandom && !isShockRoulette) {
            canvas.drawCircle(x, y, defaultRadius * 3, winnerPaint)
        }

        // Only the first matching state is drawn, and the line reads the linked marker's x and y
        // on every frame so it follows that marker.
        if (nextRippleView != null) {
            canvas.drawLine(x, y, nextRippleView!!.x, nextRippleView!!.y, linePaint)
        } else if (number != null) {
            val text = number.toString()
            numberPaint.getTextBounds(text, 0, text.length, textBounds)
            // Moves the baseline down by half the text height so the digits sit roughly centred on
            // y.
            canvas.drawText(text, x, y + (textBounds.height() / 2), numberPaint)
            canvas.drawCircle(x, y, defaultRadius * 2f, numberStrokePaint)
        } else if (isShockRoulette) {
            for (bolt in bolts) {
                canvas.drawPath(bolt, flashlightPaint)
            }
        } else if (isWinner) {
            // Radius is 480 times scale, so 240 to 960 px, larger than the 120 to 480 px gradient;
            // CLAMP makes the part outside the gradient transparent.
            canvas.drawCircle(x, y, defaultRadius * 2f * 3f * scale, winnerPaint)
        }
        for (i in 0 until rippleAmount) {
            // Rings are hidden while a number is shown.
            if (number == null) canvas.drawCircle(x, y, radii[i], paints[i])
        }
    }


    fun setWinner() {
        isWinner = true
        isRandom = false
        winnerScaleAnim.start()
    }

    fun getWinner() = isWinner

    /**
     * winnerPaint and flashlightPaint keep their own colours.
     */
    fun setColor(color: Int) {
        this.color = color
        paints.forEach {
            it.color = color
        }
        linePaint.color = color
        numberStrokePaint.color = color
        numberPaint.color = color
    }

    /**
     * Passing null removes the line.
     */
    fun setHomograftWinner(nextRippleView: RippleView?) {
        this.nextRippleView = nextRippleView
    }

    fun setShockRouletteWinner() {
        this.isShockRoulette = true
        startFlashlight()
    }

    fun getShockRoulette() = this.isShockRoulette

    fun setNumber(number: Int) {
        this.number = number
    }

    fun getNextRippleView() = nextRippleView

    // Jagged line from the current position towards a random direction, reaching past the screen edge
    private fun createBolt(): Path {
        val path = Path()
        val endX = getScreenSize().first
        val endY = getScreenSize().second
        val startX = x
        val startY = y
        path.moveTo(startX, startY)
        // The angle is uniform over a full turn; the x reach uses the first value of
        // getScreenSize, which is the height, and the y reach uses the second, the width.
        val angle = Random.nextFloat() * 2 * Math.PI
        val endX2 = startX + endX * cos(angle).toFloat()
        val endY2 = startY + endY * sin(angle).toFloat()


        val segments = 20

        for (i in 1..segments) {
            val ratio = i / segments.toFloat()
            // Each of the 20 vertices sits at i/20 of the way to the end point plus a jitter from
            // -20 to 79 px per axis; at i = 10 it lies near the midpoint.
            val newX = startX + (endX2 - startX) * ratio + (Random.nextInt(100) - 20)
            val newY = startY + (endY2 - startY) * ratio + (Random.nextInt(100) - 20)
            path.lineTo(newX, newY)
        }

        return path
    }

    private var flashAnimator: ValueAnimator? = null

    private fun startFlashlight() {
        flashAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 3000L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // The animated value is unused; every frame replaces all three bolts, which makes them
            // flicker.
            addUpdateListener {
                for (index in bolts.indices) {
                    bolts[index] = createBolt()
                }
            }
        }
        flashAnimator?.start()
    }

    fun removeView() {
        // The ring, bolt and winner animators all repeat forever, so without these calls they
        // would keep running and updating this object after it stops being drawn.
        animatorSet.cancel()
        flashAnimator?.cancel()
        winnerScaleAnim.cancel()
    }

    private fun getScreenSize(): Pair<Int, Int> {
        // Reads the whole display from system resources rather than from the context, and the pair
        // holds height first.
        val displayMetrics = Resources.getSystem().displayMetrics
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        return Pair(height, width)
    }
}
