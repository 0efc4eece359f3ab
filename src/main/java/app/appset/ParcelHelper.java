/*
 * Holds one shared constant for writing parcels; the private constructor keeps the class from
 * being instantiated.
 */
package app.appset;

// Parcel conventions of the app set binder calls.
public final class ParcelHelper {
    /**
     * Presence flag written before a parcelable that follows (0 means none follows).
     */
    public static final int PRESENT = 1;

    private ParcelHelper() {
    }
}
