package com.calvofen.sdk.json.internal;

import com.calvofen.sdk.utils.Annotate;
import com.calvofen.sdk.utils.NoDocumentation;

import java.util.HashMap;

/**
 * The params holder are helper class to build advanced parameters for conference start
 */
@Annotate
public class ParamsHolder {

    private HashMap<String, Object> values = new HashMap<>();

    /**
     * Returns the live map, not a copy, so later putValue calls on this holder also change a map
     * already built. A missing "dolbyVoice" is filled with false; a key present with a null value
     * is kept as null.
     */
    public HashMap<String, Object> build() {
        if (!values.containsKey("dolbyVoice")) putValue("dolbyVoice", false);
        return values;
    }

    @NoDocumentation
    public ParamsHolder putValue(String key, Object value) {
        // A repeated key overwrites the earlier value; returns this so setters can be chained.
        values.put(key, value);
        return this;
    }

    @NoDocumentation
    public ParamsHolder() {
    }

    @NoDocumentation
    public ParamsHolder(HashMap<String, Object> hashMap) {
        // The given map is used as is, not copied, so putValue and build write into the caller's
        // map.
        values = hashMap;
    }

    /**
     * @param activate activates dolby voice in the conference
     * @return the current holder
     */
    @SuppressWarnings("unused")
    public ParamsHolder setDolbyVoice(boolean activate) {
        return putValue("dolbyVoice", activate);
    }

    /**
     * @param activate allows to simulcast video sent in the conference
     * @return the current holder
     */
    @SuppressWarnings("unused")
    public ParamsHolder setSimulcast(boolean activate) {
        return putValue("simulcast", activate);
    }

    /**
     * @param codec video codec to use in the conference
     * @return the current holder
     */
    @SuppressWarnings("unused")
    public ParamsHolder setVideoCodec(String codec) {
        return putValue("videoCodec", codec);
    }
}
