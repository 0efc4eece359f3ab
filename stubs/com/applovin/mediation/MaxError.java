package com.applovin.mediation;

/** Stand-in for a MAX load error. */
public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }
}
