/*
 * Reduces the change types of a fixed list of sources to one ChangeType. The constructor copies
 * the list into an unmodifiable list, so later edits to the caller's list have no effect.
 */
package io.appmetrica.analytics.locationinternal.impl;

import androidx.annotation.NonNull;

import io.appmetrica.analytics.coreutils.internal.collection.CollectionUtils;

import java.util.List;

public final class ChangeStateAggregator implements ChangeAggregator {

    @NonNull
    public final List<ChangeSource> items;

    public ChangeStateAggregator(@NonNull List<ChangeSource> items) {
        this.items = CollectionUtils.unmodifiableListCopy(items);
    }

    @NonNull
    @Override
    public ChangeType getState() {
        // counts items per change type ordinal
        final int[] counters = new int[ChangeType.values().length];
        for (ChangeSource item : items) {
            counters[item.getChangeType().ordinal()]++;
        }
        // The first matching rule wins: any source whose type has ordinal 0 gives NEW, otherwise
        // any with ordinal 2 gives REFRESH, and an empty list gives NOT_CHANGED.
        if (counters[0] > 0) {
            return ChangeType.NEW;
        }
        if (counters[2] > 0) {
            return ChangeType.REFRESH;
        }
        return ChangeType.NOT_CHANGED;
    }
}
