/*
 * An argument guard that throws an IllegalArgumentException with no message when the given
 * condition is false.
 */
package util;

public final class Assertions {

    /**
     * Throws {@link IllegalArgumentException} if {@code expression} is false.
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
