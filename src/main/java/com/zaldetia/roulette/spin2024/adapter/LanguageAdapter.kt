/*
 * Binds LanguageModel rows through the shared BaseRecyclerViewAdapter, showing the capitalized
 * name and a flag image, with isSelect shown as the checkbox's selected state.
 */
package com.zaldetia.roulette.spin2024.adapter

import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.databinding.ItemLanguageBinding
import com.zaldetia.roulette.spin2024.model.LanguageModel

class LanguageAdapter :
    BaseRecyclerViewAdapter<LanguageModel, ItemLanguageBinding>(ItemLanguageBinding::inflate) {

    override fun bind(binding: ItemLanguageBinding, position: Int, item: LanguageModel) {
        binding.tvName.text = capitalizedString(item.name)
        binding.checkBox.isSelected = item.isSelect
        binding.imageFlag.setImageResource(item.flag)
    }

    private fun capitalizedString(string: String): String {
        // Splits on single spaces and raises only each word's first letter, so "en us" becomes "En
        // Us".
        return string.split(" ").map { it.capitalize() }.joinToString(" ")
    }

}
