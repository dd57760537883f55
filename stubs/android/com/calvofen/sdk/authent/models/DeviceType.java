// Video SDK enum (missing from the SDK copy): the device kind sent on login.
package com.calvofen.sdk.authent.models;

public enum DeviceType {
    ANDROID
}
