/*
 * Gathers many single-method callbacks into one class. An int kind, fixed at construction, picks
 * the branch inside transform, readValue and createExtractors. Most transform branches cast the
 * argument to one SDK, platform or storage type and return a single accessor or static helper
 * result. Some branches do more: one converts a lock failure into a SynchronizationException, and
 * another encodes a model to UTF-8 JSON bytes. readValue parses key/value JSON objects for kind 9
 * and defers to JsonAdapters otherwise; SdkDispatcher uses FRAMES_READER from this class when it
 * reads notification frames.
 */
package app.adapters;

import android.bluetooth.BluetoothHeadset;
import android.net.Uri;
import android.util.JsonReader;

import app.arch.Transform;
import app.descriptor.JsonDescriptor;
import app.encoding.JsonEncoders;
import app.eventstore.SqliteEventStore;
import app.extractors.Extractor;
import app.extractors.ExtractorsFactory;
import app.extractors.ExtractorsHelper;
import app.json.JsonAdapters;
import app.messages.MessageBuilder;
import app.models.KeyValuePair;
import app.models.MediaModel;
import app.ogg.OggExtractor;
import app.playback.PlaybackListener;
import app.reporting.Reporter;
import app.storage.SupportDatabase;
import app.threading.Releaser;
import app.threading.TaskResult;
import app.threading.TaskRunner;
import app.transport.Encoding;
import app.transport.PayloadTransform;
import app.wav.WavExtractor;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.valtarel.ui.root.MainActivity;
import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.audio.utils.__Opt;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.sdk.authent.models.TokenResponse;
import com.calvofen.sdk.authent.token.TokenResponseProvider;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.push.center.NotificationCenter;
import com.calvofen.sdk.push.center.invitation.InvitationBundle;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.StopRecordingPromiseable;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.WebSocketParticipantJoined;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.Objects;

public final class SdkRouter
    implements
        Transform,
        SqliteEventStore.Step,
        TaskRunner.Callback,
        Releaser,
        ExtractorsFactory,
        JsonAdapters.Reader,
        PayloadTransform,
        Reporter,
        __Opt.Call,
        Opt.Call {

    /**
     * Constants exist for only some kinds. Any kind missing from a switch runs that method's
     * default branch: in transform, kinds 4, 7, 9, 10, 12 and 29 all reach the EventConference
     * default.
     */
    public static final SdkRouter UNWRAP_LOCK = new SdkRouter(0);
    public static final SdkRouter LOCK_TIMEOUT = new SdkRouter(1);
    public static final SdkRouter ENCODE_BYTES = new SdkRouter(2);
    public static final SdkRouter CONNECTED_DEVICES = new SdkRouter(4);
    public static final SdkRouter FALLBACK_ROUTER = new SdkRouter(7);
    public static final SdkRouter KEY_VALUE_READER = new SdkRouter(9);
    public static final SdkRouter FRAMES_READER = new SdkRouter(10);
    public static final SdkRouter ENCODE_MODEL = new SdkRouter(11);
    public static final SdkRouter DEVICE_LIST = new SdkRouter(12);
    public static final SdkRouter BLUETOOTH_DEVICES = new SdkRouter(13);
    public static final SdkRouter TOKEN_PROVIDER_KEY = new SdkRouter(14);
    public static final SdkRouter DEVICE_LABEL = new SdkRouter(15);
    public static final SdkRouter STREAM_LABEL = new SdkRouter(16);
    public static final SdkRouter EXTERNAL_ID = new SdkRouter(17);
    public static final SdkRouter ERROR_CLASS = new SdkRouter(18);
    public static final SdkRouter NOTIFICATION_CENTER = new SdkRouter(19);
    public static final SdkRouter AVATAR_URL = new SdkRouter(20);
    public static final SdkRouter CONFERENCE_ID = new SdkRouter(21);
    public static final SdkRouter CONFERENCE_ID_2 = new SdkRouter(22);
    public static final SdkRouter PARTICIPANT_ID = new SdkRouter(23);
    public static final SdkRouter CONFERENCE = new SdkRouter(24);
    public static final SdkRouter CONFERENCE_2 = new SdkRouter(25);
    public static final SdkRouter RECORDING_RESPONSE = new SdkRouter(26);
    public static final SdkRouter CONFERENCE_3 = new SdkRouter(27);
    public static final SdkRouter MEDIA_GETTER = new SdkRouter(28);
    public static final SdkRouter EVENT_PARTICIPANT = new SdkRouter(29);

    /**
     * Read by transform, readValue and createExtractors. releaseSession and the task callbacks
     * behave the same for every kind.
     */
    public final int kind;

    @Override

    public Object transform(Object object) {

        switch (kind) {
            case 0: {
                SupportDatabase supportDatabase = (SupportDatabase) object;
                // Returns the database's own result, which may be null, instead of throwing when
                // no writable database is available.
                return supportDatabase.getWritableDatabaseOrNull();
            }
            case 1: {
                Throwable th = (Throwable) object;
                // Read only for its class-initialisation side effect.
                Encoding encoding = SqliteEventStore.ENCODING;
                // Never returns normally: the throwable it receives becomes the cause of a
                // SynchronizationException with a fixed timeout message.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            }
            case 11: {
                MediaModel model = (MediaModel) object;
                // Encodes the model to a JSON string first, then to its UTF-8 bytes, so non-ASCII
                // text takes more than one byte per character.
                return JsonEncoders.MODEL_ENCODER.encode(model).getBytes(Charset.forName("UTF-8"));

            }
            case 13: {
                BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) object;
                return bluetoothHeadset.getConnectedDevices();
            }
            case 14: {
                TokenResponse comTokenResponse = (TokenResponse) object;
                // Kinds 14, 15 and 19 each hand their argument to a static helper and return its
                // result unchanged.
                return TokenResponseProvider.k(comTokenResponse);
            }
            case 15: {
                MediaDevice mediaDevice = (MediaDevice) object;
                return SoundManager.d(mediaDevice);
            }
            case 16: {
                MediaStream mediaStream = (MediaStream) object;
                return mediaStream.label();
            }
            case 17: {
                ParticipantInfo comParticipantInfo = (ParticipantInfo) object;
                return comParticipantInfo.getExternalId();
            }
            case 18: {
                MediaEngineException mediaEngineException = (MediaEngineException) object;
                // Returns the exception's runtime class rather than the exception itself, so
                // subclasses map to distinct values.
                return mediaEngineException.getClass();
            }
            case 19: {
                InvitationBundle invitationBundle = (InvitationBundle) object;
                return NotificationCenter.a(invitationBundle);
            }
            case 20: {
                ParticipantInfo comParticipantInfo2 = (ParticipantInfo) object;
                return comParticipantInfo2.getAvatarUrl();
            }
            case 21: {
                Conference conference = (Conference) object;
                return conference.getId();
            }
            // Kinds 21 and 22 run identical code, as do 24, 25 and 27.
            case 22: {
                Conference conference2 = (Conference) object;
                return conference2.getId();
            }
            case 23: {
                SessionService sessionService = (SessionService) object;
                return sessionService.getParticipantId();
            }
            case 24: {
                ConferenceInformation conferenceInformation = (ConferenceInformation) object;
                return conferenceInformation.getConference();
            }
            case 25: {
                ConferenceInformation conferenceInformation2 = (ConferenceInformation) object;
                return conferenceInformation2.getConference();
            }
            case 26: {
                HttpHelper.HttpAnswer httpAnswer = (HttpHelper.HttpAnswer) object;
                return StopRecordingPromiseable.a(httpAnswer);
            }
            case 27: {
                ConferenceInformation conferenceInformation3 = (ConferenceInformation) object;
                return conferenceInformation3.getConference();
            }
            case 28: {
                MediaDeviceService mediaDeviceService = (MediaDeviceService) object;
                return mediaDeviceService.getMedia();
            }
        }

        // Default branch for every kind not listed above; the argument must be an EventConference.
        EventConference eventConference = (EventConference) object;
        return WebSocketParticipantJoined.a(eventConference);
    }

    @Override

    public Object readValue(JsonReader jsonReader) throws IOException {

        // Only kind 9 has its own parser. Every other kind, including FRAMES_READER, defers to
        // JsonAdapters.readDefault.
        switch (this.kind) {
            case 9: {
                JsonDescriptor descriptor = JsonAdapters.DESCRIPTOR;
                jsonReader.beginObject();
                String key = null;
                String value = null;
                // Parses an object such as {"key":"k","value":"v","extra":1} into a pair of k and
                // v; "extra" is skipped. A repeated key or value overwrites the earlier one.
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    Objects.requireNonNull(name);
                    // The nested checks route "key" to the bottom assignment, "value" to the
                    // middle one and every other name to skipValue, which keeps the reader aligned
                    // on names.
                    if (!name.equals("key")) {
                        if (!name.equals("value")) {
                            jsonReader.skipValue();
                            continue;
                        }
                        value = jsonReader.nextString();
                        Objects.requireNonNull(value, "Null value");
                        continue;
                    }
                    key = jsonReader.nextString();
                    Objects.requireNonNull(key, "Null key");
                }
                jsonReader.endObject();

                // Each absent field adds its name to this text. For example, {"key":"k"} fails
                // with IllegalStateException naming value, because the value stays null.
                String missing = "";

                if (key == null) {
                    missing += " key";
                }

                if (value == null) {
                    missing = MessageBuilder.append(missing, " value");
                }

                if (!missing.isEmpty()) {
                    throw new IllegalStateException(MessageBuilder.append("Missing required properties:", missing));
                }

                return new KeyValuePair(key, value, null);
            }
            default:
                return JsonAdapters.readDefault(jsonReader);
        }
    }

    @Override

    public Extractor[] createExtractors() {
        // Kind 6 yields a WavExtractor, and every other kind yields a single OggExtractor. Each
        // call builds new instances.
        switch (this.kind) {
            case 6:
                return new Extractor[]{new WavExtractor(0)};
        }
        return new Extractor[]{new OggExtractor()};
    }

    @Override

    public void releaseSession(Object object) {

        // Casts the argument and invokes its b method. kind plays no part here.
        com.google.android.exoplayer2.drm.c_2.a_2 dispatcher = (com.google.android.exoplayer2.drm.c_2.a_2) object;
        dispatcher.b();
    }

    @Override

    public void onError(Exception e) {
        // Read only for its class-initialisation side effect.
        int i = MainActivity.REQUEST_CODE;
    }

    @Override

    public void onProcessed(Object object, TaskResult taskResult) {

        PlaybackListener playbackListener = (PlaybackListener) object;
    }

    @Override

    public Extractor[] createExtractors(Uri uri, Map map) {

        // Passes this instance along with the uri and map, so the kind still decides which
        // extractor createExtractors produces for the helper.
        return ExtractorsHelper.createExtractorsFor(this, uri, map);
    }

    public SdkRouter(int i) {
        this.kind = i;
    }

}
