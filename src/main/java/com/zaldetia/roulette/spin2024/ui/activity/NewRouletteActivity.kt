/*
 * Lets the user edit the list of wheel entries before a spin. It seeds two players, appends
 * entries with the next colour, deletes them through a child-view click, and reorders them by
 * dragging. It then passes a copy of the list to the spinner screen, but only once every name is
 * non-blank. The adapter's item list is the one list that the add, delete, drag and start handlers
 * all read and change. initViews sets up the optional native ad, the list, and a first-run
 * instructions dialog. initEvents wires the back actions, which close the screen and may then show
 * an interstitial.
 */
package com.zaldetia.roulette.spin2024.ui.activity

import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltatia.admobutilslibrary.ads.AdInterstitial
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.adapter.RouletteAdapter
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.configs.ConfigsManager
import com.zaldetia.roulette.spin2024.databinding.ActivityNewRouletteBinding
import com.zaldetia.roulette.spin2024.extensions.gone
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.model.RouletteModel
import com.zaldetia.roulette.spin2024.ui.dialog.DialogInstructions
import com.zaldetia.roulette.spin2024.ui.widget.manager.ColorManager
import com.zaldetia.roulette.spin2024.utils.EventTracker
import com.zaldetia.roulette.spin2024.utils.SharedPrefManager
import java.util.Collections

class NewRouletteActivity : BaseActivity<ActivityNewRouletteBinding>(ActivityNewRouletteBinding::inflate) {

    /**
     * Hands out colours in sequence, so the two seeded players and each added entry take the next
     * one in turn.
     */
    private val colorManager = ColorManager()
    /**
     * The adapter is created lazily on first use. It registers imgDelete for child clicks, which
     * onChildItemClick below handles.
     */
    private val mAdapter by lazy {
        RouletteAdapter().apply {
            registerOnChildViewClick(R.id.imgDelete)
        }
    }


    override fun initViews() {
        val configModel = ConfigsManager.getInstance().configs?.configs
        // Comparing to true treats a missing config or flag as off, and in that case the ad
        // container is hidden.
        if (configModel?.showNativeNewRoulette == true) {
            AdNative.loadAndShowNativeSmall(
                this,
                "YOUR_NATIVE_AD_UNIT_ID",
                binding.flAd,
                layout = R.layout.gnt_small_template_view2
            )
        } else {
            binding.flAd.gone()
        }

        setupRecyclerView()
        // The flag is saved right after the dialog is shown, so it opens by itself only on the
        // first visit. The instructions button can still open it at any time.
        if (!SharedPrefManager.getInstructionsSpinWheelShown(this)) {
            showInstructions()
            SharedPrefManager.setInstructionsSpinWheelShown(this, true)
        }
    }


    override fun initEvents() {
        // The config is read once here and captured by both back handlers, so they don't see
        // config changes made after this point.
        val configModel = ConfigsManager.getInstance().configs?.configs

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    if (configModel?.showInter == true) {
                        AdInterstitial.showInterstitial(
                            this@NewRouletteActivity,
                            "YOUR_INTERSTITIAL_AD_UNIT_ID"
                        )
                    }
                }
            }
        )

        binding.imgBack.setOnClickListener {
            finish()
            if (configModel?.showInter == true) {
                AdInterstitial.showInterstitial(
                    this@NewRouletteActivity,
                    "YOUR_INTERSTITIAL_AD_UNIT_ID"
                )
            }
        }

        binding.tvAddItem.setOnClickListener {
            mAdapter.add(
                RouletteModel(
                    "",
                    colorManager.nextColor()
                )
            )
            // After add, the new entry sits at index itemCount - 1, so the list scrolls there. Its
            // name starts empty, and the start check rejects it until the user fills it in.
            binding.recyclerView.smoothScrollToPosition(mAdapter.itemCount - 1)
            EventTracker.trackButtonClick("tvAddItem", binding::class.java.simpleName)
        }

        binding.tvStart.setOnClickListener {
            EventTracker.trackButtonClick("tvStart", binding::class.java.simpleName)
            // An entry whose name is empty or only whitespace shows a toast, and the return leaves
            // the listener without launching the spinner.
            for (element in mAdapter.items) {
                if (element.name.trim().isEmpty()) {
                    Toast.makeText(
                        this@NewRouletteActivity,
                        getString(R.string.please_enter_all_name),
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            // A new ArrayList is passed, so the list handed on is separate from the adapter's
            // list, though it holds the same entry objects.
            SpinnerWheelActivity.start(this@NewRouletteActivity, ArrayList(mAdapter.items))
        }

        binding.imgInstructions.setOnClickListener {
            EventTracker.trackButtonClick(
                "imgInstructions",
                binding::class.java.simpleName
            )
            showInstructions()
        }
    }


    private fun showInstructions() {
        val dialog = DialogInstructions.newInstance(HomeType.SPINNER_WHEEL.id)
        dialog.show(supportFragmentManager, dialog.tag)
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Both seed entries are named from string resources and draw the first two colours from
        // colorManager.
        val list = mutableListOf(
            RouletteModel(getString(R.string.player_1), colorManager.nextColor()),
            RouletteModel(getString(R.string.player_2), colorManager.nextColor())
        )

        mAdapter.onItemClickListener = object :
            BaseRecyclerViewAdapter.OnItemClickListener<RouletteModel> {
            override fun onItemClick(position: Int, item: RouletteModel) {
            }

            override fun onItemLongClick(position: Int, item: RouletteModel) {
            }

            override fun onChildItemClick(view: View, position: Int, item: RouletteModel) {
                if (view.id == R.id.imgDelete) {
                    // The entry is removed by the item bound to the clicked row rather than by the
                    // position that was passed in.
                    mAdapter.remove(item)
                    println("devuser remove $position")
                }
            }

        }

        // The click listener is set before the seed list is loaded into the adapter.
        mAdapter.refresh(list)


        // Drag up/down to reorder items; swiping is disabled
        val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Positions are read on every move callback because the dragged row's index
                // changes as it passes over other rows.
                val fromPosition = viewHolder.adapterPosition
                val toPosition = target.adapterPosition
                val items = mAdapter.items

                // Adjacent swaps move the dragged item one slot at a time and keep the others in
                // order. For example, moving 0 to 2 swaps (0,1) and then (1,2), so A,B,C becomes
                // B,C,A.
                if (fromPosition < toPosition) {
                    for (i in fromPosition until toPosition) {
                        Collections.swap(items, i, i + 1)
                    }
                } else {
                    // Moving upward, for example 2 to 0, swaps (2,1) and then (1,0), so A,B,C
                    // becomes C,A,B.
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(items, i, i - 1)
                    }
                }
                // The data is already reordered, so the adapter only animates the move, and
                // returning true accepts it.
                mAdapter.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            // Left empty because the swipe directions are 0, so no swipe is handled.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

    }
}
