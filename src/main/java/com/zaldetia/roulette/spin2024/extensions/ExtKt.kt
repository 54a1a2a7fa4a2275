/*
 * Extension helpers for SharedPreferences and view animation. editMe opens an editor, lets the
 * caller write through it, often with put, and then applies the changes. The scroll functions use
 * visibility as their state: scrollUp and scrollUpAndDown start only from GONE, and scrollDown
 * starts only from a shown view. They defer measuring to post so that height is known.
 */
@file:JvmName("ExtKt")

package com.zaldetia.roulette.spin2024.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * apply updates memory at once and writes to disk in the background, so it returns before the
 * write is durable.
 */
fun SharedPreferences.editMe(operation: (SharedPreferences.Editor) -> Unit) {
    val editor = edit()
    operation(editor)
    editor.apply()
}


fun SharedPreferences.Editor.put(pair: Pair<String,Any>) {
    val key = pair.first
    val value = pair.second
    // A Double, Set or any other type throws IllegalStateException; for example, put("k" to 1.5)
    // throws.
    when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        else-> error("Only primitive types can be stored in SharedPreferences")
    }
}
fun View.fadeIn(duration: Long = 2000, onAnimationEnd: () -> Unit = {}) {
    visibility = View.VISIBLE

    alpha = 0f

    // Animates alpha from transparent to opaque over duration, which is 2000 ms by default.
    val fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
    fadeIn.duration = duration
    fadeIn.start()

    // The listener is added right after start, and it still gets the end callback because the
    // animation finishes on a later frame.
    fadeIn.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            onAnimationEnd.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    })
}

// Slides the view in from the bottom, waits, then slides it back out and hides it.
fun View.scrollUpAndDown(
    durationUp: Long = 300,
    delayBeforeDown: Long = 1500,
    durationDown: Long = 300
) {
    if (visibility == View.VISIBLE || visibility == View.INVISIBLE) return
    // INVISIBLE rather than VISIBLE lets the view be laid out and get a height before the posted
    // block moves it off-screen.
    visibility = View.INVISIBLE
    post {
        // A 120 px tall view starts 120 px below its laid-out position and slides up to 0.
        translationY = height.toFloat()
        visibility = View.VISIBLE
        animate().translationY(0f).setDuration(durationUp)
            .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                // With the defaults the view shows for 300 + 1500 + 300 = 2100 ms in total.
                Handler(Looper.getMainLooper()).postDelayed({
                    animate().translationY(height.toFloat()).setDuration(durationDown)
                        .setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                            // The view becomes GONE only after sliding out, which allows the next
                            // call to run.
                            visibility = View.GONE
                        }
                }, delayBeforeDown)
            }
    }
}

fun View.scrollUp(
    duration: Long = 300
) {
    // Only runs from GONE. TranslateAnimation does not change translationY, so the offset that
    // scrollDown left is cleared before the slide starts.
    if (visibility == View.VISIBLE || visibility == View.INVISIBLE) return
    clearAnimation()
    visibility = View.VISIBLE
    post {
        // A view that was never measured reports 0, and then the slide has no distance.
        val viewHeight = height.toFloat()
        val scrollUp = TranslateAnimation(0f, 0f, viewHeight, 0f).apply {
            this.duration = duration
            fillAfter = false
        }
        scrollUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                translationY = 0f
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        translationY = 0f
        startAnimation(scrollUp)
    }
}

fun View.scrollDown(
    duration: Long = 300
) {
    // clearAnimation cancels a running scrollUp so that the two slides do not overlap.
    if (visibility == View.GONE) return
    clearAnimation()
    post {
        val viewHeight = height.toFloat()
        val scrollDown = TranslateAnimation(0f, 0f, 0f, viewHeight).apply {
            this.duration = duration
            fillAfter = false
        }
        scrollDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Because fillAfter is false, the view would jump back into place when the
                // animation ends; setting translationY to the height keeps it off-screen.
                translationY = viewHeight
                visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        startAnimation(scrollDown)
    }
}
