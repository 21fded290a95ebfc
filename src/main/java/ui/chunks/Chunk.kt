package ui.chunks

import android.content.Context

/**
 * A single chunk within a [ChunkedAdapter]. A chunk is a logical group of list items and
 * a [Chunk] allows separating the responsibilities of:
 *
 * 1. Determining whether a chunk will handle a given item.
 * 2. Creating the [ChunkViewHolder] used to render the item.
 *
 * [ChunkedAdapter] then internally maps this association so that the correct [Chunk] and
 * corresponding view type can participate in [RecyclerView] -> [Adapter] binding.
 *
 * Chunks are sequentially traversed to determine whether they should be used at a given list
 * index. This means they should be provided in the order that they should be traversed.
 */
public interface Chunk<T> {

    /**
     * Determines whether this [Chunk] sill handle [item]. Implementations should be as simple
     * as possible (i.e. ideally just a `when` expression).
     */
    public fun matches(item: T): Boolean

    /**
     * Create a new instance of [ChunkViewHolder] responsible for rendering the list item.
     */
    public fun createViewHolder(context: Context): ChunkViewHolder<T>
}
