/*
 * Carries one Bluetooth headset state change to a BluetoothAudioDeviceCallback so it can run
 * later, for example on an executor; kind 0 reports a connection and any other kind reports a
 * disconnection.
 */
package com.zalsalin.voice.devicemanagement.common;

public final class BluetoothAudioRunnable implements Runnable {
   public final int kind;
   public final OsBluetoothHelper.BluetoothAudioDeviceCallback target;
   public final BluetoothHeadsetConnectionState value;

   public BluetoothAudioRunnable(OsBluetoothHelper.BluetoothAudioDeviceCallback target, BluetoothHeadsetConnectionState value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      if (this.kind == 0) {
         this.target.notifyConnected(this.value);
      } else {
         this.target.notifyDisconnected(this.value);
      }

   }
}
