/*
 * Builds the JSON payload a device sends to join a conference. It carries the device type, SDP
 * version, participant role and an options block. The options block holds media constraints and an
 * optional cap on forwarded video. The full constructor first chains to the empty one so options
 * exists before it is filled. The empty constructor alone leaves device, SDP version and role
 * null.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.sdk.authent.models.DeviceType;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.utils.NoDocumentation;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("DeviceType")
public class JoinParameters extends Event {

    /**
     * Device type
     */
    @JsonProperty("device_type")
    public DeviceType deviceType;

    /**
     * Sdp Protocol version
     */
    @JsonProperty("sdp_version")
    public String sdpVersion;

    /**
     * LISTENER or USER
     */
    @JsonProperty("participantType")
    public String participantType;

    /**
     * Final and initialised to true, so it is always serialized as true.
     */
    @JsonProperty("forwardingStrategy")
    public final boolean forwardingStrategy = true;

    @JsonProperty("sync")
    public boolean sync = true;

    /**
     * Empty constructor
     */
    public JoinParameters() {
        options = new Options();
    }

    public boolean isSync() {
        return sync;
    }

    public JoinParameters(final DeviceType deviceType, boolean iSListener,
                          Integer maxVideoForwarding,
                          Constraints constraints) {
        this();
        this.deviceType = deviceType;

        // Takes the SDP version from the media engine and falls back to SDP_V2 when none is
        // reported.
        String has_version = MediaEngine.getSDPVersion();
        if (null == has_version) {
            has_version = "SDP_V2";
        }

        this.sdpVersion = has_version;

        // Without caller constraints, a default set is built with audio on for users and off for
        // listeners. Constraints passed in are used as given, even for a listener.
        if (null == constraints) {
            constraints = new Constraints();

            constraints.audio = !iSListener;
        }

        options.constraints = constraints;

        // For example, iSListener true gives "LISTENER" and false gives "USER".
        participantType = iSListener ? "LISTENER" : "USER";

        // A null cap leaves options.maxVideoForwarding at its null default.
        if (null != maxVideoForwarding) {
            options.maxVideoForwarding = maxVideoForwarding;
        }
    }

    /**
     * Returns "DeviceType" to match the JsonTypeName on this class, not the class name.
     */
    @Override
    @NoDocumentation
    public String getType() {
        return "DeviceType";
    }

    public static class Options {
        public boolean forwardingStrategy = true;

        public Integer maxVideoForwarding = null;

        public Constraints constraints = new Constraints();
    }

    /**
     * Created by every constructor path, so the full constructor can write into it without a null
     * check.
     */
    @JsonProperty("options")
    private Options options;
}
