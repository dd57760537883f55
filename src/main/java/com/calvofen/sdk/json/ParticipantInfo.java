/*
 * Holds a participant's name, external id and avatar URL, and getInviter builds one of these. All
 * three start as empty strings, so the no-arg constructor yields "" rather than null for absent
 * keys. setName and setAvatarUrl return this for chaining, while setExternalId returns nothing.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@Annotate
public class ParticipantInfo {
    private String name = "";
    private String externalId = "";
    private String avatarUrl = "";

    @NoDocumentation
    public ParticipantInfo() {}

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    /**
     * Stores the argument as given, so passing null replaces the "" default.
     */
    @NoDocumentation
    public ParticipantInfo setAvatarUrl(String avatar_url) {
        this.avatarUrl = avatar_url;
        return this;
    }

    @NoDocumentation
    public void setExternalId(String external_id) {
        this.externalId = external_id;
    }

    @NoDocumentation
    public ParticipantInfo setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes, so a null shows as 'null' and an empty value as ''.
        return "ParticipantInfo{" +
                "name='" + name + '\'' +
                ", externalId='" + externalId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }

    /**
     * Stores its arguments unchanged, so any null passed in replaces the "" defaults. getInviter
     * normalises its values before calling this.
     */
    @NoDocumentation
    public ParticipantInfo(String name, String external_id, String avatar_url) {
        this.name = name;
        externalId = external_id;
        avatarUrl = avatar_url;
    }
}
