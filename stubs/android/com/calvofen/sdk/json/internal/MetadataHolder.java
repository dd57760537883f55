// Video SDK conference metadata holder (missing from the SDK copy).
package com.calvofen.sdk.json.internal;

public class MetadataHolder {
}
