/*
 * Runs spinner-wheel rounds over a list of RouletteModel entries passed in the launching Intent.
 * The list is read once in onCreate and handed to SpinnerWheelView. The wheel's callback reports
 * each winner, which shows a non-cancelable winner dialog, reveals the play-again button and
 * records the mode. startGame hides that button, rotates the wheel and marks the mode start, so
 * each finished spin pairs startMode with trackMode. Remote config flags decide whether a small
 * native ad is loaded and whether leaving the screen or closing the winner dialog shows an
 * interstitial ad.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import com.peltatia.admobutilslibrary.ads.AdInterstitial
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivitySpinnerWheelBinding
import com.zaldetia.roulette.spin2024.databinding.DialogWinnerBinding
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.model.RouletteModel
import com.zaldetia.roulette.spin2024.ui.dialog.DialogInstructions
import com.zaldetia.roulette.spin2024.ui.widget.SpinnerWheelView
import com.zaldetia.roulette.spin2024.utils.EventTracker

class SpinnerWheelActivity :
    BaseActivity<ActivitySpinnerWheelBinding>(ActivitySpinnerWheelBinding::inflate) {

    /**
     * Holds the entries shown on the wheel. It is empty when the Intent carried no list and is
     * replaced wholesale in onCreate.
     */
    private var list: ArrayList<RouletteModel> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to an empty list rather than null, so updateCategories always
        // receives a list.
        list = intent.getParcelableArrayListExtra(EXTRA_LIST) ?: ArrayList()
        binding.spinnerView.updateCategories(list)

        // The callback is set before startGame because the first spin begins at the end of
        // onCreate.
        binding.spinnerView.setCallback(object : SpinnerWheelView.Callback {
            override fun showWinner(position: Int, winner: RouletteModel) {
                showWinnerDialog(winner.name)

                binding.btnPlayAgain.visibility = View.VISIBLE
                EventTracker.trackMode(HomeType.SPINNER_WHEEL.id)
            }
        })

        // The first spin starts automatically when the screen opens, with no tap needed.
        startGame()
    }

    private fun startGame() {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the screen does
        // not shift when the button reappears after a winner.
        binding.btnPlayAgain.visibility = View.INVISIBLE
        binding.spinnerView.rotateSpinner()
        EventTracker.startMode()
    }

    override fun initViews() {
        val config = ConfigsManager.getInstance().configs
        // A null config, null inner configs or a false flag all skip the ad, because only an
        // explicit true passes the check.
        if (config?.configs?.showNativeSpinRoulette == true) {
            AdNative.loadAndShowNativeSmall(
                this,
                "ca-app-pub-0000000000000000/0000000000",
                binding.flAd,
                layout = R.layout.gnt_small_template_view2
            )
        }
    }

    override fun initEvents() {
        // Config is read once here, so the back and close handlers registered below keep the flag
        // as it was at registration.
        val config = ConfigsManager.getInstance().configs?.configs
        // This activity is registered as the lifecycle owner, so the system back action runs the
        // same finish-then-interstitial path as the back icon.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                if (config?.showInter == true) {
                    AdInterstitial.showInterstitial(
                        this@SpinnerWheelActivity,
                        "ca-app-pub-0000000000000000/1111111111"
                    )
                }
            }

        })
        // Tapping the wheel itself also calls startGame, the same as the play-again button.
        binding.spinnerView.setOnClickListener {
            startGame()
        }
        binding.imgBack.setOnClickListener {
            finish()
            if (config?.showInter == true) {
                AdInterstitial.showInterstitial(
                    this@SpinnerWheelActivity,
                    "ca-app-pub-0000000000000000/1111111111"
                )
            }
        }
        binding.btnPlayAgain.setOnClickListener {
            startGame()
            EventTracker.trackButtonClick("btnPlayAgain", binding::class.java.simpleName)
        }
        binding.imgInstructions.setOnClickListener {
            val dialog = DialogInstructions.newInstance(HomeType.SPINNER_WHEEL.id)
            dialog.show(supportFragmentManager, dialog.tag)
            EventTracker.trackButtonClick("imgInstructions", binding::class.java.simpleName)
        }
    }

    companion object {
        /**
         * Key shared by start and onCreate for the parcelable list extra.
         */
        const val EXTRA_LIST = "list"

        /**
         * Puts the list under EXTRA_LIST and launches this screen from the given context.
         */
        fun start(
            context: Context,
            list: ArrayList<RouletteModel>
        ) {
            val intent = Intent(context, SpinnerWheelActivity::class.java)
            intent.putParcelableArrayListExtra(EXTRA_LIST, list)
            context.startActivity(intent)
        }

    }

    private fun showWinnerDialog(winnerName: String) {
        // Any exception while inflating, building or showing the dialog is caught by runCatching
        // and dropped, and then no winner dialog appears.
        runCatching {
            val config = ConfigsManager.getInstance().configs
            val remoteConfig = config?.configs
            val dialogBinding = DialogWinnerBinding.inflate(layoutInflater)
            val alertDialog = AlertDialog.Builder(this, R.style.CustomDialog)
                .setView(dialogBinding.root)
                .setCancelable(false)
                .create()
            // setCancelable(false) above leaves this close icon as the only way to dismiss the
            // dialog, so the interstitial check and click tracking always run on dismissal.
            dialogBinding.imgClose.setOnClickListener {
                alertDialog.dismiss()
                // remoteConfig is captured when the dialog is built, so the interstitial decision
                // uses the flag from that moment.
                if (remoteConfig?.showInter == true) {
                    AdInterstitial.showInterstitial(this, "ca-app-pub-0000000000000000/1111111111")
                }
                EventTracker.trackButtonClick("imgClose", dialogBinding::class.java.simpleName)
            }
            dialogBinding.tvWinner.text = winnerName
            alertDialog.show()
        }
    }
}
