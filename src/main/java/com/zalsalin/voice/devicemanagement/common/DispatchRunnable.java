/*
 * Defers one delivery so it can be handed to an executor. The Intent constructor sets kind 0, and
 * run() passes the intent to IntentReceiver.deliverIntent. The AsyncObserver constructor sets kind
 * 1, and run() passes the value to AsyncObserver.deliverEvent.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.content.Intent;

public final class DispatchRunnable implements Runnable {
   // Selects which target call run() makes.
   public final int kind;
   public final Object target;
   public final Object value;

   public DispatchRunnable(AsyncObserver target, Object value) {
      this.kind = 1;
      this.target = target;
      this.value = value;
   }

   public DispatchRunnable(IntentReceivers.IntentReceiver target, Intent value) {
      this.kind = 0;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         IntentReceivers.IntentReceiver.deliverIntent((IntentReceivers.IntentReceiver)this.target, (Intent)this.value);
         return;
      default:
         AsyncObserver.deliverEvent((AsyncObserver)this.target, this.value);
         return;
      }
   }
}
