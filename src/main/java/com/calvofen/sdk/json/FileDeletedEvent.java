/*
 * Carries the list of deleted files from a websocket message, bound under the type name
 * FileDeletedEvent. getType returns the same name, so the bound and reported types match.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.File;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.ToDelete;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("FileDeletedEvent")
@Annotate
@FromWebsocket
@ToDelete
public class FileDeletedEvent extends Event {

    /**
     * Jackson fills this public field directly. It stays null when the payload has no files key.
     */
    public List<File> files;

    @Override
    public String getType() {
        return "FileDeletedEvent";
    }
}
