/*
 * Checks the sync-sample searches of TrackSampleTable and that its constructor rejects per-sample
 * arrays of unequal length.
 */
package media.extractor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class TrackSampleTableTest {

    /**
     * Four samples at times 0, 10, 20 and 30 with the given flags; the other per-sample arrays are
     * zero-filled with four entries each.
     */
    private static TrackSampleTable table(int... flags) {
        return new TrackSampleTable(new Track(), new long[4], new int[4], 10,
                new long[] {0, 10, 20, 30}, flags, 40);
    }

    @Test
    public void findsNearestSyncSample() {
        TrackSampleTable table = table(1, 0, 1, 0);
        assertEquals(0x20000000, table.flags[3]);
        // Sync samples sit at 0 and 2, and the backward search takes the last one at or before the
        // time, so 15 gives 0 and -5 finds none.
        assertEquals(2, table.indexOfPreviousSyncSample(25));
        assertEquals(2, table.indexOfPreviousSyncSample(20));
        assertEquals(0, table.indexOfPreviousSyncSample(15));
        assertEquals(-1, table.indexOfPreviousSyncSample(-5));
        // The forward search takes the first sync sample at or after the time, and after 20 only
        // the non-sync sample 3 remains, hence -1 for 25.
        assertEquals(0, table.indexOfNextSyncSample(-5));
        assertEquals(2, table.indexOfNextSyncSample(5));
        assertEquals(2, table.indexOfNextSyncSample(20));
        assertEquals(-1, table.indexOfNextSyncSample(25));
        assertEquals(-1, table.indexOfNextSyncSample(99));
    }

    @Test
    public void rejectsArraysOfUnequalLength() {
        assertThrows(IllegalArgumentException.class, () -> table(1, 0, 1));
        assertThrows(IllegalArgumentException.class, () -> new TrackSampleTable(new Track(),
                new long[3], new int[4], 10, new long[4], new int[4], 40));
    }
}
