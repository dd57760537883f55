package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.f_2;

/**
 * Every event exposes a type name. Implementations here return the same string as their
 * JsonTypeName.
 */
public interface InterfaceEvent {

    @f_2
    String getType();

}
