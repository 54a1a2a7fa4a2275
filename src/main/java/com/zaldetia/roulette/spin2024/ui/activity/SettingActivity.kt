/*
 * Shows the settings screen: the current language name, plus rows that open language selection,
 * sharing, rating, feedback, the privacy policy and the terms. Leaving by the back gesture or the
 * back icon, or choosing a language, may also show an interstitial when the config's showInter
 * flag is set. With no config loaded, no interstitial is shown. Each row that hands off to another
 * screen first calls AdResume.insertActivityDisableAd for this activity, and onResume calls
 * removeActivityDisableAd, so the two calls bracket each trip away.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import androidx.activity.OnBackPressedCallback
import com.peltatia.admobutilslibrary.ads.AdInterstitial
import com.peltatia.admobutilslibrary.ads.AdResume
import com.peltatia.admobutilslibrary.utils.SettingUtils
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivitySettingBinding
import com.zaldetia.roulette.spin2024.ui.activity.language.LanguageActivity
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils
import com.zaldetia.roulette.spin2024.utils.EventTracker

class SettingActivity : BaseActivity<ActivitySettingBinding>(ActivitySettingBinding::inflate) {

    override fun onResume() {
        super.onResume()
        // Undoes the insertActivityDisableAd call made by the share, rate, feedback, policy and
        // terms rows once the user is back on this screen.
        AdResume.removeActivityDisableAd(SettingActivity::class.java)
    }

    override fun initViews() {
        // Turns the stored language code into its display name, so the row shows the language
        // currently in use.
        binding.tvLanguageName.text = AppLanguageUtils.getDisplayName(
            this, AppLanguageUtils.getLanguageCode(this)
        )
    }

    override fun initEvents() {
        // Read once when the handlers are wired, and every handler below shares this snapshot; if
        // it is null here, it stays null for them until the activity is recreated.
        val config = ConfigsManager.getInstance().configs?.configs

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // finish() runs before the interstitial request, and the ad call still gets this
                // activity as its context.
                finish()
                config?.let {
                    if (it.showInter) {
                        AdInterstitial.showInterstitial(
                            this@SettingActivity,
                            "ca-app-pub-0000000000000000/0000000000"
                        )
                    }
                }
            }

        })

        binding.imgBack.setOnClickListener {
            finish()
            config?.let {
                if (it.showInter) {
                    AdInterstitial.showInterstitial(
                        this@SettingActivity,
                        "ca-app-pub-0000000000000000/0000000000"
                    )
                }
            }
        }


        binding.llLanguage.setOnClickListener {
            LanguageActivity.changeLanguage(this)
            config?.let {
                if (it.showInter) {
                    AdInterstitial.showInterstitial(
                        this@SettingActivity,
                        "ca-app-pub-0000000000000000/0000000000"
                    )
                }
            }
        }

        binding.llShare.setOnClickListener {
            SettingUtils.share(this, getString(R.string.app_name))
            AdResume.insertActivityDisableAd(SettingActivity::class.java)
            EventTracker.trackSharedSocial(javaClass.simpleName)
        }

        binding.llRate.setOnClickListener {
            SettingUtils.rate(this)
            AdResume.insertActivityDisableAd(SettingActivity::class.java)
            EventTracker.trackRateUs(javaClass.simpleName)
        }

        binding.llFeedback.setOnClickListener {
            // Without a config the feedback email falls back to an empty string, and so do the
            // policy and terms URLs below.
            SettingUtils.feedback(
                this, getString(R.string.app_name), config?.feedbackEmail ?: ""
            )
            AdResume.insertActivityDisableAd(SettingActivity::class.java)
        }
        binding.llPolicy.setOnClickListener {
            SettingUtils.openChromeTab(this, config?.privacyPolicyURL ?: "")
            AdResume.insertActivityDisableAd(SettingActivity::class.java)
        }
        binding.llTerms.setOnClickListener {
            SettingUtils.openChromeTab(this, config?.termsURL ?: "")
            AdResume.insertActivityDisableAd(SettingActivity::class.java)
        }
    }
}
