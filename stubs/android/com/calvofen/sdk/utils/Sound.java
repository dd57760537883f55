// Video SDK sound (missing from the SDK copy): one short sound of the SDK's SoundPool, its asset and play state.
package com.calvofen.sdk.utils;

public class Sound {
    private final String name;
    private int soundId;
    private int streamId;
    private boolean loop;
    private boolean loaded;
    private boolean toPlay;

    public Sound(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getSoundId() {
        return soundId;
    }

    public Sound setId(int soundId) {
        this.soundId = soundId;
        return this;
    }

    public int getStreamId() {
        return streamId;
    }

    public Sound setStreamId(int streamId) {
        this.streamId = streamId;
        return this;
    }

    public boolean isLoop() {
        return loop;
    }

    public Sound setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Sound setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public boolean isToPlay() {
        return toPlay;
    }

    public Sound setPlay(boolean toPlay) {
        this.toPlay = toPlay;
        return this;
    }

    /** Forgets the loaded sample. */
    public Sound unload() {
        soundId = 0;
        streamId = 0;
        return this;
    }
}
