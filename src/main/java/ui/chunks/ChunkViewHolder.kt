package ui.chunks

import androidx.recyclerview.widget.RecyclerView
import app.slab.Slab
import binding.Bindable

/**
 * The view holder for a chunk of list items. Binding is delegated to [bindable].
 */
public class ChunkViewHolder<T>(slab: Slab<*>, private val bindable: Bindable<T>) :
    RecyclerView.ViewHolder(slab.view),
    Bindable<T> by bindable
