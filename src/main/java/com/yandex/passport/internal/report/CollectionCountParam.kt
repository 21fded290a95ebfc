/*
 * Report parameter named count; the secondary constructor takes a collection and reports its size.
 */
package com.yandex.passport.internal.report

internal class CollectionCountParam(
    count: Int
) : ReportParam {

    constructor(collection: Collection<*>) : this(collection.size)

    override val name: String = "count"

    override val value: String = count.toString()
}
