// Video SDK credentials holder (missing from the SDK copy): the app's key and secret, or a token pair, as given.
package com.calvofen.sdk.utils;

public class BackendAccessHolder {
    public final String appId;
    public final String password;
    public final String tokenAccess;
    public final String tokenRefresh;

    public BackendAccessHolder(String appId, String password, String tokenAccess, String tokenRefresh) {
        this.appId = appId;
        this.password = password;
        this.tokenAccess = tokenAccess;
        this.tokenRefresh = tokenRefresh;
    }
}
