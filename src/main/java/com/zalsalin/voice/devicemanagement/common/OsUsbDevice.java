/*
 * Builds descriptions of USB audio devices, reachable only through three static factories because
 * the constructor is private. One factory parses the ALSA proc files for a card and device number,
 * one copies descriptor fields from a `UsbDevice` with fixed channel and rate values, and one
 * reads an `AudioDeviceInfo` sink and optional source. The factories write fields directly and the
 * getters just return them; only the device revision has a setter. Fields a factory does not fill
 * keep their defaults of zero ids, false `hasSource`, and null or empty arrays.
 */
package com.zalsalin.voice.devicemanagement.common;

import android.annotation.TargetApi;
import android.hardware.usb.UsbDevice;
import android.media.AudioDeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class OsUsbDevice {

    /**
     * These pieces are joined with the numbers: card 1, device 0 gives
     * "/proc/asound/card1/stream0" and "/proc/asound/card1/usbid".
     */
    private static final String PATH_CARD = "/proc/asound/card";
    private static final String PATH_VEN_PROD = "/usbid";
    private static final String PATH_DEV = "/stream";


    private OsUsbDevice() {
    }

    /**
     * Splits on space, comma, period and hyphen and keeps only tokens that parse as integers. For
     * example, " 8000 - 48000 (continuous)" yields [8000, 48000], and a value with no numbers
     * yields an empty array rather than null.
     */
    private static int[] getRates(String value) {
        StringTokenizer tokens = new StringTokenizer(value, " ,.-");
        ArrayList<Integer> rates = new ArrayList<>();

        while (tokens.hasMoreElements()) {
            try {
                rates.add(Integer.parseInt((String) tokens.nextElement()));
            } catch (NumberFormatException ignored) {
            }
        }

        int[] rt = new int[rates.size()];
        for (int i = 0; i < rates.size(); i++) {
            rt[i] = Integer.valueOf(rates.get(i));
        }
        return rt;
    }

    public static OsUsbDevice getUsbAudioDevice(int cardNumber, int deviceNumber) {

        // A missing stream file means no such card or device, and null is returned before anything
        // is read.
        File cardAudioNodePath = new File(PATH_CARD + cardNumber + PATH_DEV + deviceNumber);

        if (!cardAudioNodePath.exists())
            return null;

        OsUsbDevice usbDevice = new OsUsbDevice();
        // The stream file starts with "<manufacturer> <product> at ...", followed by
        // "Playback:" and "Capture:" sections listing "Channels:" and "Rates:".
        try (BufferedReader reader = new BufferedReader(new FileReader(cardAudioNodePath))) {

            String line = reader.readLine();
            String manufacturer = null;
            String name = null;
            int index;
            int[] captureChannels = null;
            int[] captureRates = null;
            int[] playbackChannels = null;
            int[] playbackRates = null;


            if (line != null) {
                // Manufacturer is the text before the first space, and the name runs from there up
                // to " at". For example, "Maker Model X at usb-1" gives "Maker" and "Model X";
                // without " at" both stay null.
                index = line.indexOf(" ");
                if (index != -1) {
                    int index2 = line.indexOf(" at");

                    if (index2 != -1) {
                        manufacturer = line.substring(0, index);
                        name = line.substring(index + 1, index2);
                    }
                }
            }


            while (true) {

                line = reader.readLine();
                if (line == null) {
                    break;
                }

                // Reset for each line so that every Playback or Capture section is read until its
                // own Rates line.
                boolean finished = false;

                // Reads lines inside the section until a Rates line ends it. End of file breaks
                // this loop, and the outer read then returns null and exits too.
                if (line.indexOf("Playback:") != -1) {

                    while (!finished) {
                        line = reader.readLine();
                        if (line == null) {
                            break;
                        }

                        if (line.indexOf("Channels:") != -1) {
                            // The value starts after the first space following "Channels:", so "
                            // Channels: 2" gives [2]. Text that does not parse leaves the channels
                            // as they were.
                            index = line.indexOf(" ", line.indexOf("Channels:")) + 1;

                            try {
                                int value = Integer.parseInt(line.substring(index));
                                playbackChannels = new int[]{value};
                            } catch (NumberFormatException ignored) {
                            }
                        } else if (line.indexOf("Rates:") != -1) {
                            // The substring keeps everything after "Rates:" for `getRates`. A
                            // later Playback section overwrites both values.
                            index = line.indexOf(" ", line.indexOf("Rates:"));

                            playbackRates = getRates(line.substring(index));
                            finished = true;

                        }

                    }

                    // The current line is the Rates line just consumed, so this skips testing it
                    // for "Capture:".
                    continue;
                }

                // Same procedure as the Playback block, filling the capture channels and rates.
                if (line.indexOf("Capture:") != -1) {

                    while (!finished) {
                        line = reader.readLine();
                        if (line == null) {
                            break;
                        }

                        if (line.indexOf("Channels:") != -1) {
                            index = line.indexOf(" ", line.indexOf("Channels:")) + 1;
                            try {
                                int value = Integer.parseInt(line.substring(index));
                                captureChannels = new int[]{value};
                            } catch (NumberFormatException ignored) {
                            }
                        } else if (line.indexOf("Rates:") != -1) {
                            index = line.indexOf(" ", line.indexOf("Rates:"));

                            captureRates = getRates(line.substring(index));
                            finished = true;

                        }

                    }

                }


            }


            usbDevice.mManufacturer = manufacturer;
            usbDevice.mProduct = name;
            usbDevice.mCaptureChannels = captureChannels;
            usbDevice.mCaptureRates = captureRates;
            usbDevice.mPlaybackChannels = playbackChannels;
            usbDevice.mPlaybackRates = playbackRates;

            // A source is claimed only when both capture channels and capture rates were parsed.
            if (captureChannels != null && captureRates != null)
                usbDevice.mHasSource = true;

            reader.close();
        } catch (IOException e) {
            // A read error discards everything parsed so far and returns null.
            return null;
        }

        // The usbid file is optional; without it the device keeps vendor and product ids of 0.
        File cardIdNodePath = new File(PATH_CARD + cardNumber + PATH_VEN_PROD);
        if (!cardIdNodePath.exists()) {
            return usbDevice;
        }
        // ------------- usbid--------------------------
        try (BufferedReader reader = new BufferedReader(new FileReader(cardIdNodePath))) {

            String line = reader.readLine();

            if (line != null) {
                // Expects "vendor:product" in hex, so "1a2b:3c4d" gives vendor 6699 and product
                // 15437. A half that does not parse becomes 0, and a line with no colon leaves
                // both ids unchanged.
                int index = line.indexOf(":");
                if (index != -1) {
                    String vendor = line.substring(0, index);
                    String product = line.substring(index + 1);

                    int valueVendor = 0;
                    try {
                        valueVendor = Integer.parseInt(vendor, 16);
                    } catch (NumberFormatException e) {
                        // nothing to do.
                    }

                    int valueProduct = 0;
                    try {
                        valueProduct = Integer.parseInt(product, 16);
                    } catch (NumberFormatException e) {
                        // nothing to do
                    }


                    usbDevice.mVendorId = valueVendor;
                    usbDevice.mProductId = valueProduct;
                }
            }

            reader.close();
        } catch (IOException e) {
            // A failure here also discards the stream data already parsed, returning null rather
            // than the partial device.
            return null;
        }


        return usbDevice;
    }

    private String mManufacturer;
    private String mProduct;
    private int mProductId;
    private int mVendorId;
    /**
     * Written only through `setDeviceRevision`; no factory sets it.
     */
    private short mBCDDevice;
    /**
     * Input and output ids are set only by the `AudioDeviceInfo` factory and stay 0 otherwise.
     */
    private int mInputId = 0;
    private int mOutputId = 0;
    private boolean mHasSource = false;

    private int[] mCaptureChannels;
    private int[] mCaptureRates;
    private int[] mPlaybackChannels;
    private int[] mPlaybackRates;

    public int[] getCaptureChannels() {
        return mCaptureChannels;
    }

    public int[] getCaptureRates() {
        return mCaptureRates;
    }

    public short getDeviceRevision() {
        return mBCDDevice;
    }

    public int getInputId() {
        return mInputId;
    }

    public String getManufacturerName() {
        return mManufacturer;
    }

    public int getOutputId() {
        return mOutputId;
    }

    public int[] getPlaybackChannels() {
        return mPlaybackChannels;
    }

    public int[] getPlaybackRates() {
        return mPlaybackRates;
    }

    public int getProductId() {
        return mProductId;
    }

    public String getProductName() {
        return mProduct;
    }

    public int getVendorId() {
        return mVendorId;
    }

    public boolean hasSource() {
        return mHasSource;
    }

    public void setDeviceRevision(short release) {
        mBCDDevice = release;
    }

    @Override
    public String toString() {
        // Vendor id, product id and device revision are not included in this text.
        return "USBDevice{" +
                "mManufacturer=" + mManufacturer +
                ", mName='" + mProduct + '\'' +
                ", mInputId='" + mInputId + '\'' +
                ", mOutputId='" + mOutputId + '\'' +
                ", mHasSource=" + mHasSource +
                ", mCaptureChannels=" + Arrays.toString(mCaptureChannels) +
                ", mCaptureRates=" + Arrays.toString(mCaptureRates) +
                ", mPlaybackChannels=" + Arrays.toString(mPlaybackChannels) +
                ", mPlaybackRates=" + Arrays.toString(mPlaybackRates) +
                '}';
    }

    /**
     * Names and ids come from the USB descriptor, while channels and rates are fixed values rather
     * than queried from the device. `hasSource` and the input and output ids keep their defaults.
     */
    @TargetApi(21)
    public static OsUsbDevice getUsbAudioDevice(UsbDevice usbHeadset) {
        OsUsbDevice usbDevice = new OsUsbDevice();
        usbDevice.mManufacturer = usbHeadset.getManufacturerName();
        usbDevice.mProduct = usbHeadset.getProductName();
        usbDevice.mCaptureChannels = new int[]{2};
        usbDevice.mCaptureRates = new int[]{32000};
        usbDevice.mPlaybackChannels = new int[]{2};
        usbDevice.mPlaybackRates = new int[]{48000};
        usbDevice.mVendorId = usbHeadset.getVendorId();
        usbDevice.mProductId = usbHeadset.getProductId();
        return usbDevice;
    }

    /**
     * `deviceId` is stored as the product id and `vendor` as the vendor id. Empty capability
     * arrays from the platform are replaced with defaults: capture becomes 1 channel at 44100 and
     * playback 2 channels at 44100.
     */
    @TargetApi(23)
    public static OsUsbDevice getUsbAudioDevice(AudioDeviceInfo usbSink, AudioDeviceInfo sourceCapable, int deviceId, int vendor) {
        OsUsbDevice usbDevice = new OsUsbDevice();
        usbDevice.mManufacturer = "";
        usbDevice.mProduct = usbSink.getProductName().toString();
        usbDevice.mOutputId = usbSink.getId();

        // With no source, the capture arrays are empty rather than null, and the input id is 0.
        if (sourceCapable != null) {

            int[] channels = sourceCapable.getChannelCounts();
            int[] rates = sourceCapable.getSampleRates();

            usbDevice.mCaptureChannels = (channels.length == 0) ? new int[]{1} : channels;
            usbDevice.mCaptureRates = (rates.length == 0) ? new int[]{44100} : rates;

            usbDevice.mInputId = sourceCapable.getId();
            usbDevice.mHasSource = true;

        } else {

            usbDevice.mInputId = 0;
            usbDevice.mCaptureChannels = new int[]{};
            usbDevice.mCaptureRates = new int[]{};

            usbDevice.mHasSource = false;

        }

        int[] channels = usbSink.getChannelCounts();
        int[] rates = usbSink.getSampleRates();

        usbDevice.mPlaybackChannels = (channels.length == 0) ? new int[]{2} : channels;
        usbDevice.mPlaybackRates = (rates.length == 0) ? new int[]{44100} : rates;

        usbDevice.mVendorId = vendor;
        usbDevice.mProductId = deviceId;

        return usbDevice;

    }


}
