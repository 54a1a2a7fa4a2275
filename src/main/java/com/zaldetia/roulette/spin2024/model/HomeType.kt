/*
 * Gives each of six entry kinds a fixed integer id from 0 to 5.
 */
package com.zaldetia.roulette.spin2024.model

enum class HomeType( val id: Int) {
    SHOCK_ROULETTE(0),
    HOMOGRAFT(1),
    RANKING(2),
    SPINNER_WHEEL(3),
    AD(4),
    TAP_ROULETTE(5),
}
