// Video SDK REST model (missing from the SDK copy).
package com.calvofen.sdk.models.v1;

public class InviteProfile {
}
