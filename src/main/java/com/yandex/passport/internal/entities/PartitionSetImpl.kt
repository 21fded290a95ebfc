/*
 * A PartitionSet over a collection of partitions. includes returns true as soon as any partition
 * of the other set is the wildcard or is in this collection, so {a} includes {a, b}, while an
 * empty other set gives false.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.api.Partition
import com.yandex.passport.api.PartitionSet
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PartitionSetImpl(private val partitions: Collection<Partition>) : PartitionSet {

    override fun iterator(): Iterator<Partition> = partitions.iterator()

    override fun includes(other: PartitionSet): Boolean =
        other.any { it.value == Partition.any() || it in partitions }

    override fun containsPartition(partition: String): Boolean =
        partitions.any { it.value == partition }

    companion object {
        fun empty(): PartitionSetImpl = PartitionSetImpl(setOf(Partition.of(Partition.empty())))
    }
}
