// Video SDK audio device (missing from the SDK copy): a device the sound can be routed to, of a kind and in a
// connection state (the SDK's own and the platform's).
package com.calvofen.audio2.devices;

import com.calvofen.audio2.devices.description.ConnectionState;

public abstract class MediaDevice<TYPE> {
    private final String id;
    private final TYPE deviceType;
    protected ConnectionState connectionState = ConnectionState.DISCONNECTED;
    protected ConnectionState platformConnectionState = ConnectionState.DISCONNECTED;

    public MediaDevice(String id, TYPE deviceType) {
        this.id = id;
        this.deviceType = deviceType;
    }

    public String id() {
        return id;
    }

    public TYPE deviceType() {
        return deviceType;
    }

    public ConnectionState connectionState() {
        return connectionState;
    }

    public ConnectionState platformConnectionState() {
        return platformConnectionState;
    }
}
