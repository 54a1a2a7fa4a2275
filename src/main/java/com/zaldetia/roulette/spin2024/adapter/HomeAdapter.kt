/*
 * Shows home entries in a RecyclerView, mixing plain rows with native ad rows. submitList fills
 * the private items list and redraws everything. getItemViewType gives AD-typed models code 1, so
 * onCreateViewHolder inflates the ad layout for them and the icon-and-name row for everything
 * else. Binding a plain row sends clicks to the listener given at construction. Binding an ad row
 * asks AdNative to load a small native ad into its container, and a failed load removes that row
 * from items.
 */
package com.zaldetia.roulette.spin2024.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.peltatia.admobutilslibrary.ads.AdNative
import com.zaldetia.roulette.spin2024.R
import com.zaldetia.roulette.spin2024.databinding.ItemAdBinding
import com.zaldetia.roulette.spin2024.databinding.ItemHomeBinding
import com.zaldetia.roulette.spin2024.model.HomeModel
import com.zaldetia.roulette.spin2024.model.HomeType

class HomeAdapter(
    private val activity: Activity,
    val onItemClickListener: (position: Int, item: HomeModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list: only submitList fills it and only failed ad loads shrink it, and
     * every adapter position indexes straight into it.
     */
    private val items = mutableListOf<HomeModel>()

    override fun getItemViewType(position: Int): Int {
        // The codes 1 and 0 must match the check in onCreateViewHolder, or ad models would get the
        // plain row layout.
        return if (items[position].type == HomeType.AD.id) 1 else 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == 1) {
        val binding = ItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolderAd(binding)
    } else {
        val binding = ItemHomeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewHolder(binding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = items[position]
        if (holder is ViewHolder) {
            holder.binding.apply {
                // The model is captured when the row is bound; the position is read at the click,
                // so it is the row's slot even after an ad row above it was removed.
                root.setOnClickListener {
                    onItemClickListener.invoke(holder.bindingAdapterPosition, model)
                }
                imgIcon.setImageResource(model.iconResId)
                tvName.text = model.name
            }
        } else if (holder is ViewHolderAd) {
            // A new load is requested on every bind of an ad row, so an ad row that scrolls back
            // into view starts another load into the same container.
            AdNative.loadAndShowNativeSmall(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                holder.binding.flAd,
                R.layout.shimmer_item_ad,
                R.layout.native_item_home,
                object : AdNative.NativeListener {
                    override fun onAdLoaded(nativeAd: NativeAd) {

                    }

                    // Removes this ad row wherever it stands; a later failure of a rebound row
                    // finds it gone. The notify keeps the view in step with items.
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        val index = items.indexOf(model)
                        if (index >= 0) {
                            items.removeAt(index)
                            notifyItemRemoved(index)
                        }
                    }
                },
            )
        }
    }

    inner class ViewHolder(val binding: ItemHomeBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderAd(val binding: ItemAdBinding) :
        RecyclerView.ViewHolder(binding.root)

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<HomeModel>) {
        /**
         * The items are copied into the adapter's own list, so later changes to the caller's list
         * do not reach it; the full refresh rebinds every row, including ad rows.
         */
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
