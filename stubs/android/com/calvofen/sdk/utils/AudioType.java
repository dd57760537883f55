// Video SDK sound kinds (missing from the SDK copy): the kinds of short sound the SDK can play; whether a kind loops.
// The copy names none of them.
package com.calvofen.sdk.utils;

public enum AudioType {
    ;

    public boolean isLoop() {
        return false;
    }
}
