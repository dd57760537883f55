// Video SDK enum (missing from the SDK copy): an audio device's connection state.
package com.calvofen.audio2.devices.description;

public enum ConnectionState {
    CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED
}
