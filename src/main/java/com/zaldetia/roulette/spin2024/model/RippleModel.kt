/*
 * Builds a set of yellow ripple views when the model is constructed and starts endless animations
 * on each one. Every view grows in scale and fades out over a fixed duration, restarts each cycle,
 * and begins after a delay that rises with its index, so the ripples are staggered. The views are
 * kept in a list that draw walks in insertion order, calling each view's draw with the given
 * canvas. update does nothing, so all motion comes from the animators.
 */
package com.zaldetia.roulette.spin2024.model

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color

class RippleModel(val context: Context) {
    private var rippleAmount: Int = 4
    private var rippleDurationTime: Long = 1000
    /**
     * Ripple i starts after i steps of the duration split across the ripples: 1000 / 4 = 250 ms.
     */
    private var rippleDelay = rippleDurationTime / rippleAmount
    private var rippleScale: Float = 2f
    private val color = Color.YELLOW
    private val duration:Long = 1000

    private val rippleViews = mutableListOf<RippleView>()

    /**
     * Animations start as soon as the model is constructed, so the context must be usable by then.
     */
    init {
        startAnim()
    }

    fun update(deltaTime: Int) {
    }


    fun draw(canvas: Canvas) {
        for (v in rippleViews) {
            v.draw(canvas)
        }

    }

    private fun startAnim() {
        // The range is inclusive, so five views are made, with start delays of 0, 250, 500, 750
        // and 1000 ms.
        for (i in 0..4) {
            val rippleView = RippleView(context)
            rippleViews.add(rippleView)

            // Each view gets three animators on the properties scaleX, scaleY and alpha, named by
            // string. They share duration and delay, so scale goes from 1 to 2 while alpha falls
            // from 1 to 0 over the same 1000 ms.
            val scaleX = ObjectAnimator.ofFloat(rippleView, "scaleX", 1f, rippleScale).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                // This is qualified with this@RippleModel because inside apply the bare name
                // duration means the animator's own property.
                duration = this@RippleModel.duration
                startDelay = rippleDelay * i
            }

            val scaleY = ObjectAnimator.ofFloat(rippleView, "scaleY", 1f, rippleScale).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = this@RippleModel.duration
                startDelay = rippleDelay * i
            }

            val alpha = ObjectAnimator.ofFloat(rippleView, "alpha", 1f,0f).apply {
                repeatCount = ObjectAnimator.INFINITE
                repeatMode = ObjectAnimator.RESTART
                duration = this@RippleModel.duration
                startDelay = rippleDelay * i
            }

            scaleX.start()
            scaleY.start()
            alpha.start()

        }
    }
}
