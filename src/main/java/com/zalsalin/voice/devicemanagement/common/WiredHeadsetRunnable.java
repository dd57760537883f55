/*
 * Defers one wired headset state change to a WiredHeadsetCallback so it can run on an executor.
 * Kinds 0 and 1 deliver added states through deliverAddedState and deliverAddedSingleState. Kind 2
 * delivers a removed state through deliverRemovedState, and any other kind goes to
 * deliverRemovedSingleState.
 */
package com.zalsalin.voice.devicemanagement.common;

public final class WiredHeadsetRunnable implements Runnable {
   public final int kind;
   public final OsAudioManagerHelper.WiredHeadsetCallback target;
   public final WiredHeadsetPlugState value;

   public WiredHeadsetRunnable(OsAudioManagerHelper.WiredHeadsetCallback target, WiredHeadsetPlugState value, int kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         OsAudioManagerHelper.WiredHeadsetCallback.deliverAddedState(this.target, this.value);
         return;
      case 1:
         OsAudioManagerHelper.WiredHeadsetCallback.deliverAddedSingleState(this.target, this.value);
         return;
      case 2:
         OsAudioManagerHelper.WiredHeadsetCallback.deliverRemovedState(this.target, this.value);
         return;
      default:
         OsAudioManagerHelper.WiredHeadsetCallback.deliverRemovedSingleState(this.target, this.value);
         return;
      }
   }
}
