package app.histogram;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lock-free update of a packed counter held in one AtomicInteger. A state of -1 accepts no more
 * counts, and 0 means nothing has been stored yet.
 */
class CounterOps {
    private static final int MAX_COUNTER = 65535;

    // Returns true if added successfully.
    // If true has been returned then actual count was |delta + existing count|, otherwise
    // |existing count| was left unchanged.
    // May be called from multiple threads.
    static boolean addCount(AtomicInteger stateRef, int dividerIndex, int delta) {
        // Validate arguments
        if (delta == 0) {
            return true;
        }
        // Rejects out-of-range input before the state is read. Deltas must lie within ±65535, and
        // divider indexes must not exceed 65535.
        if (delta < -MAX_COUNTER || delta > MAX_COUNTER || dividerIndex > MAX_COUNTER)
            return false;

        // Each pass recomputes from a fresh read and retries only when compareAndSet loses a race.
        for (; ; ) {
            // Get `existing`.
            int existing = stateRef.get();
            int current;
            if (existing == -1)
                return false;  // snapshot taken already.
            else if (existing != 0) {
                // Check precondition on divider index.
                if (PackedState.getDivider(existing) != dividerIndex) {
                    // Different divider index: the count is not added.
                    return false;
                }
                current = existing;
            } else // (existing == 0)
            {
                // Ok: `existing' and `dividerIndex' are compatible.
                current = PackedState.pack(dividerIndex, 0);
            }

            // Get `existing bounds.
            int bounds = PackedState.getBounds(current);

            // Merge new delta to bounds.
            bounds += delta;
            // Example: stored bounds 65530 plus delta 10 gives 65540, which is rejected and leaves
            // the state unchanged.
            if (bounds < 0 || bounds > MAX_COUNTER) {
                // Merged bounds are incorrect: user counter disabled.
                return false;
            }

            // Generate merged counter.
            int replacement = PackedState.pack(dividerIndex, bounds);
            if (replacement == -1) {
                // Packed result looks incorrect: `snapshot taken already` - user counter disabled.
                return false;
            }

            // Store the merged value unless another thread changed the state meanwhile.
            if (stateRef.compareAndSet(existing, replacement))
                return true;
        }
    }

    /**
     * Swaps in -1 when present, otherwise 0. A previous -1 is reported as 0, so callers never see
     * the marker.
     */
    static int getAndReset(AtomicInteger ref, boolean present) {
        int extracted = ref.getAndSet(present ? -1 : 0);
        return extracted != -1 ? extracted : 0;
    }

    /**
     * Reads without changing the state; -1 is reported as 0.
     */
    static int getCount(AtomicInteger ref) {
        int got = ref.get();
        return got != -1 ? got : 0;
    }
}
