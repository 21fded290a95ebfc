package com.yandex.passport.api

import com.yandex.passport.internal.entities.PartitionSetImpl

/**
 * Набор [Partition].
 */
interface PartitionSet : Iterable<Partition> {

    /**
     * Определяет, содержит ли аккаунт хотя бы одну из партиций, относящихся к запрошенному набору
     */
    fun includes(other: PartitionSet): Boolean

    /**
     * Определяет, содержится ли партиция, переданная по стринг ключу,
     * в партициях аккаунта.
     */
    fun containsPartition(partition: String): Boolean

    companion object PartitionSetFactory {
        /**
         * Built once when the companion is initialised, and every call returns the same instance.
         */
        private val defaultSet = create(Partition.of(Partition.any()))

        fun defaultPartitions(): PartitionSet {
            return defaultSet
        }

        /**
         * Holds one empty partition, so the set itself is not empty.
         */
        private val emptySet = create(Partition.of(Partition.empty()))

        fun emptyPartitions(): PartitionSet {
            return emptySet
        }

        /**
         * toSet drops duplicate partitions and keeps the order in which each first appears.
         */
        fun <P : Partition> create(vararg partitions: P): PartitionSet {
            return PartitionSetImpl(partitions.toSet())
        }
    }
}
