/*
 * A RecyclerView adapter over a plain mutable list. It inflates each row with the given binding
 * factory and leaves filling the row to the subclass's bind. Clicks, long clicks and clicks on
 * registered child views are wired once per holder in onCreateViewHolder. They all go to one
 * optional listener with the row's current position and item. refresh, add and remove make the
 * matching notify call. Callers that change the public items list directly must notify the adapter
 * themselves.
 */
package com.zaldetia.roulette.spin2024.base

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BaseRecyclerViewAdapter<T, VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : RecyclerView.Adapter<BaseRecyclerViewAdapter<T, VB>.ViewHolder>() {

    interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
        fun onItemLongClick(position: Int, item: T)
        fun onChildItemClick(view: View, position: Int, item: T)
    }

    val items = mutableListOf<T>()
    var onItemClickListener: OnItemClickListener<T>? = null
    /**
     * These ids are read only when holders are created, so an id must be registered before the
     * first rows are laid out. Holders made earlier keep the wiring they had.
     */
    private val childViewIds = mutableListOf<Int>()

    inner class ViewHolder(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    abstract fun bind(binding: VB, position: Int, item: T)

    /**
     * Clicks on the child view with this id reach onChildItemClick instead of onItemClick.
     */
    fun registerOnChildViewClick(viewId: Int) {
        childViewIds.add(viewId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(inflate(LayoutInflater.from(parent.context), parent, false))
        // The position is read at click time, so rows moved or removed since binding report
        // where they are now.
        holder.itemView.setOnClickListener {
            holder.onItem { position, item -> onItemClickListener?.onItemClick(position, item) }
        }
        holder.itemView.setOnLongClickListener {
            holder.onItem { position, item -> onItemClickListener?.onItemLongClick(position, item) }
            // Returning true consumes the long press, so the ordinary click does not fire as well.
            true
        }
        // If a registered id is not found in this row's layout, the id is skipped.
        childViewIds.forEach { id ->
            holder.itemView.findViewById<View>(id)?.setOnClickListener { view ->
                holder.onItem { position, item ->
                    onItemClickListener?.onChildItemClick(view, position, item)
                }
            }
        }
        return holder
    }

    private fun ViewHolder.onItem(action: (Int, T) -> Unit) {
        val position = bindingAdapterPosition
        // NO_POSITION occurs while a row is being removed or before layout has placed it. Such
        // clicks are dropped instead of indexing items with -1.
        if (position != RecyclerView.NO_POSITION) action(position, items[position])
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder.binding, position, items[position])
    }

    override fun getItemCount() = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun refresh(list: List<T>) {
        items.clear()
        items.addAll(list)
        // Every row is rebound, since the new list may differ in any place.
        notifyDataSetChanged()
    }

    fun add(item: T) {
        items.add(item)
        // The item is appended at the end, so only that last position is announced.
        notifyItemInserted(items.size - 1)
    }

    /**
     * Removes this very item, not another one equal to it.
     */
    fun remove(item: T) {
        val position = items.indexOfFirst { it === item }
        // An item not in the list is ignored, with no notify call.
        if (position == -1) return
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
