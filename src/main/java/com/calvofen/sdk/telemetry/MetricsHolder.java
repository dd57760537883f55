/*
 * Builds one tick's metrics snapshot per user from raw WebRTC reports, chained to the previous
 * tick's holder. For each user it keeps selected stats types, parses them into a JSON array, drops
 * candidate pairs that are not nominated and stores the array in userStats for the next tick to
 * compare against. Each entry is then matched with an entry from the previous holder's array for
 * that user, given bitrates through BitrateFilter, trimmed by MetricsFilter and added to metrics
 * under the user id.
 */
package com.calvofen.sdk.telemetry;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.calvofen.sdk.utils.Opt;
import com.calvofen.stats.LocalStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MetricsHolder {

    private static final String TAG = MetricsHolder.class.getSimpleName();

    public final JsonObject metrics;

    /**
     * Predicate over a single stats entry.
     */
    public interface SpecificFilter {
        public boolean valid(JsonObject filter);
    }

    /**
     * Stats types extracted from the raw report. The list is filled once by the static
     * initializer, when the class is loaded.
     */
    private static ArrayList<String> preallocated_filtered_list_type = new ArrayList<>();

    static {
        preallocated_filtered_list_type.add("inbound-rtp");
        preallocated_filtered_list_type.add("outbound-rtp");
        preallocated_filtered_list_type.add("remote-inbound-rtp");
        preallocated_filtered_list_type.add("stream");
        preallocated_filtered_list_type.add("track");
        preallocated_filtered_list_type.add("candidate-pair");
    }

    /**
     * Accepts an entry only when it has "nominated" and that value reads as true; a missing or
     * unreadable value rejects it.
     */
    private static SpecificFilter filter_candidate = new SpecificFilter() {
        @Override
        public boolean valid(JsonObject filter) {
            if (filter == null) return false;

            try {
                if (filter.has("nominated"))
                    return asBoolean(filter.get("nominated"));
            } catch (Exception e) {
            }
            return false;
        }
    };

    /**
     * Bitrates are added only when a previous entry exists and matches; otherwise the entry passes
     * through unchanged.
     */
    private JsonObject applyBitrate(JsonObject current, JsonObject previous, double delta) {
        if (previous != null) {
            return bitrateFilter.match(current, previous)
                    ? bitrateFilter.filter(current, previous, delta)
                    : current;
        } else {
            return current;
        }
    }

    /**
     * If getAsBoolean throws, the string form is compared with "true" ignoring case, so "TRUE"
     * gives true and "yes" gives false; any other failure yields false.
     */
    public static boolean asBoolean(JsonElement element) {
        try {
            return element.getAsBoolean();
        } catch (Exception e) {
            try {
                return "true".equalsIgnoreCase(element.getAsString());
            } catch (Exception e1) {
            }
        }

        return false;
    }

    /**
     * Non-object elements are dropped and candidate pairs are kept only if nominated; if reading
     * the type fails it stays "" and the entry is kept.
     */
    private JsonArray filterCandidate(JsonArray array) {
        JsonArray output = new JsonArray();

        for (JsonElement element : array) {

            if (element.isJsonObject()) {
                JsonObject json = element.getAsJsonObject();
                String type = "";

                try {
                    if (json.has("type")) {
                        type = json.get("type").getAsString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if ("candidate-pair".equalsIgnoreCase(type)) {
                    if (!filter_candidate.valid(json)) {
                        continue;
                    }
                }

                output.add(element);
            }
        }

        return output;
    }

    private BitrateFilter bitrateFilter = new BitrateFilter();
    /**
     * Arrays after candidate filtering, keyed by user and read back by the next holder; they share
     * objects with the bitrate pass, which adds keys to them in place.
     */
    public HashMap<String, JsonArray> userStats;
    private long timestamp;

    /**
     * Returns the first matching entry; since match pairs candidate pairs on type alone, every
     * current candidate pair is compared with the first candidate pair of the previous array.
     */
    private JsonObject getSame(JsonElement target, JsonArray from) {
        if (from == null) return null;

        java.util.Iterator<JsonElement> iterator = from.iterator();
        while (iterator.hasNext()) {
            JsonElement _obj = iterator.next();

            if (_obj.isJsonObject()) {
                final JsonObject _target = target.getAsJsonObject();
                JsonObject _from = _obj.getAsJsonObject();

                if (bitrateFilter.match(_target, _from)) {
                    return _from;
                }
            }
        }

        return null;
    }

    /**
     * Static accessors so Opt can reach a possibly null previous holder through method references.
     */
    public static HashMap getUserStats(MetricsHolder holder) {
        return holder.userStats;
    }

    public static Long getTimestamp(MetricsHolder holder) {
        return holder.timestamp;
    }


    /**
     * Null when there is no previous map or the user had no stats last tick.
     */
    private JsonArray statsForUser(String userId, HashMap<String, JsonArray> previous_user_stats) {
        if (null == previous_user_stats) return null;
        if (previous_user_stats.containsKey(userId)) {
            JsonArray previous_user_stat = previous_user_stats.get(userId);
            return previous_user_stat;
        }
        return null;
    }

    private MetricsHolder() {
        metrics = new JsonObject();
    }

    /**
     * With no previous holder the elapsed time is the current timestamp itself, but no previous
     * entries exist either, so no bitrates are computed on the first tick.
     */
    public MetricsHolder(List<LocalStats> user_stats, long current, MetricsHolder _previous) {
        this();

        //for each user stats received for the specified user id
        userStats = new HashMap<>();

        //fetch previous_user_stats
        final HashMap<String, JsonArray> previous_user_stats = Opt.of(_previous).then(MetricsHolder::getUserStats).orNull();

        //store the timestamp
        timestamp = current;

        //elapsed time since the previous timestamp
        double delta = current - Opt.of(_previous).then(MetricsHolder::getTimestamp).or(0l);

        // Each user is handled inside its own try, so one failing user is skipped and the rest are
        // still processed; a repeated userId overwrites the earlier one.
        for (LocalStats stats : user_stats) {
            try {
                final String userId = stats.userId;

                final JsonObject json = stats.getRawJson();

                //fetch specific rtpstats
                final JsonObject filtered = LocalStats.filterStatsArray(json, preallocated_filtered_list_type);

                final String _json = filtered.toString();

                // The parsed result must be an array, otherwise getAsJsonArray throws and this
                // user is skipped.
                JsonArray array = new converters.UriConverter(8).parse(_json).getAsJsonArray();

                //filter the candidate-pair
                array = filterCandidate(array);

                JsonArray filtered_array = new JsonArray();

                // Stored before the bitrate pass, and that pass writes bitrate keys into these
                // same objects.
                userStats.put(userId, array);

                //find previous JsonArray for the same userId
                final JsonArray previous_user_stat = statsForUser(userId, previous_user_stats);


                // Constructing a MetricsFilter is what fills its key map, so this must happen
                // before any filter call.
                final MetricsFilter filter_inbound = new MetricsFilter();
                //filter array for every item
                java.util.Iterator<JsonElement> iterator = array.iterator();
                while (iterator.hasNext()) {
                    JsonElement obj = iterator.next();

                    if (obj.isJsonObject()) {
                        JsonObject jsonObject = obj.getAsJsonObject();

                        //apply bitrate if relevant
                        jsonObject = applyBitrate(jsonObject,
                                getSame(jsonObject, previous_user_stat), delta);

                        //and filter the data out
                        jsonObject = filter_inbound.filter(jsonObject);

                        filtered_array.add(jsonObject);
                    }
                }

                // Only users whose processing finished reach metrics, so it may hold fewer users
                // than the input list.
                metrics.add(userId, filtered_array);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
