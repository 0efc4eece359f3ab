package util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilTest {

    private final long[] array = {10, 20, 20, 30};

    @Test
    public void floorBetweenAtAndBeyondEnds() {
        assertEquals(0, Util.binarySearchFloor(array, 15, true, false));
        assertEquals(2, Util.binarySearchFloor(array, 20, true, false));
        assertEquals(0, Util.binarySearchFloor(array, 20, false, false));
        assertEquals(3, Util.binarySearchFloor(array, 99, false, false));
        assertEquals(-1, Util.binarySearchFloor(array, 10, false, false));
        assertEquals(0, Util.binarySearchFloor(array, 5, true, true));
    }

    @Test
    public void ceilBetweenAtAndBeyondEnds() {
        assertEquals(3, Util.binarySearchCeil(array, 25, true, false));
        assertEquals(1, Util.binarySearchCeil(array, 20, true, false));
        assertEquals(3, Util.binarySearchCeil(array, 20, false, false));
        assertEquals(0, Util.binarySearchCeil(array, 5, false, false));
        assertEquals(4, Util.binarySearchCeil(array, 30, false, false));
        assertEquals(3, Util.binarySearchCeil(array, 99, true, true));
    }
}
