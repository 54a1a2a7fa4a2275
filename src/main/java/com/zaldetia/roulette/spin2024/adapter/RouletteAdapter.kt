package com.zaldetia.roulette.spin2024.adapter

import android.text.TextWatcher
import androidx.core.widget.doAfterTextChanged
import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.databinding.ItemRouletteBinding
import com.zaldetia.roulette.spin2024.model.RouletteModel

class RouletteAdapter :
    BaseRecyclerViewAdapter<RouletteModel, ItemRouletteBinding>(ItemRouletteBinding::inflate) {

    override fun bind(binding: ItemRouletteBinding, position: Int, item: RouletteModel) {
        // A recycled row drops the watcher of the item it showed before, so typing only ever
        // writes the name of the item it shows now.
        (binding.edt.tag as? TextWatcher)?.let { binding.edt.removeTextChangedListener(it) }
        binding.edt.setText(item.name)
        binding.view.setBackgroundColor(item.color)
        binding.edt.tag = binding.edt.doAfterTextChanged { item.name = it?.toString() ?: "" }
    }
}
