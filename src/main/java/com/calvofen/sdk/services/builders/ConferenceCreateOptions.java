package com.calvofen.sdk.services.builders;

import com.calvofen.sdk.json.internal.MetadataHolder;
import com.calvofen.sdk.json.internal.ParamsHolder;
import com.calvofen.sdk.utils.Annotate;

/**
 * You can use this class to provide optional fields when you create a conference
 */
@Annotate
public class ConferenceCreateOptions {
    /**
     * Each field stays null unless its setter, or addParam for the params, was called.
     */
    private String conferenceAlias;
    private MetadataHolder metadataHolder;
    private ParamsHolder paramsHolder;

    /**
     * returns conferenceAlias
     * @return conferenceAlias
     */
    public String getConferenceAlias() {
        return conferenceAlias;
    }

    /**
     * Returns metadata associated the Conference
     * @return Metadata
     */
    public MetadataHolder getMetadataHolder() {
        return metadataHolder;
    }

    /**
     * Return the parameters holder.
     * @return params
     */
    public ParamsHolder getParamsHolder() {
        return paramsHolder;
    }

    /**
     * Private so that instances come only from Builder.
     */
    private ConferenceCreateOptions() {}

    @Annotate
    public static class Builder {
        /**
         * build() returns this same instance, so setters called after build() still change the
         * returned options.
         */
        private ConferenceCreateOptions options = new ConferenceCreateOptions();

        /**
         * Set the conference alias
         */
        public Builder setConferenceAlias(String conferenceAlias) {
            options.conferenceAlias = conferenceAlias;
            return this;
        }

        /**
         * Associate metadata to th conference
         */
        public Builder setMetadataHolder(MetadataHolder metadataHolder) {
            options.metadataHolder = metadataHolder;
            return this;
        }

        /**
         * Set the parameters holder.
         * You can use addParam to include them
         */
        public Builder setParamsHolder(ParamsHolder paramsHolder) {
            options.paramsHolder = paramsHolder;
            return this;
        }

        /**
         * Add a field to the params, creating the holder if needed
         */
        public Builder addParam(String key, Object value) {
            // Created lazily; a holder set earlier through setParamsHolder receives the value
            // instead, and a later setParamsHolder call replaces every added param.
            if (null == this.options.paramsHolder) this.options.paramsHolder = new ParamsHolder();
            this.options.paramsHolder.putValue(key, value);
            return this;
        }

        /**
         * Returns the built Create options
         * @return options
         */
        public ConferenceCreateOptions build() {
            return options;
        }
    }
}
