/*
 * One page of the instructions pager. It shows one image, chosen by mode type and page index from
 * the arguments that newInstance writes. Creating the fragment without newInstance makes
 * requireArguments throw. Each mode has three images, so the position must be 0, 1 or 2, or the
 * list lookup throws.
 */
package com.zaldetia.roulette.spin2024.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.databinding.FragmentInstructionsBinding
import com.zaldetia.roulette.spin2024.model.HomeType

class InstructionsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentInstructionsBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // For example, type RANKING with position 2 shows instructions_ranking_3.
        binding.imageView.setImageResource(images(args.getInt(TYPE))[args.getInt(POSITION)])
        return binding.root
    }

    /**
     * Shock roulette has no images of its own and shows the tap roulette ones.
     */
    private fun images(type: Int) = when (type) {
        // The type picks one of four three-image lists. Any id not matched here, such as the ad
        // row's, falls to the else branch and gets the tap roulette images.
        HomeType.HOMOGRAFT.id -> listOf(
            R.drawable.instructions_homograft_1,
            R.drawable.instructions_homograft_2,
            R.drawable.instructions_homograft_3
        )
        HomeType.RANKING.id -> listOf(
            R.drawable.instructions_ranking_1,
            R.drawable.instructions_ranking_2,
            R.drawable.instructions_ranking_3
        )
        HomeType.SPINNER_WHEEL.id -> listOf(
            R.drawable.instructions_spin_wheel_1,
            R.drawable.instructions_spin_wheel_2,
            R.drawable.instructions_spin_wheel_3
        )
        else -> listOf(
            R.drawable.instructions_tap_roulette_1,
            R.drawable.instructions_tap_roulette_2,
            R.drawable.instructions_tap_roulette_3
        )
    }

    companion object {
        private const val TYPE = "type"
        private const val POSITION = "position"

        /**
         * Fragment arguments survive recreation, so the page is rebuilt from them after rotation
         * or process death without further setup.
         */
        fun newInstance(type: Int, position: Int) = InstructionsFragment().apply {
            arguments = bundleOf(TYPE to type, POSITION to position)
        }
    }
}
