/*
 * Keeps, for one user, a rolling history of cumulative inbound packet and byte counters per media
 * type, sampled on each addFromLocalStats call. Each call appends points, drops those older than
 * 50 seconds, then tests whether any media type's packet count grew within the last 3 seconds
 * (else disconnected) or the last 1 second (else fluctuating). The current LocalStatsUserTypes
 * value's next() turns those two flags into an optional new state, and each change is posted as a
 * LocalStatsUserChangeEvent on the default EventBus.
 */
package com.calvofen.sdk.services.localstats;

import com.calvofen.sdk.services.localstats.events.LocalStatsUserChangeEvent;
import com.calvofen.stats.LocalStats;
import com.calvofen.stats.RTCInboundRTPStreamStats;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LocalStatsParticipantInfo {
    private static final String TAG = "LocalStatsParticipantInfo";

    //milli seconds
    private static final long MAXIMUM_DIFFERENCE_MS = 50000;
    private static final String TYPE_AUDIO = "audio";
    private static final String TYPE_VIDEO = "video";
    private String mUserId = null;

    private LocalStatsUserTypes currentType;

    /**
     * Keyed by mediaType; each list holds cumulative counts in ascending time, and only the packet
     * lists feed the state checks.
     */
    private HashMap<String, List<TimePoint>> mPacketReceived;
    private HashMap<String, List<TimePoint>> mBytesReceived;
    /**
     * Sum of packetsReceived over all typed streams for each call, 0 for null stats; it is only
     * appended and purged.
     */
    private List<TimePoint> mPacketOverallReceived;

    public LocalStatsParticipantInfo(String userId) {
        mUserId = userId;
        mPacketReceived = new HashMap<>();
        mBytesReceived = new HashMap<>();
        mPacketOverallReceived = new ArrayList<>();
        currentType = LocalStatsUserTypes.DEFAULT;
    }

    /**
     * A null stats still appends an overall point and runs purge and the state check, so the
     * windows keep sliding and the user can drift towards disconnected.
     */
    public void addFromLocalStats(LocalStats stats) {
        long overallReceived = 0;
        if (null != stats) {
            List<RTCInboundRTPStreamStats> list = stats.getStatsForClass(RTCInboundRTPStreamStats.class);
            for (RTCInboundRTPStreamStats inbounds : list) {
                String mediaType = inbounds.mediaType;

                if (null != mediaType) {
                    List<TimePoint> packetList = getPacketReceived(mediaType);
                    List<TimePoint> bytesList = getBytesReceived(mediaType);
                    packetList.add(new TimePoint(System.currentTimeMillis(), inbounds.packetsReceived));
                    bytesList.add(new TimePoint(System.currentTimeMillis(), inbounds.bytesReceived));

                    overallReceived += inbounds.packetsReceived;
                }
            }
        }

        mPacketOverallReceived.add(new TimePoint(System.currentTimeMillis(), overallReceived));

        //now purge old data
        purge();

        checkUserState();
    }

    private void checkUserState() {
        boolean disconnected = isDisconnected();
        boolean fluctuating = isFluctuating();

        // A null from next() means no change and no event.
        LocalStatsUserTypes newType = currentType.next(disconnected, fluctuating);
        if (null == newType)
            return;

        LocalStatsUserTypes previousType = currentType;
        this.currentType = newType;

        //post event here
        EventBus.getDefault().post(new LocalStatsUserChangeEvent(mUserId, this, previousType, newType));
    }

    private void removeInMap(Map<String, List<TimePoint>> map) {
        synchronized (map) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                List<TimePoint> list = map.get(key);
                removeInList(list);
            }
        }
    }

    /**
     * Trims only from the front, stopping at the first point newer than now minus 50 s; i stays
     * put after remove(i) because the next point shifts into that index. Example: points at now-60
     * s, now-55 s and now-10 s lose the first two.
     */
    private void removeInList(List<TimePoint> list) {
        long time = System.currentTimeMillis() - MAXIMUM_DIFFERENCE_MS;

        boolean keep = true;
        int i = 0;
        while (i < list.size() && keep) {
            TimePoint point = list.get(i);
            if (point.getTime() < time) {
                list.remove(i);
            } else {
                keep = false;
                i++;
            }
        }
    }

    private List<TimePoint> getPacketReceived(String mediaType) {
        return getTimeList(mediaType, mPacketReceived);
    }

    private List<TimePoint> getBytesReceived(String mediaType) {
        return getTimeList(mediaType, mBytesReceived);
    }

    /**
     * Creates the list on first use and returns the map's own list, so the caller's appends land
     * in the map.
     */
    private List<TimePoint> getTimeList(String type, Map<String, List<TimePoint>> map) {
        synchronized (map) {
            List<TimePoint> list = map.get(type);
            if (null == list) {
                list = new ArrayList<>();
                map.put(type, list);
            }
            return list;
        }
    }

    private boolean isDisconnected(List<TimePoint> list) {
        if (null == list)
            return false;

        return isListDisconnectedForTime(list, 3000);
    }

    private boolean isFluctuating(List<TimePoint> list) {
        if (null == list)
            return false;

        return isListDisconnectedForTime(list, 1000);
    }

    /**
     * Scans back from the newest point while it is after now minus l, tracking the lowest and
     * highest count; the first point at or before the cutoff stops the scan. Returns false only
     * when the window shows growth, so a single point, no point in the window, or a flat count all
     * give true. Example: counts 120, 120 give true, while 120, 125 give false.
     */
    private boolean isListDisconnectedForTime(List<TimePoint> list, long l) {
        boolean disconnected = true;

        long system = System.currentTimeMillis() - l;

        if (list.size() > 1) {
            int index = list.size() - 1;
            long minimum = -1;
            long maximum = -1;
            boolean found = false;

            while (index >= 0 && !found) {
                TimePoint point = list.get(index);
                if (point.getTime() <= system) {
                    //outside the time
                    found = true;
                } else {
                    //inside
                    if (minimum == -1 || minimum > point.getPackets()) {
                        minimum = point.getPackets();
                    }
                    if (maximum < point.getPackets()) {
                        maximum = point.getPackets();
                    }
                }
                index--;
            }
            if (minimum >= 0 && maximum > minimum) {
                disconnected = false;
            }
        }

        return disconnected;
    }

    /**
     * True when no media type has been seen yet, otherwise true only if every type lacks growth
     * over 3 s.
     */
    public boolean isDisconnected() {
        ArrayList<String> packets = new ArrayList<>();
        packets.addAll(mPacketReceived.keySet());

        if (packets.size() == 0)
            return true;

        for (String type : packets) {
            List<TimePoint> packet = mPacketReceived.get(type);

            if (!isDisconnected(packet))
                return false;
        }

        return true;
    }

    /**
     * Same rule over 1 s, so it can turn true before isDisconnected does.
     */
    public boolean isFluctuating() {
        ArrayList<String> packets = new ArrayList<>();
        packets.addAll(mPacketReceived.keySet());

        if (packets.size() == 0)
            return true;

        for (String type : packets) {
            List<TimePoint> packet = mPacketReceived.get(type);

            if (!isFluctuating(packet))
                return false;
        }

        return true;
    }

    private void purge() {
        removeInMap(mBytesReceived);
        removeInMap(mPacketReceived);
        removeInList(mPacketOverallReceived);
    }

    public LocalStatsUserTypes getCurrentType() {
        return currentType;
    }
}
