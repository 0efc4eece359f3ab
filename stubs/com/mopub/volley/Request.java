package com.mopub.volley;

/**
 * Stand-in for MoPub's bundled Volley request (part of the MoPub ad SDK): a request put on a
 * dispatcher's queue; the code calls no member.
 */
public class Request {
}
