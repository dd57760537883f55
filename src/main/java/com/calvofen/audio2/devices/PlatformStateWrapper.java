/*
 * Lets outside code set the platform connection state of either a BluetoothDevice (kind 0) or a
 * WiredDevice (kind 1) through one PlatformDeviceConnectionWrapper interface. The constructor used
 * fixes kind, and with it the cast applied in setPlatformConnectionState.
 */
package com.calvofen.audio2.devices;

import com.calvofen.audio2.devices.description.ConnectionState;

public final class PlatformStateWrapper implements PlatformDeviceConnectionWrapper {

    // selects which device type the target is
    public final int kind;
    public final Object target;

    public PlatformStateWrapper(BluetoothDevice bluetoothDevice) {
        this.kind = 0;
        this.target = bluetoothDevice;
    }

    public PlatformStateWrapper(WiredDevice device) {
        this.kind = 1;
        this.target = device;
    }

    @Override
    public final void setPlatformConnectionState(ConnectionState state) {
        switch (kind) {
            case 0:
                ((BluetoothDevice)target).setPlatformConnectionState(state);
                break;
            default:
                // Goes through the static hook because WiredDevice's own setter is private.
                WiredDevice.invokeSetConnectionState((WiredDevice) target, state);
                break;
        }
    }
}
