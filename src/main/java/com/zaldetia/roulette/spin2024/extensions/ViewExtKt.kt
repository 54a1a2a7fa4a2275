/*
 * runTryCatch runs a block and swallows any Exception, while Errors still propagate; the other
 * functions set view visibility.
 */
@file:JvmName("ViewExtKt")

package com.zaldetia.roulette.spin2024.extensions

import android.view.View

fun runTryCatch(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
