package com.yandex.passport.internal.flags.experiments

import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.StringListAdapter
import kotlinx.coroutines.delay
import time.Duration

// Adds an item, waits briefly for it to be laid out, then clicks the view of the last item.
private suspend fun scrollAndClick(
    adapter: StringListAdapter,
    recycler: RecyclerView
) {
    adapter.addItem()
    // The 100 ms pause lets the RecyclerView lay out the new item; before layout,
    // findViewHolderForAdapterPosition returns null for it.
    delay(Duration(0, 0, 0, 100).millis)
    val viewHolder = recycler.findViewHolderForAdapterPosition(adapter.itemCount - 1)
    val addButton = (viewHolder as? StringListAdapter.ItemViewHolder)
        ?.ui
        ?.textView
    // If no holder was found, or it is another holder type, nothing is clicked.
    addButton?.performClick()
}
