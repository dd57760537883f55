/*
 * Extends the media engine with bookkeeping for peer negotiation. createAnswerForPeer opens a
 * connection, applies the remote description and candidates, registers a pending ANSWER operation,
 * then asks the engine for the answer. The engine reports results through onSessionCreated and
 * onIceGatheringComplete, which release the matching operation via unlockPeerOperation. Discovered
 * ICE candidates are forwarded to the stream listener and cached per peer. The two collections
 * belong to each instance, but their locks are static.
 */
package com.calvofen.sdk.media;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.errors.CreateAnswerError;
import com.calvofen.android.media.errors.CreatePeerConnectionError;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.RemoteDescriptionError;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.sdk.media.peer.PendingPeerCallback;
import com.calvofen.sdk.media.peer.PendingPeerOperation;
import com.calvofen.sdk.media.peer.SdpCandidates;
import com.calvofen.sdk.media.peer.SdpDescription;
import com.calvofen.sdk.media.peer.Type;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.webrtc.EglBase;
import org.webrtc.MediaCodecVideoHelperFactory;

public class MediaSDK extends MediaEngine {
    public static final String TAG = MediaSDK.class.getSimpleName();
    /**
     * Guards every read and write of mPeerOperations; because it is static, it also serializes
     * operations across separate instances.
     */
    private static final Object mOperationLock = new Object();
    private static final Object mCandidateLock = new Object();
    /**
     * Passed to waitOperation on each wait. It is static, so setDescriptionTimeout changes it for
     * every instance, but only for waits started afterwards.
     */
    private static long DescriptionTimeout = 5000;
    private SdpCandidates mPeerCandidates = new SdpCandidates();
    /**
     * Holds at most one entry per type and peer. Lookups and removals use equals, so a freshly
     * built operation with the same type and peer must match the stored one.
     */
    private List<PendingPeerOperation> mPeerOperations = new ArrayList<>();

    public MediaSDK(Context context,
                    String userId,
                    VideoCapturerProvider videoCapturerProvider,
                    MediaEngine.StreamListener internalsListener,
                    boolean isPeerConnectionFactoryJavaSoundModuleEnabled,
                    boolean isPeerConnectionFactoryWithVoiceHardwareProcessor,
                    boolean isPeerConnectionFactoryWithHardwareAEM,
                    AbstractNativeMediaCryptoCallback nativeMediaCryptoCallback) {
        super(context, userId, videoCapturerProvider, internalsListener, isPeerConnectionFactoryJavaSoundModuleEnabled, isPeerConnectionFactoryWithVoiceHardwareProcessor, isPeerConnectionFactoryWithHardwareAEM, nativeMediaCryptoCallback);


        // Listing codecs is only diagnostic, and any exception is swallowed so that it cannot
        // abort construction.
        try {
            Log.d(MediaSDK.TAG, "MediaSDK: constructed an instance of Media with the following codecs available");
            MediaCodecInfo[] codecInfos = MediaCodecVideoHelperFactory.getCodecs();
            for (MediaCodecInfo codec : codecInfos) {
                Log.d(MediaSDK.TAG, "codec :: " + codec.getName() + " encoder:=" + codec.isEncoder() + " types:=" + Arrays.toString(codec.getSupportedTypes()));
            }
        } catch (Exception e) {

        }

    }

    /**
     * Writes the static MediaEngine.Context, so the value is shared by every engine and is what
     * context() returns.
     */
    public static void setContext(Context c) {
        MediaEngine.Context = c;
    }

    public static void setDescriptionTimeout(long timeout) {
        DescriptionTimeout = timeout;
    }

    public static Context context() {
        return MediaEngine.Context;
    }

    /**
     * Check and add happen under one lock, so two callers cannot both register the same type for
     * one peer; the second caller gets a MediaEngineException.
     */
    private PendingPeerOperation createPeerOperation(Type type, final String peerId) throws MediaEngineException {

        final PendingPeerOperation op = new PendingPeerOperation(type, peerId);

        synchronized (mOperationLock) {
            if (mPeerOperations.contains(op)) {
                throw new MediaEngineException(String.format("An operation of type: %s is already pending for peer: %s", type.name(), peerId));
            }
            mPeerOperations.add(op);
        }
        return op;
    }

    private void WaitForSdpMessage(final String peerId, Type type, PendingPeerCallback callback) throws MediaEngineException {
        final PendingPeerOperation op = createPeerOperation(type, peerId);
        op.setListener(callback);

        op.waitOperation(DescriptionTimeout);
    }

    private void createConnection(String peerId, boolean audioOnly) throws CreatePeerConnectionError {

        try {
            createPeerConnection(peerId, audioOnly);
        } catch (MediaEngineException e) {
            // The new error keeps only the message of the engine exception; the exception itself
            // is not chained as the cause.
            throw new CreatePeerConnectionError(String.format("Unable to create connection with Peer: %s: %s", peerId, e.getMessage()));
        }
    }

    /**
     * Create a peer answer locally for the given peerId
     */
    public void createAnswerForPeer(final String peerId, long streamsBitPack, SdpDescription description, List<SdpCandidate> sdpCandidates, boolean isAudioOnly, PendingPeerCallback callback) throws MediaEngineException {
        // The steps run in a fixed order: connection, remote description, candidates, pending
        // registration, then answer creation.
        createConnection(peerId, isAudioOnly);
        //set peer remote description
        String message = setPeerDescription(peerId, streamsBitPack, description.type, description.sdp);
        // setPeerDescription reports failure by returning a message; null means the remote
        // description was accepted.
        if (null != message) {
            throw new RemoteDescriptionError(String.format("Unable set remote SDP for Peer: %s :: %s", peerId, message));
        }
        checkMasterStream();

        // Adding peer candidate
        for (SdpCandidate sdpCandidate : sdpCandidates) {
            setPeerCandidate(peerId, sdpCandidate.sdpMid, sdpCandidate.sdpMLineIndex, sdpCandidate.sdp);
        }

        // Registered before createAnswer, so the ANSWER session later reported to onSessionCreated
        // finds a pending operation. A second call for the same peer while one is pending fails
        // here.
        WaitForSdpMessage(peerId, Type.ANSWER, callback);


        // set peer local description (Answer)
        try {
            createAnswer(peerId, isAudioOnly);
        } catch (MediaEngineException e) {
            // Removing the pending ANSWER on failure lets a later retry for this peer pass the
            // duplicate check in createPeerOperation.
            synchronized (mOperationLock) {
                mPeerOperations.remove(new PendingPeerOperation(Type.ANSWER, peerId));
            }
            throw new CreateAnswerError(String.format("Unable to create answer for Peer: %s %s", peerId, e.getMessage()));
        }
    }

    @Deprecated
    public void addPeerFromAnswer(String who, long streamsBitPack, SdpDescription description, List<SdpCandidate> candidates) throws RemoteDescriptionError {

        // Repeats the remote description and candidate steps of createAnswerForPeer, but creates
        // no connection, registers no operation and creates no answer.
        String message = setPeerDescription(who, streamsBitPack, description.type, description.sdp);
        if (null != message) {
            throw new RemoteDescriptionError(String.format("Unable set remote SDP for Peer: %s :: %s", who, message));
        }

        checkMasterStream();

        for (SdpCandidate candidate : candidates) {
            setPeerCandidate(who, candidate.sdpMid, candidate.sdpMLineIndex, candidate.sdp);
        }

    }

    /**
     * Notifies about EGL base object being refreshed
     */
    @Override
    public void onEglBaseRecreated(EglBase eglBase) {
        // Posted on the default EventBus, so only subscribers registered there learn of the new
        // EGL base.
        EventBus.getDefault().post(new EglBaseRefreshEvent(eglBase));
    }

    @Override
    public void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates) {
        Log.d(TAG, String.format("ICE candidate discovered for peer: %s with id", peerId));
        // Passing candidates to our stream listener
        streamListener.onIceCandidateDiscovered(peerId, candidates);

        // Candidates reach the listener before caching and outside the lock; only the cache update
        // is synchronized.
        synchronized (mCandidateLock) {
            // Adding candidates into cache...
            for (SdpCandidate candidate : candidates) {
                mPeerCandidates.add(peerId, candidate);
            }
        }
    }

    @Override
    public void onIceGatheringComplete(String peerId) {
        Log.d(TAG, String.format("ICE candidate gathering complete for peer: %s", peerId));
        List<SdpCandidate> candidates;
        synchronized (mCandidateLock) {
            // Retrieve candidates...
            candidates = mPeerCandidates.candidates(peerId);
        }
        // An empty cache only logs a warning, and the CANDIDATES operation is still released
        // below.
        if (candidates.isEmpty()) {
            Log.w(TAG, String.format("No ICE candidate gathered for peer: %s", peerId));
        }

        // Gathering carries no SDP, so the description passed is null.
        unlockPeerOperation(Type.CANDIDATES, peerId, null);
    }

    @Override
    public void onSessionCreated(String peerId, String type, String sdp) {
        Log.d(TAG, String.format("Session description received for peer: %s with type: %s and SDP: %s", peerId, type, sdp));
        // Type strings that are not recognized map to null and are only logged, which leaves any
        // pending operation in place.
        Type sdpType = Type.fromString(type);
        if (null != sdpType) {
            unlockPeerOperation(sdpType, peerId, new SdpDescription(type, sdp));
        } else {
            Log.w(TAG, String.format("Session description received from an unknown type: %s", type));
        }
    }

    private void unlockPeerOperation(Type type, String peerId, SdpDescription description) {

        Log.d(TAG, "unlockPeerOperation: " + type + " " + peerId + " " + description);

        synchronized (mOperationLock) {
            // Iterating on pending operations...
            boolean found = false;
            // Operations are tried in insertion order, and only the first one that tryUnlock
            // accepts is removed. The break ends the loop right after the removal, as the for-each
            // requires to avoid ConcurrentModificationException.
            for (PendingPeerOperation op : mPeerOperations) {
                Log.d(TAG, "unlockPeerOperation: " + op + " :: valid value ? " + (description == null));
                if (op.tryUnlock(type, peerId, description)) {
                    mPeerOperations.remove(op);
                    found = true;
                    break;
                }
            }

            // A callback with no matching operation is only logged; the list is left unchanged.
            if (!found) {
                Log.w(TAG, String.format("No pending operation found for peer: %s with type: %s", peerId, type.name()));
            }
        }
    }

    public void unsetStreamListener() {
        // Installs a listener whose methods do nothing. Engine callbacks such as
        // onIceCandidateDiscovered, which call streamListener directly, keep working without
        // reaching the previous listener.
        streamListener = new StreamListener() {
            @Override
            public void onStreamAdded(String id, MediaStream stream) {

            }

            @Override
            public void onShutdown() {

            }

            @Override
            public void onStreamRemoved(String id) {

            }

            @Override
            public void onScreenStreamAdded(String id, MediaStream stream) {

            }

            @Override
            public void onScreenStreamRemoved(String id) {

            }

            @Override
            public void onStreamUpdated(String id, MediaStream stream) {

            }

            @Override
            public void onIceCandidateDiscovered(String id, SdpCandidate[] candidates) {

            }

            @Override
            public void onDvcError(String peerId, String message) {

            }

            @Override
            public void onPeerConnectionError(String peerId, Throwable error) {

            }
        };
    }
}
