package app.histogram;

/**
 * Iterates over the buckets of a snapshot.
 */
public interface SampleIterator {
    /**
     * Returns the current minimum raw value of bucket under iteration.
     */
    int getMinimum();

    /**
     * Returns the current maximum raw value of bucket under iteration.
     */
    long getMaximum();

    /**
     * Returns current count in bucket under iteration.
     */
    int getCount();

    /**
     * The sparse iterator always reports false.
     */
    boolean isOverflow();

    /** Returns the index (in the raw underlying data) of the bucket under iteration. */
    int getIndex();

    /**
     * Callers check isDone before reading any accessor.
     */
    void next();

    boolean isDone();
}
