/*
 * A bottom sheet walks the user through the instruction pages for one home type. The type from the
 * arguments chooses the adapter's pages in a ViewPager2, and each page change relabels the next
 * button and updates the step indicator. The button moves forward one page, or dismisses the sheet
 * on the last page, and logs each click. A small native ad loads below the pages. Create the sheet
 * through newInstance so the type argument is set.
 */
package com.zaldetia.roulette.spin2024.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.peltatia.admobutilslibrary.ads.AdNative
import com.peltatia.admobutilslibrary.widget.UITextView
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.adapter.InstructionsAdapter
import com.zaldetia.roulette.spin2024.databinding.DialogInstructionsBinding
import com.zaldetia.roulette.spin2024.model.HomeType
import com.zaldetia.roulette.spin2024.utils.EventTracker

class DialogInstructions : BottomSheetDialogFragment() {
    private lateinit var binding: DialogInstructionsBinding

    /**
     * Falls back to the TAP_ROULETTE id when there are no arguments or no stored type.
     */
    private val type: Int by lazy { arguments?.getInt(TYPE, HomeType.TAP_ROULETTE.id) ?: HomeType.TAP_ROULETTE.id }
    private val mAdapter: InstructionsAdapter by lazy {
        InstructionsAdapter(this, type)
    }
    /**
     * These lazy lists read the binding, so they must first be used after onCreateView has set it.
     */
    private val numbers: List<UITextView> by lazy {
        listOf(
            binding.tv1, binding.tv2, binding.tv3,
        )
    }
    private val views: List<View> by lazy {
        listOf(
            binding.view1,
            binding.view2,
            binding.view3,
            binding.view4,
        )
    }

    companion object {
        private const val TYPE = "type"
        const val TAG = "DialogInstructions"
        /**
         * Storing the type in the arguments keeps it across fragment recreation, which constructor
         * parameters would not survive.
         */
        fun newInstance(type: Int): DialogInstructions {
            val args = Bundle()
            args.putInt(TYPE, type)
            val fragment = DialogInstructions()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTheme() = R.style.CustomBottomSheet

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager2.adapter = mAdapter
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last page, at index itemCount minus one, shows the get started label; every
                // earlier page shows next.
                binding.btnNext.text =
                    if (position < mAdapter.itemCount - 1) getString(R.string.btn_next)
                    else getString(R.string.btn_get_started)
                setViewPagerIndicator(position)
            }
        })

        binding.btnNext.setOnClickListener {
            // On the last page the sheet closes; otherwise the pager moves one page forward, which
            // fires onPageSelected again.
            if (binding.viewPager2.currentItem == mAdapter.itemCount - 1) {
                dismiss()
            } else {
                binding.viewPager2.currentItem += 1
            }
            EventTracker.trackButtonClick("btnNext", javaClass.simpleName)
        }

        AdNative.loadAndShowNativeSmall(
            requireActivity(),
            "ca-app-pub-0000000000000000/0000000000",
            binding.flAd,
            0,
            R.layout.gnt_small_template_view2,
            null
        )
    }

    /**
     * Number labels up to the current position are selected, and all connector views are cleared
     * and then refilled for the page. For position 1, tv1 and tv2 plus view1 to view3 become
     * selected. Any position other than 0, 1 or 2 leaves every connector view unselected.
     */
    private fun setViewPagerIndicator(position: Int) {
        numbers.forEachIndexed { index, _ ->
            numbers[index].isSelected = index <= position
        }
        views.forEach { view ->
            view.isSelected = false
        }
        when (position) {
            0 -> {
                views[0].isSelected = true
            }

            1 -> {
                views[0].isSelected = true
                views[1].isSelected = true
                views[2].isSelected = true
            }

            2 -> {
                views[0].isSelected = true
                views[1].isSelected = true
                views[2].isSelected = true
                views[3].isSelected = true
            }
        }
    }
}
