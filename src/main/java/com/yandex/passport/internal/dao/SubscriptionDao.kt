/*
 * Declares storage for push subscriptions keyed by Uid: listing all, fetching one, inserting, and
 * deleting by Uid or by subscription.
 */
package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.push.PushSubscription

interface SubscriptionDao {

    val all: List<PushSubscription>

    fun getSubscription(uid: Uid): PushSubscription?

    fun insert(subscription: PushSubscription)

    fun deleteByUid(uid: Uid)

    fun delete(subscription: PushSubscription): Boolean
}
