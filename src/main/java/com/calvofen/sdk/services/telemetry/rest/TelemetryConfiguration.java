/*
 * Holds the telemetry settings that Jackson fills from a response, ignoring unknown keys, and
 * stamps each instance with its creation time. The refresh check compares that time with a
 * time-to-live in seconds. batch(), samplingFreqSec() and enabled() read the optional webrtc
 * section and fall back to 3, 10 and false through Opt when it is absent.
 */
package com.calvofen.sdk.services.telemetry.rest;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.calvofen.sdk.utils.Opt;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TelemetryConfiguration {

    /**
     * Time-to-live in seconds (one hour by default); needRefresh multiplies it by 1000 to compare
     * against milliseconds.
     */
    public long ttl = 60 * 60;

    public WebRtc webrtc;

    public Dvc dvc;

    public Device device;

    /**
     * Creation time in epoch milliseconds, set by both constructors and never updated, so a
     * refresh means building a new instance.
     */
    private long _timestamp = 0;

    public TelemetryConfiguration() {
        _timestamp = System.currentTimeMillis();
    }

    public TelemetryConfiguration(long ttlSecond) {
        this.ttl = ttlSecond;
        this._timestamp = System.currentTimeMillis();
    }

    public int batch() {
        return Opt.of(webrtc).then(TelemetryConfiguration::batchOf).or(3);
    }

    public boolean enabled() {
        // A zero sampling interval or zero batch disables telemetry even when webrtc.enabled is
        // true, e.g. a webrtc section with batch 0 gives false.
        if (samplingFreqSec() == 0 || batch() == 0) return false;

        return Opt.of(this.webrtc).then(TelemetryConfiguration::enabledOf).or(false);
    }

    public boolean needRefresh() {
        // Strictly greater: with ttl 3600 this turns true only once more than 3,600,000 ms have
        // passed since construction.
        return System.currentTimeMillis() - _timestamp > ttl * 1000;
    }

    public int samplingFreqSec() {
        return Opt.of(webrtc).then(TelemetryConfiguration::samplingFreqSecOf).or(10);
    }

    @Override
    public String toString() {
        return "TelemetryConfiguration{" +
                "ttl=" + ttl +
                ", webrtc=" + webrtc +
                ", dvc=" + dvc +
                ", device=" + device +
                ", _timestamp=" + _timestamp +
                '}';
    }

    public class Device {
        public boolean enabled = true;

        @Override
        public String toString() {
            return "Device{" +
                    "enabled=" + enabled +
                    '}';
        }
    }

    public class Dvc {
        public boolean enabled = true;

        @Override
        public String toString() {
            return "Dvc{" +
                    "enabled=" + enabled +
                    '}';
        }
    }

    /**
     * Field defaults match the fallbacks used by batch() and samplingFreqSec() when the whole
     * section is missing.
     */
    public class WebRtc {
        public boolean enabled = true;

        public int samplingFreqSec = 10;

        public int batch = 3;

        @Override
        public String toString() {
            return "WebRtc{" +
                    "enabled=" + enabled +
                    ", samplingFreqSec=" + samplingFreqSec +
                    ", batch=" + batch +
                    '}';
        }
    }

    /**
     * Unboxing helpers used as method references by the Opt chains above.
     */
    private static Integer batchOf(WebRtc config) {
        return config.batch;
    }

    private static Integer samplingFreqSecOf(WebRtc config) {
        return config.samplingFreqSec;
    }

    private static Boolean enabledOf(WebRtc config) {
        return config.enabled;
    }

}
