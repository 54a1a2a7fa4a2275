/*
 * Holds read-only notification settings: an integer interval, a list of message bodies and a
 * repeat switch.
 */
package com.zaldetia.roulette.spin2024.model

data class NotificationsModel(
    val timeInterval: Int,
    val body: List<String>,
    val repeats: Boolean
)
