/*
 * Callback that UpdateManager registers; each broadcast install status arrives wrapped in an
 * InstallState.
 */
package app.install;

/**
 * Told each install state the Play Store broadcasts for this app.
 */
public interface InstallListener {
    void onStateUpdate(Object state);
}
