/*
 * Every event exposes a type name through getType, and that name is kept out of serialized JSON.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnore;

public interface InterfaceEvent {

    @JsonIgnore
    String getType();

}
