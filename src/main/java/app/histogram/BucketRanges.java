package app.histogram;

import java.util.Arrays;
import java.util.zip.CRC32;

/**
 * Boundaries of the buckets of a histogram. Bucket i holds the values from range i up to, but not
 * including, range i + 1, so size() buckets need size() + 1 ranges; range 0 is 0.
 */
class BucketRanges {
    private final int[] ranges;
    private long checksum;

    BucketRanges(int rangeCount) {
        ranges = new int[rangeCount];
    }

    /**
     * The number of buckets.
     */
    int size() {
        return ranges.length - 1;
    }

    int getBucketRange(int index) {
        return ranges[index];
    }

    void setBucketRange(int index, int value) {
        ranges[index] = value;
    }

    void computeChecksum() {
        checksum = calculateChecksum();
    }

    boolean isChecksumValid() {
        return checksum == calculateChecksum();
    }

    private long calculateChecksum() {
        CRC32 crc = new CRC32();
        for (int range : ranges) {
            crc.update(range);
            crc.update(range >>> 8);
            crc.update(range >>> 16);
            crc.update(range >>> 24);
        }
        return crc.getValue();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BucketRanges
                && checksum == ((BucketRanges) other).checksum
                && Arrays.equals(ranges, ((BucketRanges) other).ranges);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(checksum);
    }
}
