package com.facebook.ads;

/** Stand-in for Audience Network's ad settings: keeps the data processing options. */
public class AdSettings {
    static String[] dataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
