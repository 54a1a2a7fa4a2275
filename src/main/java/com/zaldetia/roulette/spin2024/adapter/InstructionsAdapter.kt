/*
 * Feeds a ViewPager2 three instruction pages, each an InstructionsFragment built from the type
 * given at construction and the page index 0 to 2.
 */
package com.zaldetia.roulette.spin2024.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldetia.roulette.spin2024.ui.fragment.InstructionsFragment

class InstructionsAdapter(
    fragment: Fragment,
    val type: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        return InstructionsFragment.newInstance(type, position)
    }
}
