/*
 * Plays short audio assets through a platform SoundPool, keyed by AudioType. Samples load
 * asynchronously: getOrCreate opens the asset and starts a load, and the load-complete listener
 * marks the matching Sound loaded and plays it if it was flagged to play. playShortResource
 * therefore either plays at once or defers to that listener. mLooping holds sample ids of looping
 * sounds already started so repeated calls don't start them twice, and the stop methods stop,
 * unload and forget sounds. After release(), mShortPlayer is null and no other method may be
 * called.
 */
package com.calvofen.sdk.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SoundPool {
    private static final String TAG = SoundPool.class.getSimpleName();
    //short playback resources
    private android.media.SoundPool mShortPlayer = null;
    private HashMap<AudioType, Sound> mSounds = new HashMap<>();
    /**
     * Sample ids of looping sounds that have been started or queued to start; cleared by both stop
     * methods.
     */
    private List<Integer> mLooping = new ArrayList<>();

    private Context mContext;
    private float volume;

    private SoundPool() {
    }

    public SoundPool(Context context, int streamType, float volume) {
        this();
        this.volume = volume;
        this.mContext = context;
        // Allows up to 4 simultaneous streams on the given audio stream type; the last argument is
        // the sample-rate converter quality.
        mShortPlayer = new android.media.SoundPool(4, streamType, 0);
        mShortPlayer.setOnLoadCompleteListener(new android.media.SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(android.media.SoundPool soundPool, int sampleId, int i1) {
                Log.d(TAG, "onLoadComplete: a new sound is loaded sampleId:=" + sampleId);
                // The map is keyed by AudioType, not by sample id, so every entry is scanned for
                // the id that finished; the status argument is only logged.
                for (AudioType audio : mSounds.keySet()) {
                    Sound resource = mSounds.get(audio);
                    if (resource != null && resource.getSoundId() == sampleId) {
                        Log.d(TAG, "onLoadComplete: loaded ? " + sampleId + " " + i1);
                        resource.setLoaded(true);
                        if (resource.isToPlay()) {
                            play(resource);
                        }
                    }
                }
            }
        });
    }

    private boolean isLooping(int id) {
        for (Integer l : mLooping) {
            if (l != null && l == id)
                return true;
        }
        return false;
    }

    private SoundPool play(Sound sound) {
        int soundId = sound.getSoundId();

        // Same volume on left and right, priority 0, loop -1 to repeat until stopped or 0 to play
        // once, and rate 1.0 for normal speed; the returned stream id is kept so stop can target
        // it.
        int streamId = mShortPlayer.play(soundId, volume, volume, 0, sound.isLoop() ? -1 : 0, 1.0f);
        sound.setStreamId(streamId);

        return this;
    }

    public SoundPool playShortResource(AudioType audio, String resourceName) {
        Log.d(TAG, "playShortResource: calling " + audio);

        // A newly created Sound is flagged to play, so the listener starts it once loading ends.
        Sound sound = getOrCreate(audio, resourceName, true);

        if (null != sound) {

            sound.setLoop(audio.isLoop());
            // A looping sound already in mLooping is not started again; non-looping sounds are
            // replayed on every call.
            if (isLooping(sound.getSoundId())) {
                Log.d(TAG, "playShortResource: already playing");
            } else {
                Log.d(TAG, "playShortResource: playing resource " + sound.getSoundId());

                if (sound.isLoaded()) {
                    play(sound);
                } else {
                    // Still loading, so the listener will play it when the sample becomes ready.
                    sound.setPlay(true);
                }

                if (audio.isLoop()) {
                    mLooping.add(sound.getSoundId());
                }
            }
        }

        return this;
    }

    private Sound getOrCreate(AudioType audioType, String resourceName, boolean willPlayOnComplete) {
        Sound o = null;
        // An existing entry is reused as is, and resourceName is then ignored.
        if (mSounds.containsKey(audioType)) {
            o = mSounds.get(audioType);
        }

        if (null == o) {
            try {
                o = new Sound(resourceName);
                Log.d(TAG, "playShortResource: not containing, adding it");
                AssetFileDescriptor fd = mContext.getAssets().openFd(resourceName);
                o.setLoaded(false);
                o.setPlay(willPlayOnComplete);

                // Load priority 1; the returned id is what the load-complete listener receives as
                // sampleId.
                int id = mShortPlayer.load(fd, 1);
                o.setId(id);

                fd.close();
            } catch (IOException e) {
                // When the asset can't be opened nothing is stored and null is returned, which
                // callers treat as failure.
                o = null;
                e.printStackTrace();
            }
        }

        if (null != o) {
            mSounds.put(audioType, o);
        }

        return o;
    }

    public void release() {
        mSounds.clear();
        mShortPlayer.release();
        mShortPlayer = null;
    }

    public boolean setShortResource(AudioType audioType, String resourceName) {
        Sound sound = getOrCreate(audioType, resourceName, false);

        if (null != sound) {
            Log.d(TAG, "setShortResource: sound created ? " + sound.getName() + " " + sound.getSoundId());

            return true;
        } else {
            Log.d(TAG, "setShortResource: error while creating the sound");

            return false;
        }
    }

    public SoundPool stop() {
        List<AudioType> list = new ArrayList<>();

        Log.d(TAG, "stop: " + Arrays.toString(mLooping.toArray()));

        // Loaded looping sounds are stopped, unloaded and collected for removal. Loaded one-shot
        // sounds are left alone. Sounds still loading have their flags cleared so the listener
        // won't play them, but they stay in the map.
        for (AudioType audioType : mSounds.keySet()) {
            Sound sound = mSounds.get(audioType);

            Log.d(TAG, "stop: testing " + sound.getName() + " " + sound.getSoundId());

            if (sound.isLoaded()) {
                if (sound.isLoop()) {
                    Log.d(TAG, "stop: add to remove later " + sound + " " + audioType);

                    sound.unload().setLoaded(false).setLoop(false).setPlay(false);
                    list.add(audioType);

                    try {
                        mShortPlayer.pause(sound.getStreamId());
                        mShortPlayer.stop(sound.getStreamId());
                        mShortPlayer.unload(sound.getSoundId());
                    } catch (Exception e) {
                        Log.d(TAG, "stop: exception...");
                        e.printStackTrace();
                    }
                }
            } else {
                sound.setPlay(false).setLoop(false).setLoaded(false).unload();
            }
        }

        // Removal happens in a second pass because removing from the HashMap while iterating its
        // keySet would throw ConcurrentModificationException.
        for (AudioType audioType : list) {
            Sound value = mSounds.get(audioType);
            Log.d(TAG, "stop: remove " + audioType + " " + value.getName() + " " + value.getSoundId());
            mSounds.remove(audioType);
        }

        mLooping.clear();

        return this;
    }

    public SoundPool stop(AudioType audioType) {
        Log.d(TAG, "stop: " + Arrays.toString(mLooping.toArray()));

        Sound sound = mSounds.get(audioType);

        if (sound != null) {
            if (sound.isLoaded()) {
                Log.d(TAG, "stop: testing " + sound.getName() + " " + sound.getSoundId());

                if (sound.isLoop()) {
                    Log.d(TAG, "stop: add to remove later " + sound + " " + audioType);

                    sound.unload().setLoaded(false).setLoop(false).setPlay(false);

                    try {
                        mShortPlayer.pause(sound.getStreamId());
                        mShortPlayer.stop(sound.getStreamId());
                        mShortPlayer.unload(sound.getSoundId());
                    } catch (Exception e) {
                        Log.d(TAG, "stop: exception...");
                        e.printStackTrace();
                    }
                } else {
                    mShortPlayer.unload(sound.getSoundId());
                }
            } else {
                sound.setPlay(false).setLoop(false).setLoaded(false).unload();
                mShortPlayer.unload(sound.getSoundId());
            }

            // The entry is removed in every branch, and the whole mLooping list is cleared, not
            // only this sound's id.
            mSounds.remove(audioType);

            mLooping.clear();
        }
        return this;
    }

    /**
     * Stops the stream and unloads the sample but keeps the map entry and its flags.
     */
    public SoundPool release(AudioType audioType) {
        if (mSounds.containsKey(audioType)) {
            Sound value = mSounds.get(audioType);
            if (null != value) {
                mShortPlayer.stop(value.getStreamId());
                mShortPlayer.unload(value.getSoundId());
            }
        }
        return this;
    }
}
