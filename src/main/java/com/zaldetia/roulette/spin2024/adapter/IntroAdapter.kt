/*
 * Feeds a ViewPager2 three intro pages, building an IntroFragment for each page index 0 to 2, a
 * range bounded by the fixed count of 3.
 */
package com.zaldetia.roulette.spin2024.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldetia.roulette.spin2024.ui.fragment.IntroFragment

class IntroAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return IntroFragment.newInstance(position)
    }
}
