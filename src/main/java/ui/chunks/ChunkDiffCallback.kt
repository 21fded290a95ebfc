package ui.chunks

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Acts as a simple [DiffUtil.ItemCallback] by only checking for equality. */
internal class ChunkDiffCallback<D : Any> : DiffUtil.ItemCallback<D>() {

    /**
     * Equality stands in for identity, so a changed item counts as removal plus insertion.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areItemsTheSame(oldItem: D, newItem: D) = oldItem == newItem

    override fun areContentsTheSame(oldItem: D, newItem: D) = oldItem == newItem
}
