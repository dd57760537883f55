// Stand-in for the video SDK's media engine (src/main/java/com/calvofen/android/media/MediaEngine.java
// drives native WebRTC libraries, which cannot load here; that file stays out of the build). A plain Java engine
// with the same members: it keeps the local media state (microphone mute, camera capture, audio, output and peers'
// mute) and plays the negotiation. A remote description names the streams of the conference's participants
// ("m=audio" / "m=video" sections with "a=msid:<participant id> <track>"); answering it creates the session's answer
// and then reports each participant's stream to the stream listener, as a connected peer connection does, and the
// local participant's own stream, whose video follows the camera.
package com.calvofen.android.media;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.android.media.errors.PeerConnectionDisconnectedError;
import com.calvofen.android.media.errors.PeerConnectionFailedError;
import com.calvofen.android.media.stream.AudioTrack;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.stream.VideoTrack;
import com.calvofen.android.media.utils.DvcAlarm;
import com.calvofen.android.media.utils.DvcSeverity;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.android.media.utils.VideoCapturerProvider;
import com.calvofen.promise.Promise;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.webrtc.EglBase;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSink;

public abstract class MediaEngine {

    public interface StreamListener {
        void onShutdown();
        void onStreamAdded(String conferenceId, MediaStream stream);
        void onStreamUpdated(String conferenceId, MediaStream stream);
        void onStreamRemoved(String conferenceId);

        void onScreenStreamAdded(String conferenceId, MediaStream stream);
        void onScreenStreamRemoved(String conferenceId);

        void onDvcError(String errorName, String jsonDesc);
        void onPeerConnectionError(String peerId, Throwable throwable);
        void onIceCandidateDiscovered(String conferenceId, final SdpCandidate[] candidates);
    }

    public static final String TAG = MediaEngine.class.getSimpleName();
    public boolean released = false;
    static public Context Context;
    public StreamListener streamListener;
    public Handler mHandler;
    private static HandlerThread ThreadHandler;
    private static long nextHandle = 1;

    private final String localPeerId;
    private final VideoCapturerProvider videoCapturerProvider;
    private boolean muted;
    private boolean outputMuted;
    private boolean transparentMode;
    private boolean audio;
    private boolean camera;
    private boolean screen;
    private boolean masterStreamAdded;
    private MediaStream localStream;
    private final HashMap<String, Boolean> mutedPeers = new HashMap<>();
    private final HashMap<String, String> remoteDescriptions = new HashMap<>();
    /** The remote participants' streams announced so far, by participant id. */
    private final Map<String, MediaStream> remoteStreams = new LinkedHashMap<>();
    private final HashMap<VideoSink, MediaStream> attached = new HashMap<>();

    public MediaEngine(Context context, String clientToken, VideoCapturerProvider videoCapturerProvider,
                       StreamListener listener, boolean disableMicrophone, boolean startVideoOnInit, boolean isMidStream,
                       AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES) {
        Context = context;
        this.localPeerId = clientToken;
        this.videoCapturerProvider = videoCapturerProvider;
        this.streamListener = listener;
        this.muted = disableMicrophone;
        this.audio = !disableMicrophone;
        if (MediaEngine.ThreadHandler == null) {
            MediaEngine.ThreadHandler = new HandlerThread("SDK");
            MediaEngine.ThreadHandler.start();
        }
        this.mHandler = new Handler(MediaEngine.ThreadHandler.getLooper());
        if (startVideoOnInit) {
            startVideo();
        }
    }

    public static String getSDPVersion() {
        return "2";
    }

    private boolean releasedIssue(String method) {
        Log.d(TAG, method + " called on a released engine");
        return false;
    }

    public abstract void onSessionCreated(final String conferenceId, String type, String sdp);

    public abstract void onEglBaseRecreated(EglBase eglBase);

    public abstract void onIceCandidateDiscovered(String peerId, SdpCandidate[] candidates);

    public abstract void onIceGatheringComplete(String peerId);

    public Promise<DvcClientDump> createDvcClientDump() {
        return Promise.reject(new MediaEngineException("This engine keeps no client dump"));
    }

    public void postDelayed(Runnable runnable, int delay) {
        this.mHandler.postDelayed(runnable, delay);
    }

    public boolean attachMediaStream(VideoSink videoSink, MediaStream stream) {
        if (this.released) return releasedIssue("attachMediaStream");
        if (stream == null || TextUtils.isEmpty(stream.label()) || TextUtils.isEmpty(stream.peerId())) return false;
        attached.put(videoSink, stream);
        return true;
    }

    public void unattachMediaStream(VideoSink videoSink, MediaStream stream) {
        attached.remove(videoSink);
    }

    /** True on the first call once a remote description is set. */
    public boolean checkMasterStream() {
        if (this.released) return releasedIssue("checkMasterStream");
        if (masterStreamAdded) return false;
        masterStreamAdded = !remoteDescriptions.isEmpty();
        return masterStreamAdded;
    }

    public void createPeerConnection(String peerId, boolean graph) throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        Log.d(TAG, "peer connection for " + peerId);
    }

    /** Returns null when the description is taken, else why not. */
    public String setPeerDescription(final String conferenceId, long streamHandle, String description, String descriptionSDP) {
        if (this.released) return "released";
        if (TextUtils.isEmpty(descriptionSDP) || !descriptionSDP.startsWith("v=0")) return "not a session description";
        remoteDescriptions.put(conferenceId, descriptionSDP);
        return null;
    }

    public boolean setPeerCandidate(final String conferenceId, String mid, int mLineIndex, String candidateSDP) {
        if (this.released) return releasedIssue("setPeerCandidate");
        return remoteDescriptions.containsKey(conferenceId);
    }

    /** Answers the peer's remote description, then reports the streams it carries. */
    public void createAnswer(String conferenceId, boolean graph) throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        String remote = remoteDescriptions.get(conferenceId);
        if (null == remote) throw new MediaEngineException("No remote description for " + conferenceId);
        mHandler.post(() -> {
            onSessionCreated(conferenceId, "answer", answerFor(remote));
            onIceGatheringComplete(conferenceId);
            connect(remote);
        });
    }

    private String answerFor(String remote) {
        StringBuilder sdp = new StringBuilder("v=0\no=- ").append(System.currentTimeMillis()).append(" 1 IN IP4 127.0.0.1\ns=-\nt=0 0\n");
        for (String line : remote.split("\n")) {
            if (line.startsWith("m=")) sdp.append(line.trim()).append("\na=recvonly\n");
        }
        if (audio) sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\na=msid:").append(localPeerId).append(" audio\n");
        if (camera) sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\na=msid:").append(localPeerId).append(" video\n");
        return sdp.toString();
    }

    /** The streams the description carries: each participant's audio and video tracks. */
    private static Map<String, MediaStream> streamsOf(String sdp) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        String media = "";
        for (String line : sdp.split("\n")) {
            line = line.trim();
            if (line.startsWith("m=")) media = line.substring(2).split(" ")[0];
            if (!line.startsWith("a=msid:")) continue;
            String[] parts = line.substring(7).split(" ");
            MediaStream stream = streams.get(parts[0]);
            if (null == stream) {
                stream = new MediaStream(parts[0], nextHandle++);
                streams.put(parts[0], stream);
            }
            String track = parts.length > 1 ? parts[1] : media;
            if ("audio".equals(media)) stream.audioTracks.add(new AudioTrack(track));
            else if ("video".equals(media)) stream.videoTracks.add(new VideoTrack(track));
        }
        return streams;
    }

    private void connect(String remote) {
        if (released) return;
        Map<String, MediaStream> streams = streamsOf(remote);
        streams.remove(localPeerId);
        for (String peer : new java.util.ArrayList<>(remoteStreams.keySet())) {
            if (!streams.containsKey(peer)) {
                remoteStreams.remove(peer);
                streamListener.onStreamRemoved(peer);
            }
        }
        for (Map.Entry<String, MediaStream> entry : streams.entrySet()) {
            MediaStream known = remoteStreams.get(entry.getKey());
            MediaStream stream = entry.getValue();
            if (null == known) {
                remoteStreams.put(entry.getKey(), stream);
                streamListener.onStreamAdded(entry.getKey(), stream);
            } else if (known.audioTracks.size() != stream.audioTracks.size()
                    || known.videoTracks.size() != stream.videoTracks.size()) {
                remoteStreams.put(entry.getKey(), stream);
                streamListener.onStreamUpdated(entry.getKey(), stream);
            }
        }
        if (null == localStream) {
            localStream = new MediaStream(localPeerId, nextHandle++);
            fillLocalStream();
            streamListener.onStreamAdded(localPeerId, localStream);
        }
    }

    private void fillLocalStream() {
        localStream.audioTracks.clear();
        localStream.videoTracks.clear();
        if (audio) localStream.audioTracks.add(new AudioTrack(localPeerId + "-audio"));
        if (camera) localStream.videoTracks.add(new VideoTrack(localPeerId + "-camera"));
    }

    /** The local stream takes the new audio and camera state. */
    private void updateLocalStream() {
        MediaStream stream = localStream;
        if (null == stream || released) return;
        mHandler.post(() -> {
            fillLocalStream();
            streamListener.onStreamUpdated(localPeerId, stream);
        });
    }

    public EglBase getEglBase() {
        return null;
    }

    public MediaStats getMediaStats(String peerId) {
        if (this.released) return null;
        MediaStats stats = new MediaStats();
        stats.userId = peerId;
        stats.stats = "[]";
        return stats;
    }

    public double fetchTalkingLevel() {
        if (this.released) {
            releasedIssue("fetchTalkingLevel");
            return Double.NaN;
        }
        return 0.0;
    }

    public void fetchTalkingLevels(HashMap<String, Float> talkingLevels) {
        if (this.released) return;
        for (String peer : remoteStreams.keySet()) talkingLevels.put(peer, 0f);
    }

    public HashMap<DvcAlarm, DvcSeverity> getAlarmsStatus() {
        if (this.released) return null;
        return new HashMap<>();
    }

    public boolean hasAudio() {
        if (this.released) return releasedIssue("hasAudio");
        return audio;
    }

    public boolean isMuted() {
        if (this.released) return releasedIssue("isMuted");
        return muted;
    }

    public void mute() throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        muted = true;
    }

    public void unMute() throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        muted = false;
    }

    public boolean isMuted(String peerId) {
        if (this.released) return releasedIssue("isMuted");
        return Boolean.TRUE.equals(mutedPeers.get(peerId));
    }

    public boolean mute(String peerId) {
        if (this.released) return releasedIssue("mute");
        mutedPeers.put(peerId, true);
        return true;
    }

    public boolean unMute(String peerId) {
        if (this.released) return releasedIssue("unMute");
        mutedPeers.put(peerId, false);
        return true;
    }

    public boolean isOutputMuted() {
        if (this.released) return releasedIssue("isOutputMuted");
        return outputMuted;
    }

    public boolean muteOutput(boolean mute) {
        if (this.released) return releasedIssue("muteOutput");
        outputMuted = mute;
        return true;
    }

    public boolean isTransparentMode() {
        if (this.released) return releasedIssue("isTransparentMode");
        return transparentMode;
    }

    public void setTransparentMode(boolean enabled) throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        transparentMode = enabled;
    }

    public boolean setCryptoDelegate(AbstractNativeMediaCryptoCallback abstractNativeMediaCallbackAES) {
        if (this.released) return releasedIssue("setCryptoDelegate");
        return true;
    }

    public boolean startAudio() throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        audio = true;
        updateLocalStream();
        return true;
    }

    public boolean stopAudio() throws MediaEngineException {
        if (this.released) throw new MediaEngineException("released");
        audio = false;
        updateLocalStream();
        return true;
    }

    public boolean startVideo() {
        return startVideo(null);
    }

    /** Starts the camera (the default one when no name is given); false when it already runs. */
    public boolean startVideo(String id) {
        if (this.released) return releasedIssue("startVideo");
        if (camera) return false;
        camera = true;
        updateLocalStream();
        return true;
    }

    public boolean stopVideo() {
        if (!camera) return false;
        camera = false;
        updateLocalStream();
        return true;
    }

    public boolean startScreenCapturer(VideoCapturer screenCapturer, int w, int h, int fps) {
        if (this.released) return releasedIssue("startScreencapturer");
        if (null == screenCapturer || screen) return false;
        screen = true;
        return true;
    }

    public boolean stopScreenCapturer() {
        if (!screen) return false;
        screen = false;
        return true;
    }

    /** Releases the engine: no stream is reported any more. */
    public Promise<Boolean> stop() {
        return new Promise<>(solver -> {
            released = true;
            camera = false;
            remoteStreams.clear();
            attached.clear();
            mHandler.post(streamListener::onShutdown);
            solver.resolve(true);
        });
    }

    public boolean isReleased() {
        return this.released;
    }

    public void onDvcError(String errorName, String jsonDesc) {
        this.streamListener.onDvcError(errorName, jsonDesc);
    }

    public void onPeerConnectionError(String peerId, String errorName) {
        String message = errorName + " for peer " + peerId;
        Exception exception = "PeerConnectionDisconnectedError".equals(errorName)
                ? new PeerConnectionDisconnectedError(message) : new PeerConnectionFailedError(message);
        this.streamListener.onPeerConnectionError(peerId, exception);
    }

    public void onStreamAdded(final String conferenceId, final long streamHandle) {
        this.streamListener.onStreamAdded(conferenceId, new MediaStream(conferenceId, streamHandle));
    }

    public void onStreamRemoved(final String conferenceId, final long streamHandle) {
        this.streamListener.onStreamRemoved(conferenceId);
    }

    public void onStreamUpdated(final String conferenceId, final long streamHandle) {
        this.streamListener.onStreamUpdated(conferenceId, new MediaStream(conferenceId, streamHandle));
    }

    public void onScreenStreamAdded(final String conferenceId, final long streamHandle) {
        this.streamListener.onScreenStreamAdded(conferenceId, new MediaStream(conferenceId, streamHandle, MediaStreamType.ScreenShare));
    }

    public void onScreenStreamRemoved(final String conferenceId, final long streamHandle) {
        this.streamListener.onScreenStreamRemoved(conferenceId);
    }
}
