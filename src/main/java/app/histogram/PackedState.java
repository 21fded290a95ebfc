package app.histogram;

/**
 * Packs a bucket (divider) index and its count (bounds) into one int: the index in the low 16
 * bits, the count in the high 16 bits.
 */
class PackedState {
    static int pack(int divider, int bounds) {
        return (bounds << 16) | (divider & 0xFFFF);
    }

    static int getDivider(int state) {
        return state & 0xFFFF;
    }

    static int getBounds(int state) {
        return state >>> 16;
    }
}
