/*
 * Sits between the media engine and a downstream StreamListener. It wraps each participant's
 * camera stream in a FakeMediaStream so audio and video state can change independently, and it
 * turns engine events into added, updated or removed calls; other callbacks pass through
 * unchanged. A per-peer cache keeps fake streams that have underlying video, and video-forwarding
 * changes reuse it for participants that no longer hold a camera stream. Forwarding events arrive
 * only after register(EventBus), and onShutdown clears the cache.
 */
package com.calvofen.sdk.media.stream;

import android.util.Log;

import com.calvofen.CalvofenSDK;
import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.sdk.events.v3.VideoForwardedChangedEvent;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.utils.Find;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FakeMediaStreamWrapper implements MediaEngine.StreamListener {
    /**
     * Resolves a peer id to its participant for the stream callbacks below.
     */
    private final Find<String, Participant> find;
    /**
     * The tag is taken from FakeMediaStream, so this class logs under that name.
     */
    private static final String TAG = FakeMediaStream.class.getSimpleName();
    private final MediaEngine.StreamListener streamListener;

    // local cache for fake media stream with video
    private final HashMap<String, FakeMediaStream> cacheMapForVideoForwarded = new HashMap<>();

    public FakeMediaStreamWrapper(Find<String, Participant> find,
                                  MediaEngine.StreamListener listener) {
        this.find = find;
        streamListener = listener;
    }

    private void updateCache(String peerId, FakeMediaStream stream) {
        // Uses the parent's raw video tracks, so the conference video check in videoTracks does
        // not affect caching.
        if (stream.underlyingVideoTracks().size() > 0) {
            //stream with underlying video
            //let's cache it
            cacheMapForVideoForwarded.put(peerId, stream);
        } else {
            //no underlying video anymore
            cacheMapForVideoForwarded.remove(peerId);
        }
    }

    @Override
    public void onDvcError(String event, String message) {
        streamListener.onDvcError(event, message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoForwardedChangedEvent event) {
        ConferenceService service = CalvofenSDK.conference();
        Log.d(TAG, "onEvent: " + event.conferenceId + " " + service.getConferenceId());
        // Events with a null id or for another conference are ignored.
        if (null != event.conferenceId && event.conferenceId.equals(service.getConferenceId())) {
            // A null forwarded list is treated as empty, so every currently forwarded user is
            // reported as removed.
            List<String> updated = Opt.of(event.videoForwardedId).or(new ArrayList<>());
            VideoForwarding videoForwarding = service.getConferenceInformation(event.conferenceId).getVideoForwarding();

            List<String> current = videoForwarding.videoParticipants;

            ArrayList<String> newUserAdded = new ArrayList<>();
            ArrayList<String> newUserRemoved = new ArrayList<>();

            //remove all the users that aren't present in the updated
            for (String id : current) {
                // Set difference by equality: with current [a,b] and updated [b,c], a is removed
                // here and c is added below.
                if (Map.find(updated, item -> item != null && item.equals(id)) == null) {
                    Log.d(TAG, "onEvent: " + id + " is now out of the forwarded feature");
                    newUserRemoved.add(id);
                }
            }

            //add all the user that are in the updated but not in the current
            for (String id : updated) {
                if (Map.find(current, item -> item != null && item.equals(id)) == null) {
                    Log.d(TAG, "onEvent: " + id + " is now forwarded");
                    newUserAdded.add(id);
                }
            }

            //update the current with the new updated data, no matter what happens
            videoForwarding.videoParticipants = updated;

            Log.d(TAG, "onEvent: new forwarded users" + Arrays.toString(videoForwarding.videoParticipants.toArray()));

            //remove first
            for (String id : newUserRemoved) {
                // Removals are handled before additions.
                Participant participant = service.findParticipantById(id);
                if (null != participant) {
                    MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
                    String peerId = participant.getId();
                    if (null == peerId || null == stream) continue;

                    // A user who is no longer forwarded keeps the stream as an update while it
                    // reports audio, and is removed otherwise.
                    if (stream.audioTracks().size() > 0) {
                        Log.d(TAG, "onEvent: " + participant.getId() + " is stream updated " + stream);
                        onStreamUpdated(peerId, stream);
                    } else {
                        Log.d(TAG, "onEvent: " + participant.getId() + " is stream removed " + stream);
                        onStreamRemoved(peerId);
                    }
                }
            }

            //add then
            for (String id : newUserAdded) {
                Participant participant = service.findParticipantById(id);
                if (null != participant) {
                    boolean isFromCache = false;
                    MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
                    String peerId = participant.getId();
                    if (null == peerId) continue;

                    // The cache is read only when the participant currently has no camera stream.
                    if (null == stream && cacheMapForVideoForwarded.containsKey(peerId)) {
                        // try find in cache
                        stream = cacheMapForVideoForwarded.get(peerId);
                        isFromCache = true;
                        Log.d(TAG, "onEvent: " + peerId + " stream found from cache? " + stream);
                    }

                    if (null == stream) {
                        Log.d(TAG, "onEvent: " + peerId + " does not have a stream, continuing");
                        continue;
                    }

                    // A stream taken from the cache is announced as added, while a live camera
                    // stream is announced as an update.
                    if (isFromCache) {
                        Log.d(TAG, "onEvent: " + peerId + " is stream added " + stream);
                        onStreamAdded(peerId, stream);
                    } else {
                        Log.d(TAG, "onEvent: " + peerId + " is stream updated " + stream);
                        onStreamUpdated(peerId, stream);
                    }
                }
            }
        }
    }

    @Override
    public void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates) {
        streamListener.onIceCandidateDiscovered(peerId, candidates);
    }

    /**
     * Updates or creates the camera stream of the participant according to its audio state
     *
     * @param participant
     * @param audioAllow
     */
    public void onParticipantUpdated(Participant participant, boolean audioAllow) {
        // Only a stream that is already a FakeMediaStream is adjusted; any other camera stream is
        // left untouched.
        MediaStream stream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
        // A null participant id becomes "" for the notifications.
        String peerId = Opt.of(participant.getId()).or("");

        if (null != stream) {
            //if the user already has a stream, update the stream to take care of the audio part
            if (!(stream instanceof FakeMediaStream)) {
                return;
            }

            FakeMediaStream fakeMediaStream = (FakeMediaStream) stream;

            // Only a change in the audio flag notifies; calling again with the same state does
            // nothing.
            if (audioAllow && !fakeMediaStream.audio()) {
                //update the stream and notify
                fakeMediaStream.set(true);
                streamListener.onStreamUpdated(peerId, stream);
            } else if (!audioAllow && fakeMediaStream.audio()) {
                //update the stream and notify
                fakeMediaStream.set(false);
                // Turning audio off removes the stream when no visible video remains, and
                // otherwise reports an update.
                if (fakeMediaStream.videoTracks().size() == 0) {
                    // remove stream
                    streamListener.onStreamRemoved(peerId);
                } else {
                    streamListener.onStreamUpdated(peerId, fakeMediaStream);
                }
            }
        } else {
            //create a new stream + notify the change
            FakeMediaStream stream1 = new FakeMediaStream(peerId, null, audioAllow);
            participant.streams().add(stream1);
            streamListener.onStreamAdded(peerId, stream1);
        }
    }

    @Override
    public void onPeerConnectionError(String peerId, Throwable error) {
        streamListener.onPeerConnectionError(peerId, error);
    }

    @Override
    public void onScreenStreamAdded(String peer, MediaStream stream) {
        streamListener.onScreenStreamAdded(peer, stream);
    }

    @Override
    public void onScreenStreamRemoved(String peer) {
        streamListener.onScreenStreamRemoved(peer);
    }

    @Override
    public void onShutdown() {
        try {
            cacheMapForVideoForwarded.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The downstream shutdown still runs if clearing the cache throws.
        streamListener.onShutdown();
    }

    @Override
    public void onStreamAdded(String peerId, MediaStream stream) {
        Log.d(TAG, "onStreamAdded: " + peerId + " " + stream);
        FakeMediaStream output = null;

        MediaStream subStream = null;
        final Participant participant = find.find(peerId);
        if (null != participant) {
            subStream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
        }

        // When the participant already has a fake stream, the engine stream becomes its parent and
        // the change is reported as an update, not an add.
        if (subStream instanceof FakeMediaStream) {
            if (!(stream instanceof FakeMediaStream)) {
                output = (FakeMediaStream) subStream;
                output.set(stream);
            } else {
                output = (FakeMediaStream) stream;
            }
            // The check uses the incoming stream's tracks: a stream without tracks is not
            // announced, but the cache below is still updated.
            if (stream.audioTracks().size() > 0 || stream.videoTracks().size() > 0) {
                streamListener.onStreamUpdated(peerId, output);
            }
        } else {
            if (!(stream instanceof FakeMediaStream)) {
                // A new wrapper takes its audio flag from whether the engine stream has audio
                // tracks.
                output = new FakeMediaStream(peerId, stream, stream.audioTracks().size() > 0);
            } else {
                output = (FakeMediaStream) stream;
            }
            if (stream.audioTracks().size() > 0 || stream.videoTracks().size() > 0) {
                streamListener.onStreamAdded(peerId, output);
            }
        }

        // Runs in both branches, so the cache follows the parent's video whether or not a
        // notification went out.
        updateCache(peerId, output);
    }

    @Override
    public void onStreamRemoved(String peerId) {
        Log.d(TAG, "onStreamRemoved: " + peerId);
        MediaStream subStream = null;
        final Participant participant = find.find(peerId);
        if (null != participant) {
            subStream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
        }

        if (subStream instanceof FakeMediaStream) {
            //foward the update
            FakeMediaStream fakeMediaStream = (FakeMediaStream) subStream;
            // Detaching the parent empties the wrapper's video while keeping its audio flag.
            fakeMediaStream.set((MediaStream) null);

            //user may have stopped its video, but not replaced by an audio sample track
            if (fakeMediaStream.audio()) {
                // With audio still on, the participant stays as an audio-only stream; otherwise it
                // is removed downstream.
                streamListener.onStreamUpdated(peerId, fakeMediaStream);
            } else {
                streamListener.onStreamRemoved(peerId);
            }
        } else {
            // Without a fake stream, the removal is passed through unchanged.
            streamListener.onStreamRemoved(peerId);
        }
    }

    @Override
    public void onStreamUpdated(String peerId, MediaStream stream) {
        Log.d(TAG, "onStreamUpdated: " + peerId + " " + stream);
        MediaStream subStream = null;
        final Participant participant = find.find(peerId);
        if (null != participant) {
            subStream = participant.streamsHandler().getFirst(MediaStreamType.Camera);
        }

        FakeMediaStream output = null;

        // The cache is touched only when the participant already holds a fake stream.
        if (subStream instanceof FakeMediaStream) {
            if (!(stream instanceof FakeMediaStream)) {
                output = (FakeMediaStream) subStream;
                //update the video track
                output.set(stream);
            } else {
                output = (FakeMediaStream) stream;
            }

            //update video forwarding cache
            updateCache(peerId, output);
        }

        // Forwards the engine's incoming stream itself rather than the wrapper, and only when that
        // stream has tracks.
        if (stream.audioTracks().size() > 0 || stream.videoTracks().size() > 0) {
            //forward update
            streamListener.onStreamUpdated(peerId, stream);
        }
    }

    /**
     * Registering is idempotent, and failures are printed instead of thrown; onEvent then runs on
     * the main thread.
     */
    public void register(EventBus eventBus) {
        try {
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregistering is skipped when this object is not registered, and failures are printed.
     */
    public void unregister(EventBus eventBus) {
        try {
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
