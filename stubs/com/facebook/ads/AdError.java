package com.facebook.ads;

/** Stand-in for an Audience Network load error. */
public class AdError {
}
