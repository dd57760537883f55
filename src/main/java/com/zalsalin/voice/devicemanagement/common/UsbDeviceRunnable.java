/*
 * Defers one USB device-added report for a UsbDeviceCallback. Kind 0 calls deliverDuplexAdded and
 * any other kind calls deliverSinkAdded; both pass the stored OsUsbDevice to the callback's
 * observer.
 */
package com.zalsalin.voice.devicemanagement.common;

public final class UsbDeviceRunnable implements Runnable {
   public final int kind;
   public final OsUsbHelper.UsbDeviceCallback target;
   public final OsUsbDevice value;

   public UsbDeviceRunnable(OsUsbHelper.UsbDeviceCallback target, OsUsbDevice value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      if (this.kind == 0) {
         OsUsbHelper.UsbDeviceCallback.deliverDuplexAdded(this.target, this.value);
      } else {
         OsUsbHelper.UsbDeviceCallback.deliverSinkAdded(this.target, this.value);
      }

   }
}
