/*
 * Shows a tutorial screen with an optional small native ad. Tapping the confirm button opens
 * MainActivity and closes this screen, so going back from the main screen does not return here.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import android.content.Intent
import android.os.Bundle
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.MainActivity
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivityTutorialBinding
import com.zaldetia.roulette.spin2024.extensions.gone
import com.zaldetia.roulette.spin2024.utils.EventTracker

class TutorialActivity : BaseActivity<ActivityTutorialBinding>(ActivityTutorialBinding::inflate) {
    /**
     * Only delegates to BaseActivity. All setup lives in the initViews and initEvents overrides.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initViews() {
        val config = ConfigsManager.getInstance().configs
        if (config?.configs?.showNativeTutorial == true) {
            AdNative.loadAndShowNativeSmall(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                binding.flAd
            )
        } else {
            // Hides the ad container whenever the flag is not explicitly true, including when
            // config is null.
            binding.flAd.gone()
        }
    }

    override fun initEvents() {
        binding.btnGotIt.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            // Calling finish after startActivity removes the tutorial from the back stack.
            finish()
            EventTracker.trackButtonClick("btnGotIt", binding::class.java.simpleName)
        }
    }
}
