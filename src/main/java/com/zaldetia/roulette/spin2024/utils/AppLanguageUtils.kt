/*
 * Stores the user's chosen language code in private shared preferences and builds the language
 * picker list from a fixed table of flag, localized name and code entries. setLanguageCode writes
 * the code that getLanguageCode reads back. getList uses that code to mark one entry selected and
 * move it to the front, and getDisplayName maps a code to its localized name. The preferences
 * handle is cached on first use and shared by every later call.
 */
package com.zaldetia.roulette.spin2024.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.model.LanguageModel

object AppLanguageUtils {
    /**
     * Set on the first getSharePref call and reused for the life of the process, whatever context
     * later callers pass.
     */
    private var sharedPreferences: SharedPreferences? = null

    private fun getSharePref(context: Context): SharedPreferences {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(
                "sharedPref_language",
                Context.MODE_PRIVATE
            )
        }
        return sharedPreferences!!
    }

    fun setLanguageCode(context: Context, language: String) {
        val editor: SharedPreferences.Editor = getSharePref(context).edit()
        editor.putString("language", language)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getLanguageCode already sees the new value.
        editor.apply()
    }

    fun getLanguageCode(context: Context): String {
        // With an empty-string default, a missing key yields "", which getList reads as no
        // language chosen yet.
        var language: String? = getSharePref(context).getString("language", "")
        if (language == null) {
            language = Resources.getSystem().configuration.locales[0].language
        }
        return language
    }


    fun getDisplayName(context: Context, code: String): String {
        // Builds a fresh list on each call, so names come from the given context's resources; a
        // code with no match returns "Unknown".
        val pairs = list(context)
        for (pair in pairs) {
            if (pair.code == code) {
                return pair.name
            }
        }
        return "Unknown"
    }


    /**
     * Creates new LanguageModel objects on every call, so isSelect flags set in getList never
     * carry over between calls. Most codes are bare language codes, but zh-Hans and pt-PT carry a
     * suffix.
     */
    private fun list(ctx: Context) = mutableListOf<LanguageModel>(
        LanguageModel(R.drawable.flag_ar,ctx.getString(R.string.language_arabic), "ar"),
        LanguageModel(R.drawable.flag_zh,ctx.getString(R.string.language_chinese), "zh-Hans"),
        LanguageModel(R.drawable.flag_cs,ctx.getString(R.string.language_czech), "cs"),
        LanguageModel(R.drawable.flag_nl,ctx.getString(R.string.language_dutch), "nl"),
        LanguageModel(R.drawable.flag_et,ctx.getString(R.string.language_estonian), "et"),
        LanguageModel(R.drawable.flag_en,ctx.getString(R.string.language_english), "en"),
        LanguageModel(R.drawable.flag_fi,ctx.getString(R.string.language_finnish), "fi"),
        LanguageModel(R.drawable.flag_fr,ctx.getString(R.string.language_french), "fr"),
        LanguageModel(R.drawable.flag_de,ctx.getString(R.string.language_german), "de"),
        LanguageModel(R.drawable.flag_el,ctx.getString(R.string.language_greek), "el"),
        LanguageModel(R.drawable.flag_hi,ctx.getString(R.string.language_hindi), "hi"),
        LanguageModel(R.drawable.flag_id,ctx.getString(R.string.language_indonesian), "id"),
        LanguageModel(R.drawable.flag_it,ctx.getString(R.string.language_italian), "it"),
        LanguageModel(R.drawable.flag_ja,ctx.getString(R.string.language_japanese), "ja"),
        LanguageModel(R.drawable.flag_kn,ctx.getString(R.string.language_kannada), "kn"),
        LanguageModel(R.drawable.flag_km,ctx.getString(R.string.language_khmer), "km"),
        LanguageModel(R.drawable.flag_ko,ctx.getString(R.string.language_korean), "ko"),
        LanguageModel(R.drawable.flag_lo,ctx.getString(R.string.language_lao), "lo"),
        LanguageModel(R.drawable.flag_lv,ctx.getString(R.string.language_latvian), "lv"),
        LanguageModel(R.drawable.flag_ms,ctx.getString(R.string.language_malay), "ms"),
        LanguageModel(R.drawable.flag_pl,ctx.getString(R.string.language_polish), "pl"),
        LanguageModel(R.drawable.flag_pt,ctx.getString(R.string.language_portuguese), "pt-PT"),
        LanguageModel(R.drawable.flag_ru,ctx.getString(R.string.language_russian), "ru"),
        LanguageModel(R.drawable.flag_es,ctx.getString(R.string.language_spanish), "es"),
        LanguageModel(R.drawable.flag_th,ctx.getString(R.string.language_thai), "th"),
        LanguageModel(R.drawable.flag_tr,ctx.getString(R.string.language_turkish), "tr"),
        LanguageModel(R.drawable.flag_uk,ctx.getString(R.string.language_ukrainian), "uk"),
        LanguageModel(R.drawable.flag_vi,ctx.getString(R.string.language_vietnamese), "vi")
    )


    fun getList(ctx: Context): List<LanguageModel> {
        val listLanguage = mutableListOf<LanguageModel>()
        if (getLanguageCode(ctx).isEmpty()) {
            var defaultItem: LanguageModel? = null
            var index = -1
            for ((i, item) in list(ctx).withIndex()) {
                // Locale.language is a bare code such as "fr", so it can equal the plain entries
                // but never "zh-Hans" or "pt-PT".
                if (item.code ==
                    Resources.getSystem().configuration.locales[0].language
                ) {
                    item.isSelect = true
                    index = i
                    defaultItem = item
                }
                listLanguage.add(item)
            }
            if (defaultItem == null) {
                // With no match, the first table entry (Arabic) is marked selected and the table
                // order is kept.
                listLanguage[0].isSelect = true
            } else {
                // Moves the match to the front: system "fr" at index 7 gives French, Arabic,
                // Chinese, Czech and so on.
                listLanguage.add(0, listLanguage.removeAt(index))
            }
        } else {
            val select = getLanguageCode(ctx)
            var index = -1
            for ((i, item) in list(ctx).withIndex()) {
                if (item.code == select) {
                    item.isSelect = true
                    index = i
                }
                listLanguage.add(item)
            }
            // Relies on the stored code matching a table entry, so that index points at the
            // selected item before it is moved to the front.
            listLanguage.add(0, listLanguage.removeAt(index))
        }

        return listLanguage
    }
}
