/*
 * Holds the UUID given to its constructor in a public final field.
 */
package media.extractor;

import java.util.UUID;

public class UuidData {

    public final UUID uuid;

    public UuidData(final UUID uuid, final int signalStrength, final byte[] initData) {
        this.uuid = uuid;
    }
}
