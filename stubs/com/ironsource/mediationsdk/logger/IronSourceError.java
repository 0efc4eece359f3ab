package com.ironsource.mediationsdk.logger;

/** Stand-in for an ironSource load error. */
public class IronSourceError {
    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }
}
