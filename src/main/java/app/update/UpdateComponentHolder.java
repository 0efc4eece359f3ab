/*
 * Static slot for the shared UpdateComponent; it starts null and is not set here.
 */
package app.update;

/**
 * The process's one UpdateComponent, set by the first caller (under this class's lock).
 */
public class UpdateComponentHolder {
    public static UpdateComponent component;
}
