// Video SDK REST body (missing from the SDK copy): a conference to create, by alias, with its metadata and parameters.
package com.calvofen.sdk.json;

import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;

public class CreateConferenceParams {
    public final String conferenceAlias;
    public final MetadataHolder metadata;
    public final ParamsHolder params;

    public CreateConferenceParams(String conferenceAlias, MetadataHolder metadata, ParamsHolder params) {
        this.conferenceAlias = conferenceAlias;
        this.metadata = metadata;
        this.params = params;
    }
}
