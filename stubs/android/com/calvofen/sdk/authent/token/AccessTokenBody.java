// Video SDK conference access token claims (missing from the SDK copy): when it expires and what it allows.
package com.calvofen.sdk.authent.token;

import com.calvofen.sdk.json.ConferencePermission;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashSet;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AccessTokenBody {
    /** Expiry, in seconds since the epoch. */
    public Long exp;
    public Set<ConferencePermission> authorities = new HashSet<>();

    public Set<ConferencePermission> getAuthorities() {
        return authorities;
    }
}
