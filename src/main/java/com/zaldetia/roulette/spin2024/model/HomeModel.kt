/*
 * Describes one entry by name, icon resource id and changeable integer type, with defaults for all
 * three.
 */
package com.zaldetia.roulette.spin2024.model

data class HomeModel(

    val name: String = "",
    val iconResId: Int = 0,
    var type: Int = 0,
)
