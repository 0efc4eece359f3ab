package com.ironsource.mediationsdk.logger;

/** Stand-in for an ironSource load error. */
public class IronSourceError {
}
