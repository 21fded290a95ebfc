package ui.chunks

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import binding.Bindable
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [ListAdapter] for heterogeneous lists. Adapter data is separated into uniform "chunks",
 * each handled by a [Chunk] from [chunks].
 *
 * A [Chunk] defines the items it handles through [Chunk.matches] and binds data to views by
 * using [ChunkViewHolder].
 */
public open class ChunkedAdapter<D : Any>(
    protected open val chunks: List<Chunk<D>> = emptyList(),
    initial: List<D> = emptyList()
) : ListAdapter<D, ChunkViewHolder<D>>(ChunkDiffCallback<D>()),
    Bindable<List<D>> {

    init {
        // The list is copied because ListAdapter ignores a resubmitted identical instance, so
        // later edits to the caller's list would not be diffed.
        if (initial.isNotEmpty()) submitList(initial.toList())
    }

    /**
     * Suspending variant of [submitList] that resumes once the list has been committed.
     */
    public suspend fun submitSuspend(data: Collection<D>): Unit =
        suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
            submitList(data.toList(), ResumeRunnable(continuation))
        }

    /**
     * Returns the index of the first [Chunk] in [chunks] that handles the data at [position].
     */
    public override fun getItemViewType(position: Int): Int {
        // The first matching chunk wins, so order in chunks decides overlaps, and the returned
        // index is what onCreateViewHolder looks up.
        val item = getItem(position)
        chunks.forEachIndexed { index, chunk ->
            if (chunk.matches(item)) return index
        }

        // An item that no chunk matches fails here with IllegalStateException instead of getting a
        // default view type.
        error("No matching chunk for item $item at position $position")
    }

    /** Final since the initializer calls it. */
    final override fun submitList(list: List<D>?) {
        super.submitList(list)
    }

    override fun bind(data: List<D>) {
        // Copied for the same reason as the initial list.
        submitList(data.toList())
    }

    override fun onBindViewHolder(holder: ChunkViewHolder<D>, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Creates a [ChunkViewHolder] from [chunks] matching the [viewType] where [viewType] is
     * the chunk's index within the list of [chunks].
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChunkViewHolder<D> {
        // viewType comes from getItemViewType, so it is always an index into chunks.
        return chunks[viewType].createViewHolder(parent.context)
    }

    private class ResumeRunnable(private val continuation: CancellableContinuation<Unit>) : Runnable {
        override fun run() {
            // The commit callback can run after the coroutine was cancelled; it is resumed only
            // while still active.
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
}
