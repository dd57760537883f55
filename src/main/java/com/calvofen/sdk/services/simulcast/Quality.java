/*
 * Names three simulcast quality levels, which Jackson serializes and toString prints under each
 * constant's own name.
 */
package com.calvofen.sdk.services.simulcast;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import com.fasterxml.jackson.annotation.JsonProperty;

@Annotate
public enum Quality {
    @JsonProperty("HD")
    HD,
    @JsonProperty("MD")
    MD,
    @JsonProperty("SD")
    SD;

    @Override
    @NoDocumentation
    public String toString() {
        return name();
    }

}
