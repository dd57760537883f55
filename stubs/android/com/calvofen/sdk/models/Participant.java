// Video SDK participant model (missing from the SDK copy): a conference participant, its info, status and streams.
package com.calvofen.sdk.models;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.models.v1.ConferenceParticipantStatus;
import com.calvofen.sdk.models.v2.ParticipantType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Participant {
    private final String id;
    private ParticipantInfo info;
    private ConferenceParticipantStatus status = ConferenceParticipantStatus.RESERVED;
    private ParticipantType participantType = ParticipantType.USER;
    private String quality;
    private final List<MediaStream> streams = new CopyOnWriteArrayList<>();
    private final StreamsHandler streamsHandler = new StreamsHandler();

    public Participant(String id, ParticipantInfo info) {
        this.id = id;
        this.info = info;
    }

    public Participant(ParticipantInfo info) {
        this(null, info);
    }

    public String getId() {
        return id;
    }

    public ParticipantInfo getInfo() {
        return info;
    }

    public void setParticipantInfo(ParticipantInfo info) {
        this.info = info;
    }

    public ConferenceParticipantStatus getStatus() {
        return status;
    }

    public void updateStatus(ConferenceParticipantStatus status) {
        this.status = status;
    }

    /** Connected and taking part (on air, in progress or connected). */
    public boolean isLocallyActive() {
        return ConferenceParticipantStatus.ON_AIR == status || ConferenceParticipantStatus.CONNECTED == status
                || ConferenceParticipantStatus.IN_PROGRESS == status;
    }

    public ParticipantType participantType() {
        return participantType;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /** Takes the name and avatar the server gives when they differ from the known ones. */
    public void updateIfNeeded(String name, String avatarUrl) {
        if (null == info) info = new ParticipantInfo();
        if (null != name && !name.equals(info.getName())) info.setName(name);
        if (null != avatarUrl && !avatarUrl.equals(info.getAvatarUrl())) info.setAvatarUrl(avatarUrl);
    }

    public List<MediaStream> streams() {
        return streams;
    }

    public StreamsHandler streamsHandler() {
        return streamsHandler;
    }

    public Map<String, Object> asMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", status);
        map.put("quality", quality);
        if (null != info) {
            map.put("name", info.getName());
            map.put("externalId", info.getExternalId());
        }
        return map;
    }

    @Override
    public String toString() {
        return "Participant{" + id + ", " + status + ", streams=" + streams + "}";
    }

    /** The participant's streams, by kind. */
    public class StreamsHandler {
        public MediaStream getFirst(MediaStreamType type) {
            for (MediaStream stream : streams) if (type == stream.getType()) return stream;
            return null;
        }

        public void remove(MediaStream stream) {
            streams.remove(stream);
        }

        public void remove(MediaStreamType type) {
            streams.remove(getFirst(type));
        }

        public void removeAllStreams() {
            streams.clear();
        }
    }
}
