/*
 * Shows the home screen: a list of five modes, plus an optional ad row, where a tap opens the
 * chosen mode. It also has a settings button and shows an exit dialog on back. BaseActivity
 * inflates the binding, then calls initViews, which fills the list, and then initEvents, which
 * wires the settings button and the back handler. Whether the ad row appears depends on the remote
 * configs, so they need to be fetched before this screen is created. Without them configs is null
 * and no ad row is added.
 */
package com.zaldetia.roulette.spin2024

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldetia.roulette.spin2024.adapter.HomeAdapter
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivityMainBinding
import com.zaldetia.roulette.spin2024.model.HomeModel
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.activity.NewRouletteActivity
import com.zaldetia.roulette.spin2024.ui.activity.SettingActivity
import com.zaldetia.roulette.spin2024.ui.activity.SpinActivity
import com.zaldetia.roulette.spin2024.ui.dialog.DialogExit

class MainActivity : BaseActivity<ActivityMainBinding>(ActivityMainBinding::inflate) {

    /**
     * The click handler chooses the screen by the row's type id, not by its position, so inserting
     * the ad row does not shift which mode a row opens.
     */
    private val mAdapter by lazy {
        HomeAdapter(this) { _, item ->
            if (item.type == HomeType.SPINNER_WHEEL.id) {
                startActivity(Intent(this, NewRouletteActivity::class.java))
            } else {
                SpinActivity.start(this, item.type)
            }
        }
    }

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        val list = mutableListOf(
            HomeModel(getString(R.string.tap_roulette), R.drawable.tap_roulette_icon, HomeType.TAP_ROULETTE.id),
            HomeModel(getString(R.string.shock_roulette), R.drawable.shock_roulette_icon, HomeType.SHOCK_ROULETTE.id),
            HomeModel(getString(R.string.homograft), R.drawable.tap_homograft_icon, HomeType.HOMOGRAFT.id),
            HomeModel(getString(R.string.ranking), R.drawable.tap_ranking_icon, HomeType.RANKING.id),
            HomeModel(getString(R.string.spinner_wheel), R.drawable.spin_wheel_icon, HomeType.SPINNER_WHEEL.id)
        )
        // The ad row goes second; HomeAdapter removes it when its ad fails to load.
        if (ConfigsManager.getInstance().configs?.configs?.showNativeMain == true) {
            // Index 1 makes the order with the ad tap roulette, ad, shock roulette, homograft,
            // ranking, spinner wheel.
            list.add(1, HomeModel(type = HomeType.AD.id))
        }
        mAdapter.submitList(list)
    }

    override fun initEvents() {
        binding.imgSettings.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back never finishes the activity directly. Leaving is left to the dialog, so
                // without this callback back would close the screen at once.
                DialogExit().show(supportFragmentManager, "DialogExit")
            }
        })
    }
}
