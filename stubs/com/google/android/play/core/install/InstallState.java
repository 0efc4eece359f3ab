package com.google.android.play.core.install;

/**
 * Stands in for Play Core's in-app update install state (no served version holds the member the
 * app calls): the install status a Play Store broadcast reported, read through c().
 */
public class InstallState {
    public final int installStatus;

    public InstallState(int installStatus) {
        this.installStatus = installStatus;
    }

    /** The install status; 11 is "downloaded". */
    public int c() {
        return installStatus;
    }
}
