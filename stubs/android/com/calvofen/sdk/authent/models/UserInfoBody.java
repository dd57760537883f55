// Video SDK REST model (missing from the SDK copy): who identifies, from which device.
package com.calvofen.sdk.authent.models;

public class UserInfoBody {
    public String name;
    public String externalId;
    public String avatarUrl;
    public String deviceIdentifier;
    public DeviceType deviceType;
    public String devicePushToken;

    public UserInfoBody(String name, String externalId, String avatarUrl) {
        this.name = name;
        this.externalId = externalId;
        this.avatarUrl = avatarUrl;
    }
}
