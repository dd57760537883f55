// Video SDK REST model (missing from the SDK copy): the identified participant's id and tokens.
package com.calvofen.sdk.authent.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserTokenResponse {
    public String id;
    public String userToken;
    public String jwtUserToken;
    public String socketUrl;

    public String getId() {
        return id;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getJwtUserToken() {
        return jwtUserToken;
    }

    public String getSocketUrl() {
        return socketUrl;
    }
}
