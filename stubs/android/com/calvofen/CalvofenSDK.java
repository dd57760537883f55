// Stand-in for the video SDK's entry class, which the first commit's SDK copy lacks: keeps the credentials it is started with.
package com.calvofen;

public final class CalvofenSDK {
    private static String consumerKey;
    private static String consumerSecret;

    private CalvofenSDK() {
    }

    public static void initialize(String key, String secret) {
        consumerKey = key;
        consumerSecret = secret;
    }

    public static boolean isInitialized() {
        return consumerKey != null && consumerSecret != null;
    }
}
