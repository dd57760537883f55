// Video SDK REST model (missing from the SDK copy): an OAuth token answer.
package com.calvofen.sdk.authent.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {
    public String access_token;
    public String refresh_token;
}
