/*
 * One intro page. It shows the image and the text at the same index from two three-element lists,
 * with the index read from the arguments set by newInstance.
 */
package com.zaldetia.roulette.spin2024.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.databinding.FragmentIntroBinding

class IntroFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentIntroBinding.inflate(inflater, container, false)
        // A position outside 0 to 2 throws IndexOutOfBoundsException. A fragment built without
        // newInstance throws from requireArguments.
        val position = requireArguments().getInt(POSITION)
        binding.imageView.setImageResource(IMAGES[position])
        binding.textView.setText(TEXTS[position])
        return binding.root
    }

    companion object {
        private const val POSITION = "position"
        /**
         * IMAGES and TEXTS must keep the same length and order, since one index reads both.
         */
        private val IMAGES = listOf(R.drawable.intro1, R.drawable.intro2, R.drawable.intro3)
        private val TEXTS = listOf(R.string.intro1, R.string.intro2, R.string.intro3)

        fun newInstance(position: Int) = IntroFragment().apply {
            arguments = bundleOf(POSITION to position)
        }
    }
}
