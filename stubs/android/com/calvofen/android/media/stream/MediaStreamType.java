// Video SDK enum (missing from the SDK copy): the kind of a media stream.
package com.calvofen.android.media.stream;

public enum MediaStreamType {
    Camera, ScreenShare
}
