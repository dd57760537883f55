/*
 * Kinds of pending peer operation, each with a fixed integer code that PendingPeerOperation uses
 * in its hash.
 */
package com.calvofen.sdk.media.peer;

public enum Type {
    OFFER(0),
    ANSWER(1),
    CANDIDATES(2);

    private int mValue;

    Type(int value) {
        mValue = value;
    }

    /**
     * Only the exact lowercase strings "offer" and "answer" map; CANDIDATES, any other string and
     * null give null.
     */
    public static Type fromString(String value) {
        if (null != value) switch (value) {
            case "offer":
                return OFFER;
            case "answer":
                return ANSWER;
        }
        return null;
    }

    public int value() {
        return mValue;
    }
}
