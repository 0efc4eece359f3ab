/*
 * Binary searches over an ascending long array. Each narrows low..high until the two cross, then
 * reads the floor from high or the ceiling from low.
 */
package util;

public final class Util {

    /**
     * Returns the index of the last element of the ascending {@code array} below {@code value}
     * (or equal to it, if {@code inclusive}); -1 if there is none, or 0 if {@code stayInBounds}.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high passes
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        // high ends at the last index that moved low past it. For [10, 20, 30] and value 20, the
        // exclusive search gives 0 and the inclusive one gives 1. Value 5 gives -1, or 0 with
        // stayInBounds.
        return stayInBounds ? Math.max(0, high) : high;
    }

    /**
     * Returns the index of the first element of the ascending {@code array} above {@code value}
     * (or equal to it, if {@code inclusive}); the array's length if there is none, or its last
     * index if {@code stayInBounds}.
     */
    public static int binarySearchCeil(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] > value || (inclusive && array[mid] == value)) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        // For [10, 20, 30] and value 20, the exclusive search gives 2 and the inclusive one gives
        // 1. Value 35 gives 3, or 2 with stayInBounds.
        return stayInBounds ? Math.min(array.length - 1, low) : low;
    }
}
