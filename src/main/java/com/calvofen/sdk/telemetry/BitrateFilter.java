/*
 * Turns cumulative byte counters from two successive WebRTC stats entries into bitrates. match
 * decides whether a previous entry describes the same object as a current one. filter then applies
 * each Transform whose type equals the current entry's type, taking the byte difference over the
 * elapsed time and writing the rate into the current object under a new key. The current object is
 * modified in place and returned.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonObject;
import com.calvofen.sdk.telemetry.utils.TeleLog;
import com.calvofen.sdk.utils.Opt;

public class BitrateFilter {

    public BitrateFilter() {

    }

    /**
     * Each entry is (stats type, cumulative counter, key written); candidate-pair appears twice so
     * both directions get a rate.
     */
    private Transform[] transforms = new Transform[] {
      new Transform("inbound-rtp", "bytesReceived", "bitrateReceived"),
      new Transform("outbound-rtp", "bytesSent", "bitrateSent"),
      new Transform("candidate-pair", "bytesSent", "bitrateSent"),
      new Transform("candidate-pair", "bytesReceived", "bitrateReceived"),
    };

    private String getAsValue(JsonObject object, String field) {
        return Opt.of(object).then(json -> findValue(field, json)).orNull();
    }

    private static String lookupValue(String s, JsonObject jsonObject) {
        // Returns the field as a string, or null when the key is absent.
        if (jsonObject.has(s)) return jsonObject.get(s).getAsString();
        else return null;
    }

    private String type(JsonObject jsonObject) {
        final String type = Opt.of(lookupValue("type", jsonObject)).or("");
        return type;
    }

    public JsonObject filter(JsonObject current, JsonObject previous, double delta) {
        // Without a previous report the entry is returned unchanged, with no bitrate keys.
        if (previous == null) return current;

        for (Transform transform : transforms) {
            if (!transform.valid(current)) {
                continue;
            }

            TeleLog.d("TICK", "TICK: current " + current.toString());
            TeleLog.d("TICK", "TICK: previous " + previous.toString());

            double currentBytes = transform.parseRaw(current);
            // parseRaw gives -1 when the entry's type differs from the transform's and 0 when the
            // counter is missing or unreadable.
            double previousBytes = transform.parseRaw(previous);

            // Delta is elapsed milliseconds, so the result is kilobits per second with 1024 bits
            // per kilobit: 128000 bytes over 1000 ms gives 128000*8*1000/(1024*1000) = 1000. The
            // absolute value keeps the rate positive if the counter went down.
            double bitrate = Math.abs(previousBytes - currentBytes)
            * 8 * 1000 / (1024 * delta);

            //cast rate to 2 digits after comma
            bitrate = bitrate * 100;
            // Keeps two decimals: 1234.5678 becomes 123456.78, rounds to 123457, then divides back
            // to 1234.57.
            bitrate = Math.round(bitrate) * 1.0 / 100.0;

            current.addProperty(transform.to, bitrate);
        }

        return current;
    }

    /**
     * Candidate-pair entries match on type alone whatever their ids; other entries need equal id
     * and equal type, ignoring case. When both ids are missing, "" is compared with null and the
     * entries do not match.
     */
    public boolean match(JsonObject current, JsonObject previous) {
        final String typeCurrent = getAsValue(current, "type");
        final String typePrevious = getAsValue(previous, "type");

        if ("candidate-pair".equalsIgnoreCase(Opt.of(typeCurrent).or("")) && Opt.of(typeCurrent).or("")
                .equalsIgnoreCase(typePrevious)) {
            return true;
        }

        String idCurrent = getAsValue(current, "id");
        String idPrevious = getAsValue(previous, "id");

        if (!Opt.of(idCurrent).or("").equalsIgnoreCase(idPrevious)) {
            return false;
        }

        return Opt.of(typeCurrent).or("").equalsIgnoreCase(typePrevious);
    }

    public static String findValue(String field, JsonObject value) {
        return lookupValue(field, value);
    }

    //
    // inner class
    //
    public static final class Transform {

        public String type;

        public String from;

        public String to;

        public Transform(String type, String from, String to) {
            this.type = type;
            this.from = from;
            this.to = to;
        }

        /**
         * Case-insensitive type comparison; an entry with no type compares as "" and fails for
         * every transform.
         */
        public boolean valid(JsonObject jsonObject) {
            if (null == jsonObject) {
                return false;
            }

            String raw = Opt.of(jsonObject.has("type") ? jsonObject.get("type").getAsString() : "").or("");
            return raw.equalsIgnoreCase(type);
        }

        public double parseRaw(JsonObject jsonObject) {
            if (!valid(jsonObject)) return -1;

            double value = 0;
            try {
                // A missing counter leaves 0; a value that cannot be read as a number is caught
                // and also yields 0.
                if (jsonObject.has(from)) value = jsonObject.get(from).getAsDouble();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return value;
        }

    }
}
