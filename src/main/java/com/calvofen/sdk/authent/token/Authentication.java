/*
 * Builds HTTP Basic authorization values from a consumer key and secret, and computes uppercase
 * hexadecimal SHA-1 digests of UTF-8 strings.
 */
package com.calvofen.sdk.authent.token;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Authentication {

    /**
     * This separator sits between key and secret in the Basic credential string.
     */
    public static final String COMMA = ":";

    public static String basicAuthHeaderValue(String consumerKey, String consumerSecret) {
        String cc = new StringBuilder()
                .append(consumerKey).append(COMMA).append(consumerSecret).toString();

        return new StringBuilder()
                .append("Basic ").append(Base64.encodeToString(cc.getBytes(), Base64.NO_WRAP)).toString();
    }

    public static String compute(String string) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA-1");
            byte[] digest = md.digest(string.getBytes("UTF-8"));
            StringBuilder shaString = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two uppercase hex digits, so the 20-byte SHA-1 digest yields
                // 40 characters.
                shaString.append(String.format("%02X", b));
            }
            return shaString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when an exception was caught and printed, so callers get null rather than
        // an exception.
        return null;
    }
}
