package com.calvofen.sdk.services.builders;

import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.push.utils.NoDocumentation;
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType;

/**
 * This class used as a builder has been deprecated in favor of @see{@link ConferenceJoinOptions} class.<br/>
 * <pre>
 * Use {@link ConferenceJoinOptions} in favor of this one. This one has been deprecated.
 * </pre>
 *
 * @hide
 */
@Deprecated
public class ConferenceJoinInformation {

    /**
     * Never instantiated; only the nested Builder is used.
     */
    private ConferenceJoinInformation() {
    }


    /**
     * This class used as a builder has been deprecated in favor of @see{{@link ConferenceJoinOptions.Builder}} class.<br/>
     * <pre>
     * Use {@link ConferenceJoinOptions.Builder} in favor of this one. This one has been deprecated.
     * </pre>
     *
     * @hide
     */
    @Deprecated
    public static class Builder {
        /**
         * Every call is delegated to this builder, which both public constructors set.
         */
        private ConferenceJoinOptions.Builder conferenceJoinInformation;

        /**
         * Leaves the delegate null, so it is only called from the public constructors before they
         * assign it.
         */
        private Builder() {
        }

        /**
         * @param conferenceId the conference alias or conference id
         */
        @Deprecated
        @NoDocumentation
        public Builder(String conferenceId) {
            this();
            this.conferenceJoinInformation = new ConferenceJoinOptions.Builder(conferenceId);
        }

        /**
         * @param conference the conference SDK object representation
         */
        @Deprecated
        public Builder(Conference conference) {
            this();
            this.conferenceJoinInformation = new ConferenceJoinOptions.Builder(conference);
        }

        /**
         * Sets the parameters holder on the underlying join options builder.
         *
         * @param paramsHolder the parameters to apply
         * @return the underlying join options builder
         */
        @Deprecated
        public ConferenceJoinOptions.Builder setParamsHolder(ParamsHolder paramsHolder) {
            // Returns the delegate, not this builder, so chained calls continue on
            // ConferenceJoinOptions.Builder.
            return conferenceJoinInformation.setParamsHolder(paramsHolder);
        }

        /**
         * Sets the participant type on the underlying join options builder.
         *
         * @param conferenceType the way the user will take part in the conference
         * @return the underlying join options builder
         */
        @Deprecated
        public ConferenceJoinOptions.Builder setConferenceParticipantType(ConferenceParticipantType conferenceType) {
            // Like setParamsHolder, the result is the delegate, so later calls bypass this
            // deprecated wrapper.
            return conferenceJoinInformation.setConferenceParticipantType(conferenceType);
        }

        /**
         * Builds the join options from the underlying builder.
         *
         * @return the join options
         */
        @Deprecated
        public ConferenceJoinOptions build() {
            // Gives the same result as calling build() on ConferenceJoinOptions.Builder made with
            // the same arguments.
            return conferenceJoinInformation.build();
        }
    }
}
