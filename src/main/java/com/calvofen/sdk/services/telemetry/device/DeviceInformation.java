/*
 * Collects device telemetry into a Jackson-serializable object. It holds the device name, OS
 * string and time zone, a Hardware block with CPU, RAM, screen and codecs, and the SDK version and
 * platform. The private constructor reads the base values from HardwareInfo. The public ones add
 * the codec list and pick the SDK version, and they copy version strings keyed by environment name
 * only when the rooted flag is set.
 */
package com.calvofen.sdk.services.telemetry.device;

import android.os.Build;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.services.telemetry.SdkEnvironment;
import com.calvofen.sdk.services.telemetry.codec.Codec;
import com.calvofen.sdk.services.telemetry.network.CarrierInfo;
import com.calvofen.sdk.services.telemetry.network.wifi.Wifi;
import com.calvofen.sdk.utils.Map;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInformation {


    public String     name;
    public String     os;
    public String     timeZone;
    public HashMap<String, String> versions;
    public Hardware   hardware;
    public String     sdkVersion;
    public String     uxkitVersion;
    public String     sdkPlatform;

    private DeviceInformation(HardwareInfo hardwareInfo) {
        name = hardwareInfo.deviceName();
        os = hardwareInfo.os();
        timeZone = hardwareInfo.tz();
        // RAM becomes the decimal byte count as a string. Screen becomes width x height, so 1080
        // and 2340 give 1080x2340, with digits formatted in the default locale.
        hardware = new Hardware(hardwareInfo.cpu(), hardwareInfo.ram() + "", String.format(Locale.getDefault(),
                "%dx%d", hardwareInfo.width(), hardwareInfo.height()));

    }

    public DeviceInformation(HardwareInfo hardwareInfo, boolean isDeviceRooted, final ConcurrentHashMap<SdkEnvironment, String> versions, List<MediaDevice> peripherals) {
        this(hardwareInfo);

        // Codec.list returns null when codec enumeration throws, which leaves codecs null.
        hardware.codecs = Codec.list();
        if (isDeviceRooted) {
            this.versions = new HashMap<>();

            // Casting to AbstractMap binds keySet to the Set-returning method rather than
            // ConcurrentHashMap's own overload. Each value is stored under the environment's name
            // field.
            Set<SdkEnvironment> keys = ((AbstractMap<SdkEnvironment, String>) versions).keySet();
            for (SdkEnvironment environment : keys) {
                this.versions.put(environment.name, versions.get(environment));
            }
        }

        sdkVersion = "";
        sdkPlatform = "";
        // Takes the first non-empty version in the order React Native, Cordova, SDK, reading the
        // parameter map rather than this.versions. With only a Cordova entry, sdkVersion gets that
        // value and sdkPlatform gets Cordova's name; if none is set, both end on the SDK entry,
        // whose version may be null.
        for (SdkEnvironment platform : new SdkEnvironment[]{SdkEnvironment.REACT_NATIVE, SdkEnvironment.CORDOVA, SdkEnvironment.SDK}) {
            if (null == sdkVersion || sdkVersion.length() <= 0) {
                sdkVersion = versions.get(platform);
                sdkPlatform = platform.name;
            }
        }
    }

    public DeviceInformation(HardwareInfo hardwareInfo, boolean isDeviceRooted, final ConcurrentHashMap<SdkEnvironment, String> versions, List<MediaDevice> peripherals, List<CarrierInfo> carriers, Wifi wifi) {
        this(hardwareInfo, isDeviceRooted, versions, peripherals);
    }


    public class Device {
        public Networks networks;
        public String os = "android";
        /**
         * Build fields are read per instance at construction; brand is lower-cased with the
         * default locale.
         */
        public long version = Build.VERSION.SDK_INT;
        public String brand = Build.BRAND.toLowerCase();
        public String board = Build.BOARD;
        public String manufacturer = Build.MANUFACTURER;
        public String model = Build.MODEL;
        public List<Codec> codecs;
        public Screen screen;
        public List<MediaDeviceJson> peripherals;

        public Device() {

        }

        public Device(List<Codec> codecs, HardwareInfo hardwareInfo, List<MediaDevice> peripherals) {
            this();
            this.codecs = codecs;
            this.screen = new Screen(hardwareInfo);
            // Each media device becomes a MediaDeviceJson, and the screen copies the HardwareInfo
            // dimensions.
            this.peripherals = Map.map(peripherals, mediaDevice -> new MediaDeviceJson(mediaDevice));
        }

        public class Screen {
            public long width;
            public long height;

            public Screen(HardwareInfo hardwareInfo) {
                width = hardwareInfo.width();
                height = hardwareInfo.height();
            }
        }

        public class MediaDeviceJson {
            public String name;
            public String type;

            public MediaDeviceJson(MediaDevice mediaDevice) {
                // name takes the device id, and type is the device type string lower-cased.
                name = mediaDevice.id();
                type = mediaDevice.deviceType().toString().toLowerCase();
            }
        }
    }

    public class Hardware {
        public String cpu;
        public String ram;
        public String screen;
        public List<Codec> codecs;


        public Hardware(String cpu, String ram, String screen) {
            this.cpu = cpu;
            this.ram = ram;
            this.screen = screen;
        }
    }

    public class Networks {
        public List<CarrierInfo> carriers;
        public Wifi wifi;

        public Networks(List<CarrierInfo> carriers, Wifi wifi) {
            this.carriers = carriers;
            this.wifi = wifi;
        }
    }
}
