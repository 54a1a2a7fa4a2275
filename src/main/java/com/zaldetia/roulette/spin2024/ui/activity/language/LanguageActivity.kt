/*
 * Lets the user pick the app language from the list AppLanguageUtils supplies. A tap marks only
 * that row as selected. Done saves the selected row's code, then opens the home screen in a fresh
 * task that clears the old one, so every activity is created again and BaseActivity applies the
 * saved code. The back button leaves without saving.
 */
package com.zaldetia.roulette.spin2024.ui.activity.language

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldetia.roulette.spin2024.MainActivity
import com.zaldetia.roulette.spin2024.adapter.LanguageAdapter
import com.zaldetia.roulette.spin2024.base.BaseActivity
import com.zaldetia.roulette.spin2024.base.BaseRecyclerViewAdapter
import com.zaldetia.roulette.spin2024.databinding.ActivityLanguageBinding
import com.zaldetia.roulette.spin2024.model.LanguageModel
import com.zaldetia.roulette.spin2024.utils.AppLanguageUtils

class LanguageActivity : BaseActivity<ActivityLanguageBinding>(ActivityLanguageBinding::inflate) {

    private val mAdapter = LanguageAdapter()

    override fun initViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
        mAdapter.refresh(AppLanguageUtils.getList(this))
    }

    override fun initEvents() {
        mAdapter.onItemClickListener = object : BaseRecyclerViewAdapter.OnItemClickListener<LanguageModel> {
            override fun onItemClick(position: Int, item: LanguageModel) {
                // Selection uses equality, not identity. Every row is then rebound, so both the
                // old and the new check marks are redrawn.
                mAdapter.items.forEach { it.isSelect = it == item }
                mAdapter.notifyItemRangeChanged(0, mAdapter.itemCount)
            }

            override fun onItemLongClick(position: Int, item: LanguageModel) {
            }

            override fun onChildItemClick(view: View, position: Int, item: LanguageModel) {
            }
        }

        binding.imgBack.setOnClickListener {
            finish()
        }

        // If no row is selected, no code is saved, and the home screen still opens in the current
        // language.
        binding.imgDone.setOnClickListener {
            mAdapter.items.firstOrNull { it.isSelect }?.let {
                AppLanguageUtils.setLanguageCode(this, it.code)
            }
            // The home screen and every screen after it are created again in the new language.
            startActivity(
                Intent(this, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    companion object {
        /**
         * Opens this screen on top of the caller, so back returns to it.
         */
        fun changeLanguage(context: Context) {
            context.startActivity(Intent(context, LanguageActivity::class.java))
        }
    }
}
