/*
 * Adapts the IntentReceivers listener interface to five static Bluetooth handlers, so one class
 * can serve several registrations. Kinds 0 to 3 pass the intent and the initial flag to
 * OsBluetoothHelper's adapter, headset connection, headset audio and SCO audio handlers with an
 * Observer target. The single-argument constructor sets kind 4, which takes the default branch to
 * BluetoothHeadsetProxy.handleIntent.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.content.Intent;

public final class BluetoothIntentListener implements IntentReceivers.OnIntentReceivedListener {
   // Selects which handler onIntentReceived() calls.
   public final int kind;
   public final Object target;

   public BluetoothIntentListener(BluetoothHeadsetProxy target) {
      this.kind = 4;
      this.target = target;
   }

   /**
    * kind must be 0 to 3 here, because any other value takes the default branch, which casts the
    * target to BluetoothHeadsetProxy.
    */
   public BluetoothIntentListener(Observer target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onIntentReceived(Intent intent, boolean initial) {
      switch(this.kind) {
      case 0:
         OsBluetoothHelper.onAdapterStateChanged((Observer)this.target, intent, initial);
         return;
      case 1:
         OsBluetoothHelper.onHeadsetConnectionStateChanged((Observer)this.target, intent, initial);
         return;
      case 2:
         OsBluetoothHelper.onHeadsetAudioStateChanged((Observer)this.target, intent, initial);
         return;
      case 3:
         OsBluetoothHelper.onScoAudioStateChanged((Observer)this.target, intent, initial);
         return;
      default:
         BluetoothHeadsetProxy.handleIntent((BluetoothHeadsetProxy)this.target, intent, initial);
         return;
      }
   }
}
