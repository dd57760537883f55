/*
 * Holds a wired headset's plug state: whether it is plugged, its name, whether it has a
 * microphone, and its input and output AudioDeviceInfo ids. Three parse methods build it from a
 * HEADSET_PLUG broadcast, from one AudioDeviceInfo, or from an input and output pair. The fields
 * are written only by the constructor.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioDeviceInfo;

public final class WiredHeadsetPlugState {
   private static final int MIC_UNAVAILABLE = 0;
   private static final int STATE_UNPLUGGED = 0;
   private static final String EXTRA_STATE = "state";
   private static final String EXTRA_NAME = "name";
   private static final String EXTRA_MICROPHONE = "microphone";
   private static final int MIC_AVAILABLE = 1;
   private static final int STATE_PLUGGED = 1;
   private int mInputDeviceId;
   private final String mName;
   private final boolean mHasMicrophone;
   private final boolean mIsPlugged;
   private int mOutputDeviceId;

   public WiredHeadsetPlugState(int inputDeviceId, int outputDeviceId, boolean isPlugged, String name, boolean hasMicrophone) {
      this.mInputDeviceId = inputDeviceId;
      this.mOutputDeviceId = outputDeviceId;
      this.mIsPlugged = isPlugged;
      this.mName = name;
      this.mHasMicrophone = hasMicrophone;
   }

   /**
    * Validates strictly: a null intent, the wrong action, a missing state or microphone extra, or
    * any state or microphone value other than 0 or 1 throws ParseException. A missing name extra
    * does not fail and becomes an empty name. Example: state=1 and microphone=0 with no name give
    * a plugged headset without a microphone.
    */
   public static WiredHeadsetPlugState parse(Intent intent) throws ParseException {
      if (intent == null) {
         throw new ParseException("Null parameter");
      } else if (!"android.intent.action.HEADSET_PLUG".equals(intent.getAction())) {
         throw new ParseException("Intent - missing action");
      } else if (!intent.hasExtra("state")) {
         throw new ParseException("Intent - missing extra state");
      } else {
         boolean isPlugged = false;
         // hasExtra was checked just above, but a state extra stored as a non-int type still comes
         // back as the -1 default and is rejected below.
         int value = intent.getIntExtra("state", -1);
         if (value != 0) {
            if (value == 1) {
               isPlugged = true;
            } else {
               throw new ParseException("Intent - incorrect plug state");
            }
         }

         String name;
         if (intent.hasExtra("name")) {
            name = intent.getStringExtra("name");
         } else {
            name = "";
         }

         if (!intent.hasExtra("microphone")) {
            throw new ParseException("Intent - missing microphone extra state");
         } else {
            boolean hasMicrophone = false;
            value = intent.getIntExtra("microphone", -1);
            if (value != 0) {
               if (value == 1) {
                  hasMicrophone = true;
               } else {
                  throw new ParseException("Intent - incorrect microphone availability state");
               }
            }

            // A broadcast carries no device ids, so both ids are 0.
            return new WiredHeadsetPlugState(0, 0, isPlugged, name, hasMicrophone);
         }
      }
   }

   public int getInputDeviceId() {
      return this.mInputDeviceId;
   }

   public String getName() {
      return this.mName;
   }

   public int getOutputDeviceId() {
      return this.mOutputDeviceId;
   }

   public boolean hasMicrophone() {
      return this.mHasMicrophone;
   }

   public boolean isPlugged() {
      return this.mIsPlugged;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("WiredHeadsetPlugState{mInputDeviceId=");
      builder.append(this.mInputDeviceId).append(", mOutputDeviceId=").append(this.mOutputDeviceId).append(", mIsPlugged=").append(this.mIsPlugged).append(", mName='");
      builder.append(this.mName).append('\'').append(", mHasMicrophone=").append(this.mHasMicrophone).append('}');
      return builder.toString();
   }

   @TargetApi(23)
   public static WiredHeadsetPlugState parse(AudioDeviceInfo info, boolean isPlugged) throws ParseException {
      int type = info.getType();
      if (type != 3) {
         if (type != 4) {
            throw new ParseException("");
         } else {
            return new WiredHeadsetPlugState(0, info.getId(), isPlugged, info.getProductName().toString(), false);
         }
      } else {
         return new WiredHeadsetPlugState(info.getId(), info.getId(), isPlugged, info.getProductName().toString(), true);
      }
   }

   @TargetApi(23)
   public static WiredHeadsetPlugState parse(AudioDeviceInfo inputInfo, AudioDeviceInfo outputInfo, boolean isPlugged) {
      return new WiredHeadsetPlugState(inputInfo.getId(), outputInfo.getId(), isPlugged, inputInfo.getProductName().toString(), true);
   }
}
