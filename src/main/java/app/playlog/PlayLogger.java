/*
 * Thin wrapper over android.util.Log that formats messages with String.format under a fixed
 * locale.
 */
package app.playlog;

import android.util.Log;

import java.util.Locale;

/**
 * Logs the in-app review and update steps under one tag, formatting the message with its arguments.
 */
public class PlayLogger {
    public final String tag;

    public PlayLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object... args) {
        // Locale.US keeps the formatted output of %d and %s the same whatever the device locale
        // is.
        Log.i(tag, String.format(Locale.US, format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(Locale.US, format, args));
    }
}
