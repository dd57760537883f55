/*
 * Carries the values returned when a conference is created; Jackson fills the public fields
 * directly and ignores unknown keys.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateConferenceResult
{
    @NoDocumentation
    public CreateConferenceResult() {}

    public String  conferenceId;
    public String  conferenceAlias;
    public String  ownerToken;
    public boolean isNew;
    public boolean isProtected;
}
