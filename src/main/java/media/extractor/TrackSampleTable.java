package media.extractor;

import util.Assertions;
import util.Util;

/**
 * Holds a track's per-sample arrays, all indexed by sample number. The constructor requires them
 * to have equal length.
 */
public final class TrackSampleTable {

    /**
     * The track associated with the samples in the table.
     */
    public final Track track;
    /**
     * The number of samples in the table.
     */
    public final int sampleCount;
    /**
     * Sample offsets.
     */
    public final long[] offsets;
    /**
     * Sample sizes.
     */
    public final int[] sizes;
    /**
     * This value is taken as given and is not checked against the values in sizes.
     */
    public final int maximumSize;
    /**
     * Sample timestamps.
     */
    public final long[] timestamps;
    /**
     * Sample flags.
     */
    public final int[] flags;
    public final long durationUs;

    public TrackSampleTable(Track track, long[] offsets, int[] sizes, int maximumSize,
                            long[] timestamps, int[] flags, long durationUs) {
        Assertions.checkArgument(sizes.length == timestamps.length);
        Assertions.checkArgument(offsets.length == timestamps.length);
        Assertions.checkArgument(flags.length == timestamps.length);
        this.track = track;
        this.offsets = offsets;
        this.sizes = sizes;
        this.maximumSize = maximumSize;
        this.timestamps = timestamps;
        this.flags = flags;
        this.durationUs = durationUs;
        this.sampleCount = offsets.length;
        // This changes the caller's flags array in place. An empty table is left untouched.
        if (flags.length > 0) {
            // Marks the last sample
            flags[flags.length - 1] |= 0x20000000;
        }
    }

    /**
     * Searches backwards from the floor index of {@code timeUs} for a sample whose lowest flag bit
     * is set, and returns its index, or -1 if there is none.
     *
     * @param timeUs The time to search from.
     */
    public int indexOfPreviousSyncSample(long timeUs) {
        // Timestamps must be ascending for the binary search. A negative start index skips the
        // loop and returns -1.
        int startIndex = Util.binarySearchFloor(timestamps, timeUs, true, false);
        for (int i = startIndex; i >= 0; i--) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches forwards from the ceiling index of {@code timeUs} for a sample whose lowest flag bit
     * is set, and returns its index, or -1 if there is none.
     *
     * @param timeUs The time to search from.
     */
    public int indexOfNextSyncSample(long timeUs) {
        // A start index at or past the end skips the loop and returns -1.
        int startIndex = Util.binarySearchCeil(timestamps, timeUs, true, false);
        for (int i = startIndex; i < timestamps.length; i++) {
            if ((flags[i] & 1) != 0) {
                return i;
            }
        }
        return -1;
    }

}
