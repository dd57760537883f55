// Video SDK join options (missing from the SDK copy): which conference to join, how (participant type, media
// constraints, video forwarding limit) and with which access token, made by its Builder.
package com.calvofen.sdk.services.builders;

import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;

public class ConferenceJoinOptions {
    private final String conferenceId;
    private final String conferenceAlias;
    private final ConferenceParticipantType participantType;
    private final Constraints constraints;
    private final Integer maxVideoForwarding;
    private final String accessToken;

    private ConferenceJoinOptions(Builder builder) {
        conferenceId = builder.conferenceId;
        conferenceAlias = builder.conferenceAlias;
        participantType = builder.participantType;
        constraints = builder.constraints;
        maxVideoForwarding = builder.maxVideoForwarding;
        accessToken = builder.accessToken;
    }

    public String getConferenceId() {
        return conferenceId;
    }

    public ConferenceParticipantType getConferenceParticipantType() {
        return participantType;
    }

    public Constraints getConstraints() {
        return constraints;
    }

    public Integer getMaxVideoForwarding() {
        return maxVideoForwarding;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public static class Builder {
        private final String conferenceId;
        private String conferenceAlias;
        private ConferenceParticipantType participantType = ConferenceParticipantType.NORMAL;
        private Constraints constraints = new Constraints();
        private Integer maxVideoForwarding;
        private String accessToken;
        private ParamsHolder paramsHolder;

        public Builder(String conferenceId) {
            this.conferenceId = conferenceId;
        }

        public Builder(Conference conference) {
            this(conference.getId());
            conferenceAlias = conference.getAlias();
        }

        public Builder setConferenceAlias(String conferenceAlias) {
            this.conferenceAlias = conferenceAlias;
            return this;
        }

        public Builder setConferenceParticipantType(ConferenceParticipantType participantType) {
            this.participantType = participantType;
            return this;
        }

        public Builder setConstraints(Constraints constraints) {
            this.constraints = constraints;
            return this;
        }

        public Builder setMaxVideoForwarding(Integer maxVideoForwarding) {
            this.maxVideoForwarding = maxVideoForwarding;
            return this;
        }

        public Builder setConferenceAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setParamsHolder(ParamsHolder paramsHolder) {
            this.paramsHolder = paramsHolder;
            return this;
        }

        public ConferenceJoinOptions build() {
            return new ConferenceJoinOptions(this);
        }
    }
}
