/*
 * Holds one language's integer flag, name and code, with a selection state that starts false.
 */
package com.zaldetia.roulette.spin2024.model

data class LanguageModel(
    var flag: Int,
    var name: String,
    var code: String,
    var isSelect: Boolean = false,
)
