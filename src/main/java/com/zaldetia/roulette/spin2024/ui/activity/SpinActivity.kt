/*
 * Runs one roulette game screen, whose mode comes from an int extra set by start(). onCreate picks
 * the mode's minimum player count and title, decides whether the player count label shows, and
 * opens instructions on the first visit to each mode. SpinView drives the game through its
 * Callback: startGame begins a three-second on-screen countdown on a main-thread Handler, and
 * resetGame hides the texts and ends that countdown at its next tick. Tapping the player count
 * opens a picker whose choice is pushed to SpinView. Going back may show an interstitial when the
 * config's enableAds flag is set.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltatia.admobutilslibrary.ads.AdInterstitial
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.adapter.PlayerAdapter
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivitySpinBinding
import com.zaldetia.roulette.spin2024.databinding.DialogPlayerBinding
import com.zaldetia.roulette.spin2024.extensions.gone
import com.zaldetia.roulette.spin2024.extensions.visible
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.ui.dialog.DialogInstructions
import com.zaldetia.roulette.spin2024.ui.widget.SpinView
import com.zaldetia.roulette.spin2024.utils.EventTracker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager

class SpinActivity : BaseActivity<ActivitySpinBinding>(ActivitySpinBinding::inflate) {
    /**
     * Lowest player count for the mode: 1 for tap and shock, 2 for homograft, and left at 0 for
     * ranking or any unmatched type.
     */
    private var minPlayer = 0
    private var type = 0
    /**
     * Current player count; onCreate overwrites the initial 2 with minPlayer, and the picker
     * dialog changes it later.
     */
    private var player = 2
    private val countTime: Long = 3000
    /**
     * Milliseconds left in the countdown, lowered by 1000 per tick; setting it to 0 makes the next
     * tick end the countdown.
     */
    private var countDownTime: Long = countTime
    /**
     * Uses the main looper, so every countdown tick touches views on the UI thread; startGame
     * clears all of its pending posts.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Loaded on first access, which is the first back press or tap that checks ads; if it is null
     * then, ads are skipped for the life of this activity.
     */
    private val config by lazy { ConfigsManager.getInstance().configs?.configs }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields 0, which is then matched against the HomeType ids below; a value
        // matching none leaves minPlayer at 0 and sets no title here.
        type = intent.getIntExtra(TYPE, 0)
        binding.spinView.setMode(type)

        when (type) {
            HomeType.TAP_ROULETTE.id -> {
                minPlayer = 1
                binding.title.text = getString(R.string.tap_roulette)
                // The shown flag is saved right after the dialog is requested, so instructions
                // open by themselves only on a mode's first visit; the question icon reopens them
                // later.
                if (!SharedPrefManager.getInstructionsTapRouletteShown(this)) {
                    showInstructions()
                    SharedPrefManager.setInstructionsTapRouletteShown(this, true)
                }
            }

            HomeType.SHOCK_ROULETTE.id -> {
                minPlayer = 1
                binding.tvPlayer.gone()
                binding.title.text = getString(R.string.shock_roulette)
                if (!SharedPrefManager.getInstructionsTapShockShown(this)) {
                    showInstructions()
                    SharedPrefManager.setInstructionsTapShockShown(this, true)
                }
            }

            HomeType.HOMOGRAFT.id -> {
                minPlayer = 2
                binding.title.text = getString(R.string.homograft)
                if (!SharedPrefManager.getInstructionsHomograftShown(this)) {
                    showInstructions()
                    SharedPrefManager.setInstructionsHomograftShown(this, true)
                }
            }

            HomeType.RANKING.id -> {
                binding.tvPlayer.gone()
                binding.title.text = getString(R.string.ranking)
                if (!SharedPrefManager.getInstructionsRankingShown(this)) {
                    showInstructions()
                    SharedPrefManager.setInstructionsRankingShown(this, true)
                }
            }
        }

        // Every mode starts at its minimum, so SpinView and the label agree from the start.
        player = minPlayer
        binding.tvPlayer.text = player.toString()
        binding.spinView.setPlayer(player)
    }

    override fun initViews() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Same order as the back icon below: finish() first, then the ad request, which
                // here depends on enableAds rather than the settings screen's showInter flag.
                finish()
                config?.let {
                    if (it.enableAds) {
                        AdInterstitial.showInterstitial(
                            this@SpinActivity, "ca-app-pub-0000000000000000/0000000000"
                        )
                    }

                }

            }
        })

        binding.spinView.setCallback(object : SpinView.Callback {
            override fun showTutorial(value: Boolean) {
                if (value) {
                    binding.tvTutorial.visible()
                } else {
                    binding.tvTutorial.gone()
                }
            }

            override fun startGame() {
                // Drops any countdown tick still pending, so a restart never leaves two tick
                // chains running.
                mHandler.removeCallbacksAndMessages(null)
                countDownTime = countTime
                countDown()
                EventTracker.startMode()
            }

            override fun resetGame() {
                binding.tvTutorial.gone()
                binding.tvStarting.gone()
                // The pending tick sees 0, hides the starting text and posts no further tick.
                countDownTime = 0
            }

        })
    }

    // Ticks once per second, showing the seconds left until the game starts
    private fun countDown() {
        // With countTime 3000, the label reads (3), (2) and (1) at one, two and three seconds; by
        // four seconds the value has reached 0, so the text is hidden and no new tick is posted.
        mHandler.postDelayed({
            if (countDownTime <= 0) {
                binding.tvStarting.gone()
                countDownTime = countTime
            } else {
                binding.tvStarting.visible()
                val second = countDownTime / 1000
                binding.tvStarting.text = getString(R.string.starting) + " (" + second + ")"
                countDown()
            }
            countDownTime -= 1000
        }, 1000)
    }

    override fun initEvents() {
        binding.imgBack.setOnClickListener {
            finish()
            config?.let {
                if (it.enableAds) {
                    AdInterstitial.showInterstitial(
                        this@SpinActivity, "ca-app-pub-0000000000000000/0000000000"
                    )
                }
            }
        }

        binding.tvPlayer.setOnClickListener {
            // The picker opens and an interstitial may be requested in the same tap.
            showDialog()
            config?.let {
                if (it.enableAds) {
                    AdInterstitial.showInterstitial(
                        this@SpinActivity, "ca-app-pub-0000000000000000/0000000000"
                    )
                }
            }
            EventTracker.trackButtonClick("tvPlayer", binding.javaClass.simpleName)
        }

        binding.imgQuestion.setOnClickListener {
            showInstructions()
            EventTracker.trackButtonClick("imgQuestion", binding.javaClass.simpleName)
        }

    }

    private fun showInstructions() {
        val instructionsDialog = DialogInstructions.newInstance(type)
        instructionsDialog.show(supportFragmentManager, "DialogInstructions")
    }


    private fun showDialog() {
        val dialogBinding = DialogPlayerBinding.inflate(layoutInflater)
        val mAdapter = PlayerAdapter()
        val dialog = AlertDialog.Builder(this, R.style.CustomDialog)
            .setView(dialogBinding.root)
            .create()
        dialogBinding.recyclerView.adapter = mAdapter
        dialogBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        val listPlayer = ArrayList<Int>()
        when (type) {
            HomeType.TAP_ROULETTE.id -> {
                // Tap roulette offers 1 through 5 (five rows) and homograft 2 through 5 (four
                // rows); other modes get an empty list, though shock and ranking hide the label
                // that opens this dialog.
                for (i in minPlayer..5) {
                    listPlayer.add(i)
                }
            }

            HomeType.HOMOGRAFT.id -> {
                for (i in minPlayer..5) {
                    listPlayer.add(i)
                }
            }
        }
        mAdapter.refresh(listPlayer)
        // Marks the current count as selected before the dialog shows.
        mAdapter.setValue(player)
        mAdapter.onItemClickListener = object : BaseRecyclerViewAdapter.OnItemClickListener<Int> {
            override fun onItemClick(position: Int, item: Int) {
                // Updates the field, SpinView, the label and the adapter selection together before
                // closing the dialog.
                player = item
                binding.spinView.setPlayer(player)
                binding.tvPlayer.text = item.toString()
                mAdapter.setValue(item)
                dialog.dismiss()
            }

            override fun onItemLongClick(position: Int, item: Int) {
            }

            override fun onChildItemClick(view: View, position: Int, item: Int) {
            }

        }
        dialog.show()
    }

    companion object {
        private const val TYPE = "type"

        /**
         * Callers pass a HomeType id, which onCreate reads back under the TYPE key.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, SpinActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }
    }
}
