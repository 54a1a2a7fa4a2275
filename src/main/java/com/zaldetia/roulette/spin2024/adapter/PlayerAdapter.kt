/*
 * Lists integers as player rows, marks the row equal to value as selected and hides the divider
 * line on the last row.
 */
package com.zaldetia.roulette.spin2024.adapter

import androidx.core.view.isVisible
import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.databinding.ItemPlayerBinding

class PlayerAdapter :
    BaseRecyclerViewAdapter<Int, ItemPlayerBinding>(ItemPlayerBinding::inflate) {
    private var value = 0
    override fun bind(binding: ItemPlayerBinding, position: Int, item: Int) {
        binding.checkbox.isSelected = item == value
        binding.tvPlayer.text = item.toString()
        binding.viewLine.isVisible = position != items.size - 1
    }

    fun setValue(value: Int) {
        this.value = value
        // Every row is rebound because both the previously matching row and the new one can
        // change; value starts at 0.
        notifyItemRangeChanged(0, itemCount, Int::class)
    }
}
