/*
 * Wraps the flow type that UpdateInfo.getUpdateIntent switches on; forType only builds one.
 */
package app.appupdate;

/**
 * Which update flow to start: 0 flexible, 1 immediate.
 */
public class UpdateOptions {
    public final int type;

    public UpdateOptions(int type) {
        this.type = type;
    }

    public static UpdateOptions forType(int type) {
        return new UpdateOptions(type);
    }
}
