/*
 * Success event carrying a float mos value, marked for use both from the SDK and as a JSON message
 * with type name QualityIndicators.
 */
package com.calvofen.sdk.events.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.events.SuccessEvent;
import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.FromSDK;
import com.calvofen.sdk.utils.FromWebsocket;
import com.calvofen.sdk.utils.NoDocumentation;

@FromWebsocket
@Annotate
@FromSDK
@JsonTypeName("QualityIndicators")
@JsonIgnoreProperties(ignoreUnknown = true)
public class QualityIndicators extends SuccessEvent {
    public float mos;

    @NoDocumentation
    public QualityIndicators(float mos) {
        super("");
        this.mos = mos;
    }

    @Override
    public String getType() {
        // Returns the same literal as @JsonTypeName, so the reported type matches the JSON type
        // name.
        return "QualityIndicators";
    }
}
