/*
 * Keeps one-time "already shown" flags for the intro and several instruction screens in one
 * private SharedPreferences file. Each setter writes its key through an editor and apply, and each
 * getter reads the same key with a default of false. The preferences instance is looked up on
 * first use with whatever Context is passed, then cached for the object's lifetime.
 */
package com.zaldetia.roulette.spin2024.utils

import android.content.Context
import android.content.SharedPreferences
import com.zaldetia.roulette.spin2024.extensions.put

object SharedPrefManager {

    /**
     * Renaming this file name would start a fresh, empty store, so every flag would read false
     * again.
     */
    private const val PREF_NAME = "my_preferences"
    /**
     * These keys are persisted on disk; changing one resets that flag for existing installs.
     */
    private const val INTRO_SHOWN = "intro_shown"
    private const val INSTRUCTIONS_TAP_ROULETTE_SHOWN = "instructions_tap_roulette_shown"
    private const val INSTRUCTIONS_SPIN_WHEEL_SHOWN = "instructions_spin_wheel_shown"
    private const val INSTRUCTIONS_TAP_SHOCK_SHOWN = "instructions_tap_shock_shown"
    private const val INSTRUCTIONS_RANKING_SHOWN = "instructions_ranking_shown"
    private const val INSTRUCTIONS_HOMOGRAFT_SHOWN = "instructions_homograft_shown"

    /**
     * Null until the first get or set call; it is never set back to null.
     */
    private var sharedPreferences: SharedPreferences? = null

    private fun getSharedPreferences(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            // Only the first caller's Context is used here; later calls reuse this instance
            // whatever Context they pass.
            sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        }
        // The branch above always leaves the field non-null, so this assertion holds.
        return sharedPreferences!!
    }

    fun setIntroShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INTRO_SHOWN to value)
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        editor.apply()
    }

    fun getIntroShown(context: Context): Boolean {
        // A key that was never written reads as false.
        return getSharedPreferences(context).getBoolean(INTRO_SHOWN, false)
    }

    fun setInstructionsTapRouletteShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INSTRUCTIONS_TAP_ROULETTE_SHOWN to value)
        editor.apply()
    }

    fun getInstructionsTapRouletteShown(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(INSTRUCTIONS_TAP_ROULETTE_SHOWN, false)
    }

    fun setInstructionsSpinWheelShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INSTRUCTIONS_SPIN_WHEEL_SHOWN to value)
        editor.apply()
    }

    fun getInstructionsSpinWheelShown(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(INSTRUCTIONS_SPIN_WHEEL_SHOWN, false)
    }

    fun setInstructionsTapShockShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INSTRUCTIONS_TAP_SHOCK_SHOWN to value)
        editor.apply()
    }

    fun getInstructionsTapShockShown(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(INSTRUCTIONS_TAP_SHOCK_SHOWN, false)
    }

    fun setInstructionsRankingShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INSTRUCTIONS_RANKING_SHOWN to value)
        editor.apply()
    }

    fun getInstructionsRankingShown(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(INSTRUCTIONS_RANKING_SHOWN, false)
    }

    fun setInstructionsHomograftShown(context: Context, value: Boolean) {
        val editor = getSharedPreferences(context).edit()
        editor.put(INSTRUCTIONS_HOMOGRAFT_SHOWN to value)
        editor.apply()
    }

    fun getInstructionsHomograftShown(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean(INSTRUCTIONS_HOMOGRAFT_SHOWN, false)
    }


}
