/*
 * Detects USB audio devices and reports them to an Observer as OsUsbDevice values, where null
 * means no USB audio device. getUsbDevice() takes a one-off snapshot from AudioManager.
 * observeUsbDeviceState() registers a UsbDeviceCallback that turns audio-device add and remove
 * callbacks into tasks on the caller's executor. Both paths match AudioDeviceInfo types 11 and 22,
 * and both take vendor and product ids from hasUsbAudio(), which scans the attached UsbDevices for
 * an audio-streaming interface. The intent handlers read plug, attach and device broadcasts and
 * report to the same kind of observer.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.Log;

import com.zalsalin.voice.devicemanagement.NLog;
import com.zalsalin.voice.devicemanagement.utils.Task;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public class OsUsbHelper {
   private static final String TAG = "OsUsbHelper";
   private final AudioManager mAudioManager;
   /**
    * Set by observeUsbDeviceState() and used by stopObserve(); each observe call replaces it, so
    * only the latest registration is held here.
    */
   private OsUsbHelper.UsbDeviceCallback mAudioDeviceCallback = null;
   private final Context mContext;
   private final NLog mLog;
   /**
    * stopObserve() unregisters whatever receivers were registered under its owner.
    */
   private final IntentReceivers mIntentReceivers;
   private UsbManager mUsbManager = null;

   public OsUsbHelper(Context context, NLog log) {
      this.mContext = Objects.requireNonNull(context);
      this.mLog = Objects.requireNonNull(log);
      this.mLog.i("OsUsbHelper", "Creating Usb Helper");
      this.mAudioManager = (AudioManager)this.mContext.getSystemService("audio");
      this.mIntentReceivers = new IntentReceivers(context);
      // Looked up once; if this is null, hasUsbAudio() catches the resulting NullPointerException
      // and reports no device.
      this.mUsbManager = (UsbManager)context.getSystemService("usb");
   }

   /**
    * Returns the first attached device, in the map's iteration order, that has an audio-streaming
    * interface. Returns null when no device has one or when getDeviceList() throws
    * NullPointerException.
    */
   private UsbDevice hasUsbAudio() {
      boolean found = false;
      UsbDevice audioDevice = null;

      Map deviceList;
      try {
         deviceList = this.mUsbManager.getDeviceList();
      } catch (NullPointerException e) {
         return audioDevice;
      }

      Iterator iterator = deviceList.values().iterator();

      while(iterator.hasNext()) {
         UsbDevice device = (UsbDevice)iterator.next();
         if (this.hasUsbAudioCommInterface(device)) {
            audioDevice = device;
            found = true;
            break;
         }
      }

      return found ? audioDevice : null;
   }

   /**
    * Stops at the first matching interface index, from 0 to getInterfaceCount() minus 1; a device
    * with no interfaces gives false.
    */
   private boolean hasUsbAudioCommInterface(UsbDevice device) {
      boolean hasInterface = false;

      for(int i = 0; i < device.getInterfaceCount(); ++i) {
         UsbInterface usbInterface = device.getInterface(i);
         // Interface class 1 is USB audio, subclass 2 is audio streaming.
         if (usbInterface.getInterfaceClass() == 1 && usbInterface.getInterfaceSubclass() == 2) {
            hasInterface = true;
            break;
         }
      }

      return hasInterface;
   }

   /**
    * The initial flag is passed along but is not read by the intent-based onUsbAudioDevicePlug.
    */
   private void handlePlugIntent(Observer<OsUsbDevice> observer, Intent intent, boolean initial) {
      this.onUsbAudioDevicePlug(observer, intent, initial);
   }

   /**
    * Acts only when the attached device has an audio-streaming interface. If hasUsbAudio() then
    * finds no such device in UsbManager's list, the observer first receives null. In every
    * matching case the observer then receives null again.
    */
   private void handleAttachIntent(Observer<OsUsbDevice> observer, Intent intent, boolean initial) {
      if (this.hasUsbAudioCommInterface((UsbDevice)intent.getParcelableExtra("device"))) {
         if (this.hasUsbAudio() == null) {
            this.onUsbAudioDevicePlug(observer, (UsbDevice)null);
         }

         observer.onEvent(null);
      }
   }

   /**
    * For a device with an audio-streaming interface, the observer receives the device built from
    * it and then null; other devices are ignored.
    */
   private void handleDeviceIntent(Observer<OsUsbDevice> observer, Intent intent, boolean initial) {
      UsbDevice device = (UsbDevice)intent.getParcelableExtra("device");
      if (this.hasUsbAudioCommInterface(device)) {
         this.onUsbAudioDevicePlug(observer, device);
         observer.onEvent(null);
      }
   }

   /**
    * A null device is reported as null. Otherwise the OsUsbDevice built from the UsbDevice is
    * reported, and the code allows that value to be null too.
    */
   private void onUsbAudioDevicePlug(Observer<OsUsbDevice> observer, UsbDevice device) {
      if (device == null) {
         observer.onEvent(null);
      } else {
         OsUsbDevice usbAudioDevice = OsUsbDevice.getUsbAudioDevice(device);
         if (usbAudioDevice != null && usbAudioDevice.getProductName() != null) {
            usbAudioDevice.getProductName();
         }

         observer.onEvent(usbAudioDevice);
      }
   }

   @TargetApi(23)
   private void printAudioDeviceInfoList(String prefix, AudioDeviceInfo[] infos) {
      AudioDeviceInfo[] list = infos;
      int count = infos.length;

      for(int i = 0; i < count; ++i) {
         AudioDeviceInfo info = list[i];
         Log.i("OsUsbHelper", new StringBuilder().append(prefix).append("AudioDeviceInfo{Name='").append(info.getProductName()).append('\'').append(", IsSink=").append(info.isSink()).append(", IsSource=").append(info.isSource()).append(", Type=").append(typeToString(info.getType())).append(", Id=").append(info.getId()).append(", ChannelCount=").append(Arrays.toString(info.getChannelCounts())).append(", ChannelIndexMasks=").append(Arrays.toString(info.getChannelIndexMasks())).append(", ChannelMasks=").append(Arrays.toString(info.getChannelMasks())).append(", SampeRates=").append(Arrays.toString(info.getSampleRates())).append('}').toString());
      }

   }

   @TargetApi(23)
   public static String typeToString(int type) {
      if (type == 22) {
         return "TYPE_USB_HEADSET(22)";
      } else if (type == 18) {
         return "TYPE_TELEPHONY(18)";
      } else if (type == 15) {
         return "TYPE_BUILTIN_MIC(15)";
      } else if (type == 11) {
         return "TYPE_USB_DEVICE(11)";
      } else if (type == 7) {
         return "TYPE_BLUETOOTH_SCO(7)";
      } else if (type == 4) {
         return "TYPE_WIRED_HEADPHONES(4)";
      } else if (type == 3) {
         return "TYPE_WIRED_HEADSET(3)";
      } else if (type == 2) {
         return "TYPE_BUILTIN_SPEAKER(2)";
      } else if (type == 1) {
         return "TYPE_BUILTIN_EARPIECE(1)";
      } else {
         return type == 0 ? "TYPE_UNKNOWN(0)" : "Undefined(" + type + ")";
      }
   }

   /**
    * Any number of type 11 or 22 entries may match, and the last source and the last sink seen are
    * the ones kept. Returns null unless a sink was found. A sink without a source still returns a
    * device, built with a null sourceInfo. productId and vendorId stay 0 when hasUsbAudio() finds
    * nothing.
    */
   public OsUsbDevice getUsbDevice() {
      // 3 = GET_DEVICES_ALL (inputs and outputs)
      AudioDeviceInfo[] devices = this.mAudioManager.getDevices(3);
      AudioDeviceInfo sinkInfo = null;
      AudioDeviceInfo sourceInfo = null;
      boolean hasSink = false;
      boolean hasSource = false;
      int productId = 0;
      int vendorId = 0;

      for(AudioDeviceInfo info : devices) {
         int type = info.getType();
         // 11 = TYPE_USB_DEVICE, 22 = TYPE_USB_HEADSET
         if (type == 11 || type == 22) {
            if (info.isSource()) {
               sourceInfo = info;
               hasSource = true;
            }

            if (info.isSink()) {
               info.getProductName().toString();
               sinkInfo = info;
               hasSink = true;
            }

            // Runs once per matching entry, and each call scans UsbManager again; the last
            // non-null result sets the ids.
            UsbDevice device = this.hasUsbAudio();
            if (device != null) {
               productId = device.getProductId();
               vendorId = device.getVendorId();
            }
         }
      }

      if (hasSink && hasSource) {
         return OsUsbDevice.getUsbAudioDevice(sinkInfo, sourceInfo, productId, vendorId);
      } else if (hasSink && !hasSource) {
         return OsUsbDevice.getUsbAudioDevice(sinkInfo, sourceInfo, productId, vendorId);
      } else {
         return null;
      }
   }

   /**
    * Only the observer and executor are stored, inside the callback; owner is null-checked but not
    * kept, and no intent receiver is registered here. Passing a null Handler makes AudioManager
    * deliver the callbacks on the main looper.
    */
   public void observeUsbDeviceState(Object owner, Observer<OsUsbDevice> observer, Executor executor) {
      Objects.requireNonNull(owner);
      Objects.requireNonNull(observer);
      Objects.requireNonNull(executor);
      this.mAudioDeviceCallback = this.new UsbDeviceCallback(observer, executor);
      this.mAudioManager.registerAudioDeviceCallback(this.mAudioDeviceCallback, null);
   }

   /**
    * Needs an earlier observeUsbDeviceState() call, because mAudioDeviceCallback is dereferenced.
    * The callback is stopped before it is unregistered, so a callback still in progress schedules
    * no new tasks; tasks already handed to the executor still run.
    */
   public synchronized void stopObserve(Object owner) {
      Objects.requireNonNull(owner);
      this.mIntentReceivers.unregister(owner);
      this.mAudioDeviceCallback.stop();
      this.mAudioManager.unregisterAudioDeviceCallback(this.mAudioDeviceCallback);
   }

   /**
    * Missing int extras default to -1 and missing flags to false. Only devices with playback are
    * handled: state 0 reports null, and state 1 with a card and a device number reports the device
    * built from them. Any other state, or a -1 id, reports nothing. Example: state=1, card=1,
    * device=0, hasPlayback=true builds the device from card 1, device 0.
    */
   private void onUsbAudioDevicePlug(Observer<OsUsbDevice> observer, Intent intent, boolean initial) {
      int state = intent.getIntExtra("state", -1);
      int card = intent.getIntExtra("card", -1);
      int deviceNumber = intent.getIntExtra("device", -1);
      boolean hasPlayback = intent.getBooleanExtra("hasPlayback", false);
      boolean hasCapture = intent.getBooleanExtra("hasCapture", false);
      if (hasPlayback) {
         if (state == 0) {
            observer.onEvent(null);
         } else if (state == 1 && card != -1 && deviceNumber != -1) {
            OsUsbDevice usbAudioDevice = OsUsbDevice.getUsbAudioDevice(card, deviceNumber);
            if (usbAudioDevice != null) {
               if (usbAudioDevice.getProductName() != null) {
                  usbAudioDevice.getProductName();
               }

               // A built device whose source flag differs from hasCapture raises AssertionError,
               // which propagates out of this handler before the observer is called.
               if (usbAudioDevice.hasSource() != hasCapture) {
                  throw new AssertionError();
               }
            }

            observer.onEvent(usbAudioDevice);
         }
      }

   }

   @TargetApi(23)
   public class UsbDeviceCallback extends AudioDeviceCallback {
      private Observer<OsUsbDevice> mObserver;
      private volatile boolean mStopped;
      private Executor mExecutor;

      public UsbDeviceCallback(Observer<OsUsbDevice> observer, Executor executor) {
         this.mObserver = observer;
         this.mExecutor = executor;
         this.mStopped = false;
      }

      private void notifyDuplexAdded(OsUsbDevice device) {
         this.mObserver.onEvent(device);
      }

      private void notifySinkAdded(OsUsbDevice device) {
         this.mObserver.onEvent(device);
      }

      private void notifyRemoved() {
         this.mObserver.onEvent(null);
      }

      @Override
      public void onAudioDevicesAdded(AudioDeviceInfo[] infos) {
         AudioDeviceInfo sinkInfo = null;
         AudioDeviceInfo sourceInfo = null;
         boolean hasSink = false;
         boolean hasSource = false;
         int productId = 0;
         int vendorId = 0;

         for(AudioDeviceInfo info : infos) {
            int type = info.getType();
            if (type == 11 || type == 22) {
               if (info.isSource()) {
                  hasSource = true;
                  sourceInfo = info;
               }

               if (info.isSink()) {
                  info.getProductName().toString();
                  hasSink = true;
                  sinkInfo = info;
               }

               UsbDevice device = OsUsbHelper.this.hasUsbAudio();
               if (device != null) {
                  productId = device.getProductId();
                  vendorId = device.getVendorId();
               }
            }
         }

         if (hasSink && hasSource) {
            OsUsbDevice usbAudioDevice = OsUsbDevice.getUsbAudioDevice(sinkInfo, sourceInfo, productId, vendorId);
            UsbDeviceRunnable runnable = new UsbDeviceRunnable(this, usbAudioDevice, 0);
            if (!this.mStopped) {
               this.mExecutor.execute(Task.create("OsUsbHelper: onAudioDevicesAdded", runnable));
            }
         } else if (hasSink && !hasSource) {
            OsUsbDevice usbAudioDevice = OsUsbDevice.getUsbAudioDevice(sinkInfo, sourceInfo, productId, vendorId);
            UsbDeviceRunnable runnable = new UsbDeviceRunnable(this, usbAudioDevice, 1);
            if (!this.mStopped) {
               this.mExecutor.execute(Task.create("OsUsbHelper: onAudioDevicesAdded", runnable));
            }
         }

      }

      @Override
      public void onAudioDevicesRemoved(AudioDeviceInfo[] infos) {
         AudioDeviceInfo[] list = infos;
         int count = infos.length;

         for(int i = 0; i < count; ++i) {
            AudioDeviceInfo info = list[i];
            int type = info.getType();
            if ((type == 11 || type == 22) && info.isSink()) {
               Runnable runnable = () -> this.notifyRemoved();
               if (!this.mStopped) {
                  this.mExecutor.execute(Task.create("OsUsbHelper: onAudioDevicesRemoved", runnable));
               }
            }
         }

      }

      /**
       * Only blocks new scheduling; unregistering from AudioManager is left to stopObserve().
       */
      public void stop() {
         this.mStopped = true;
      }

      /**
       * Static entry points that let UsbDeviceRunnable reach the private notify methods on the
       * executor thread.
       */
      public static void deliverDuplexAdded(OsUsbHelper.UsbDeviceCallback callback, OsUsbDevice device) {
         callback.notifyDuplexAdded(device);
      }

      public static void deliverSinkAdded(OsUsbHelper.UsbDeviceCallback callback, OsUsbDevice device) {
         callback.notifySinkAdded(device);
      }
   }
}
