package com.applovin.mediation;

/** Stand-in for a MAX load error. */
public class MaxError {
}
