/*
 * As an ItemTouchHelper callback, removes a list entry from the adapter when its row is swiped
 * left or right. Swipe directions come from swipeDirs, while the zero drag flags, onMove returning
 * false and disabled long-press drag keep rows from being moved.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import layout.Direction

class SwipeCallback(swipeDirs : Int, private val adapter : ExperimentsInternalTestActivity.StringListAdapter) : ItemTouchHelper.SimpleCallback(0, swipeDirs) {
	override fun onMove(recyclerView : RecyclerView, viewHolder : RecyclerView.ViewHolder, target : RecyclerView.ViewHolder) : Boolean {
		return false
	}
	
	override fun isItemViewSwipeEnabled() : Boolean {
		return true
	}
	
	override fun isLongPressDragEnabled() : Boolean {
		return false
	}
	
	override fun onSwiped(viewHolder : RecyclerView.ViewHolder, direction : Int) {
		// Rows whose holder is not an ItemViewHolder stay in the list.
		val holder = viewHolder as? ExperimentsInternalTestActivity.StringListAdapter.ItemViewHolder ?: return
		// Only horizontal swipes remove an item; the resolved direction itself is not used.
		when (direction) {
			ItemTouchHelper.LEFT -> Direction.LEFT_TO_RIGHT
			ItemTouchHelper.RIGHT -> Direction.LEFT_TO_RIGHT
			else -> return
		}
		// The holder's position is read at the moment of the swipe and handed to the adapter for
		// removal.
		adapter.removeItem(holder.adapterPosition)
	}
}
