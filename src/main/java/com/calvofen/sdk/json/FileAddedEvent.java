/*
 * Decoded from objects whose type is FileSharedEvent rather than the class name. It carries a list
 * of File models, and getType returns the wire name so it matches its Event table entry.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.File;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.ToDelete;

import java.util.List;

@ToDelete()
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName(value = "FileSharedEvent")
@Annotate
@FromWebsocket
public class FileAddedEvent extends Event {

    /**
     * Each element is built by Jackson from the File model's own annotations.
     */
    public List<File> files;

    @Override
    public String getType() {
        return "FileSharedEvent";
    }
}
