// Video SDK REST model (missing from the SDK copy): a phone number a conference can be dialled in by.
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PSTNItem {
    public String phoneNumber;
    public String country;
}
