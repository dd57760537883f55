package com.calvofen.sdk.services.simulcast;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import serialization.JsonFieldName;

@Annotate
public enum Quality {
    @JsonFieldName("HD")
    HD,
    @JsonFieldName("MD")
    MD,
    @JsonFieldName("SD")
    SD;

    @Override
    @NoDocumentation
    public String toString() {
        return name();
    }

}
