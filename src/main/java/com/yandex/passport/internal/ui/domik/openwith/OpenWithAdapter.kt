/*
 * Shows OpenWithItem entries as RecyclerView cells, each with a title and an icon, and reports a
 * tapped cell's item to the callback given at construction. Callers push a full list through
 * setItems. Each holder remembers the item it last bound, so the one click listener per view
 * reports whatever item that view shows now.
 */
package com.yandex.passport.internal.ui.domik.openwith

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R

class OpenWithAdapter(
    private val onElementClicked: (OpenWithItem) -> Unit
) : RecyclerView.Adapter<OpenWithAdapter.ItemViewHolder>() {

    private val items: MutableList<OpenWithItem> = mutableListOf()

    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.passport_item_open_with, container, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces the whole list and redraws every cell. newItems is copied into the adapter's own
     * list, so later changes to the caller's list appear only after another setItems call.
     */
    fun setItems(newItems: List<OpenWithItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleView: TextView = itemView.findViewById(R.id.text)
        private val iconView: ImageView = itemView.findViewById(R.id.image)

        /**
         * Set by bind. The listener installed once in init reads it at click time, so a recycled
         * holder reports the item it currently shows.
         */
        private lateinit var currentItem: OpenWithItem

        init {
            view.setOnClickListener {
                onElementClicked(currentItem)
            }
        }

        fun bind(item: OpenWithItem) {
            currentItem = item
            titleView.text = item.getName()
            iconView.setImageBitmap(item.getIcon())
        }
    }
}
