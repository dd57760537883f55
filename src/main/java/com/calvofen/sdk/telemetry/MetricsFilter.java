/*
 * Trims one WebRTC stats entry down to a whitelist of keys. The whitelist comes from the entry's
 * type when the map has it, otherwise from its kind. Video entries are split into received and
 * sent by looking for receiver-only counters. Keys are compared ignoring case, and a trimmed
 * result is a deep copy, so the caller's object is left as it was.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;

public class MetricsFilter {

    /**
     * Key lists for entries found by kind, used only when the type has no entry in the map.
     */
    private static String[] TRACK_AUDIO = new String[]{
            "type",
            "id",
            "kind",
            "jitterBufferDelay",
            "jitterBufferEmittedCount",
            "audioLevel",
            "totalAudioEnergy"
    };

    private static String[] TRACK_VIDEO_SENT = new String[]{
            "type",
            "id",
            "kind",
            "frameWidth",
            "frameHeight",
            "framesSent"
    };

    private static String[] TRACK_VIDEO_RECEIVED = new String[]{
            "type",
            "id",
            "kind",
            "jitterBufferDelay",
            "jitterBufferEmittedCount",
            "frameWidth",
            "frameHeight",
            "framesReceived",
            "framesDecoded",
    };

    /**
     * Static, but filled by the instance initializer below, so it stays empty until the first
     * MetricsFilter is constructed and is refilled with the same keys on every construction.
     */
    private static HashMap<String, String[]> preallocated_filtered_list_type = new HashMap<>();

    {
        preallocated_filtered_list_type.put("inbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "mediaType",
                "packetsReceived",
                "bytesReceived",
                "bitrateReceived",
                "packetsLost",
                "jitter",
                "trackId",
        });
        preallocated_filtered_list_type.put("outbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "mediaType",
                "packetsSent",
                "bytesSent",
                "bitrateSent",
                "retransmittedPacketsSent",
                "retransmittedBytesSent",
                "contentType",
                "trackId",
        });
        preallocated_filtered_list_type.put("remote-inbound-rtp", new String[]{
                "id",
                "type",
                "ssrc",
                "localId",
                "mediaType",
                "packetsLost",
                "jitter",
                "roundTripTime",
        });
        preallocated_filtered_list_type.put("stream", new String[]{
                "type",
                "streamIdentifier",
                "trackIds",
        });
        // Keeps the bitrateReceived and bitrateSent keys that BitrateFilter adds to candidate
        // pairs.
        preallocated_filtered_list_type.put("candidate-pair", new String[]{
                "type",
                "nominated",
                "availableOutgoingBitrate",
                "availableIncomingBitrate",
                "bytesSent",
                "bytesReceived",
                "totalRoundTripTime",
                "currentRoundTripTime",
                "requestsReceived",
                "requestsSent",
                "responsesReceived",
                "responsesSent",
                "consentRequestsSent",
                "bitrateReceived",
                "bitrateSent",
        });
    }

    /**
     * Linear, case-insensitive scan; e.g. "BytesSent" is accepted by a list holding "bytesSent".
     */
    private boolean contains(String[] strings, String element) {
        for (String string : strings) {
            if (element.equalsIgnoreCase(string)) {
                return true;
            }
        }

        return false;
    }

    public MetricsFilter() {

    }

    /**
     * Returns a copy of the object keeping only the keys allowed for its type or kind,
     * or the object itself when no key list applies.
     */
    public JsonObject filter(JsonObject jsonObject) {
        String type = "";

        if (jsonObject.has("type")) {
            // A missing type stays "", which has no map entry, so the kind branch is tried next.
            type = jsonObject.get("type").getAsString();
        }

        String[] list = null;

        // Type wins over kind: a "track" entry is not in this map, so its kind picks the list.
        if (preallocated_filtered_list_type.containsKey(type)) {
            list = preallocated_filtered_list_type.get(type);
        } else if (jsonObject.has("kind")) {
            String kind = jsonObject.get("kind").getAsString();
            if ("audio".equalsIgnoreCase(kind)) {
                list = TRACK_AUDIO;
            } else if ("video".equalsIgnoreCase(kind)) {
                // A video entry with framesReceived or jitterBufferDelay gets the received list,
                // any other video entry the sent list; a kind other than audio or video leaves
                // list null.
                if (jsonObject.has("jitterBufferDelay") || jsonObject.has("framesReceived")) {
                    list = TRACK_VIDEO_RECEIVED;
                } else {
                    list = TRACK_VIDEO_SENT;
                }
            }
        }

        if (null != list) {
            // Works on a copy so removing keys does not touch the input, which callers may still
            // hold.
            JsonObject filtered = jsonObject.deepCopy().getAsJsonObject();

            // Keys are collected first and removed afterwards because removing while iterating
            // keySet would fail.
            ArrayList<String> to_remove = new ArrayList<>();
            for (String key : filtered.keySet()) {
                if (!contains(list, key)) {
                    to_remove.add(key);
                }
            }

            for (String key : to_remove) {
                filtered.remove(key);
            }
            return filtered;
        } else {
            // Entries with no applicable list come back as the same instance, not a copy.
            return jsonObject;
        }
    }
}
