/*
 * Packs many unrelated single-method callbacks into one class. Each instance carries an int kind,
 * and every interface method either ignores it or switches on it to pick a branch. Most transform
 * branches cast the argument to one SDK or platform type and return a single accessor's result.
 * Examples are a conference id, a participant's avatar URL or a Bluetooth device name. Other
 * methods read a JSON notification object through SdkRouter.FRAMES_READER, choose media extractors
 * or rank media codecs. An instance holds no state besides the final kind, so each static instance
 * can be shared across callers.
 */
package app.adapters;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.util.JsonReader;

import app.arch.Transform;
import app.cleanup.ResourceCleaner;
import app.descriptor.JsonDescriptor;
import app.errors.SdkError;
import app.events.DispatchEvent;
import app.events.EventHandler;
import app.eventstore.SqliteEventStore;
import app.extractors.Extractor;
import app.extractors.ExtractorsFactory;
import app.extractors.ExtractorsHelper;
import app.json.JsonAdapters;
import app.messages.MessageBuilder;
import app.models.Frames;
import app.models.Notification;
import app.mp3.Mp3Extractor;
import app.registry.EventRegistry;
import app.sampling.SampleExtractor;
import app.storage.SqlStatementWriter;
import app.storage.SupportDatabase;
import app.threading.DeviceInfo;
import app.transport.Encoding;
import app.ts.TsExtractor;
import library.version.LibraryVersionComponent;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.base.Predicate;
import com.calvofen.audio.utils.__Opt;
import com.calvofen.audio2.devices.MediaDevice;
import com.calvofen.audio2.manager.bluetooth.BluetoothHelper;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.camera.CameraListenerStopOnError;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.models.ParticipantPermissions;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.SessionService;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

public final class SdkDispatcher
    implements
        Transform,
        SqliteEventStore.Step,
        com.google.android.exoplayer2.drm.d_2.b_2,
        ExtractorsFactory,
        MediaCodecUtil.f_2,
        Predicate,
        LibraryVersionComponent.VersionExtractor,
        EventHandler.Listener,
        JsonAdapters.Reader,
        __Opt.Call,
        Opt.Call,
        ThenVoid,
        MapCallback {

    /**
     * Shared instances cover only some kind values, and several of them run identical code. Kinds
     * missing from a switch fall to that method's default branch: for example, eglBaseLookupH (25)
     * and eglBaseLookupJ (29) reach the MediaSDK default in transform.
     */
    public static final SdkDispatcher discardDatabase = new SdkDispatcher(0);
    public static final SdkDispatcher buildQueryStatement = new SdkDispatcher(1);
    public static final SdkDispatcher queryTransportContexts = new SdkDispatcher(2);
    public static final SdkDispatcher cursorAdvance = new SdkDispatcher(3);
    public static final SdkDispatcher eglBaseLookup = new SdkDispatcher(4);
    public static final SdkDispatcher eglBaseLookupB = new SdkDispatcher(6);
    public static final SdkDispatcher eglBaseLookupC = new SdkDispatcher(9);
    public static final SdkDispatcher eglBaseLookupD = new SdkDispatcher(10);
    public static final SdkDispatcher eglBaseLookupE = new SdkDispatcher(12);
    public static final SdkDispatcher eglBaseLookupF = new SdkDispatcher(13);
    public static final SdkDispatcher eglBaseLookupG = new SdkDispatcher(14);
    public static final SdkDispatcher activeBluetoothDevice = new SdkDispatcher(15);
    public static final SdkDispatcher bluetoothDeviceName = new SdkDispatcher(16);
    public static final SdkDispatcher cameraStopListener = new SdkDispatcher(17);
    public static final SdkDispatcher participantType = new SdkDispatcher(18);
    public static final SdkDispatcher participantExternalId = new SdkDispatcher(19);
    public static final SdkDispatcher permissionsCollection = new SdkDispatcher(20);
    public static final SdkDispatcher participantAvatarUrl = new SdkDispatcher(21);
    public static final SdkDispatcher mediaDeviceId = new SdkDispatcher(22);
    public static final SdkDispatcher createConferenceId = new SdkDispatcher(23);
    public static final SdkDispatcher videoForwardingValue = new SdkDispatcher(24);
    public static final SdkDispatcher eglBaseLookupH = new SdkDispatcher(25);
    public static final SdkDispatcher sessionParticipantId = new SdkDispatcher(26);
    public static final SdkDispatcher transparentModeFlag = new SdkDispatcher(27);
    public static final SdkDispatcher conferenceId = new SdkDispatcher(28);
    public static final SdkDispatcher eglBaseLookupJ = new SdkDispatcher(29);

    /**
     * Set once in the constructor and read by transform, createExtractors and call. The other
     * interface methods behave the same for every kind.
     */
    public final int kind;

    @Override

    public Object transform(Object object) {

        // Each case casts the argument to the type it expects. A non-null argument of any other
        // type throws ClassCastException, and a null argument fails at the first dereference.
        switch (kind) {
            // Returns null for any SupportDatabase or null input; the cast only rejects arguments
            // of another type.
            case 0: {
                SupportDatabase supportDatabase = (SupportDatabase) object;
                return null;
            }
            case 1: {
                SqlStatementWriter comWriter = (SqlStatementWriter) object;
                return comWriter.buildStatement();
            }
            case 2: {
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                // Read only for its class-initialisation side effect.
                Encoding encoding = SqliteEventStore.ENCODING;
                // Selects each transport context that has at least one event through the join on
                // context_id, with distinct removing repeats. The cursor goes to
                // SqliteEventStore.withCursor with a row mapper, and the result is cast to List.
                return (List) SqliteEventStore.withCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), SwitchCallback.CURSOR_TO_LIST);
            }
            // Returns a boxed Boolean. It is false once the cursor has moved past its last row, so
            // callers can use it as a loop condition.
            case 3: {
                Cursor Cursor = (Cursor) object;
                return Cursor.moveToNext();
            }
            // Kinds 4, 6, 9, 10, 12, 13 and 14 all return the MediaSDK's EGL base, exactly as the
            // default branch below does.
            case 4: {
                MediaSDK mediaSDK = (MediaSDK) object;
                return mediaSDK.getEglBase();
            }
            case 6: {
                MediaSDK mediaSDK2 = (MediaSDK) object;
                return mediaSDK2.getEglBase();
            }
            case 9: {
                MediaSDK mediaSDK3 = (MediaSDK) object;
                return mediaSDK3.getEglBase();
            }
            case 10: {
                MediaSDK mediaSDK4 = (MediaSDK) object;
                return mediaSDK4.getEglBase();
            }
            case 12: {
                MediaSDK mediaSDK5 = (MediaSDK) object;
                return mediaSDK5.getEglBase();
            }
            case 13: {
                MediaSDK mediaSDK6 = (MediaSDK) object;
                return mediaSDK6.getEglBase();
            }
            case 14: {
                MediaSDK mediaSDK7 = (MediaSDK) object;
                return mediaSDK7.getEglBase();
            }
            case 15: {
                BluetoothHeadset bluetoothHeadset = (BluetoothHeadset) object;
                return BluetoothHelper.getActiveDevice(bluetoothHeadset);
            }
            case 16: {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) object;
                return bluetoothDevice.getName();
            }
            case 18: {
                Participant comParticipant = (Participant) object;
                return comParticipant.participantType();
            }
            case 19: {
                ParticipantInfo comParticipantInfo2 = (ParticipantInfo) object;
                return comParticipantInfo2.getExternalId();
            }
            // Hands the permissions to a static helper on the nested collection type and returns
            // whatever it produces.
            case 20: {
                ParticipantPermissions comParticipantPermissions = (ParticipantPermissions) object;
                return IRestApiConferenceAccess.PermissionsUpdateCollection.a(comParticipantPermissions);
            }
            case 21: {
                ParticipantInfo comParticipantInfo3 = (ParticipantInfo) object;
                return comParticipantInfo3.getAvatarUrl();
            }
            case 22: {
                MediaDevice mediaDevice = (MediaDevice) object;
                return mediaDevice.id();
            }
            // Kinds 23 and 24 each pass their argument to a different static helper on
            // ConferenceService and return its result unchanged.
            case 23: {
                CreateConferenceResult comCreateConferenceResult = (CreateConferenceResult) object;
                return ConferenceService.t(comCreateConferenceResult);
            }
            case 24: {
                VideoForwarding videoForwarding = (VideoForwarding) object;
                return ConferenceService.w0(videoForwarding);
            }
            case 26: {
                SessionService sessionService = (SessionService) object;
                return sessionService.getParticipantId();
            }
            case 27: {
                MediaSDK mediaSDK8 = (MediaSDK) object;
                return mediaSDK8.isTransparentMode();
            }
            case 28: {
                Conference conference = (Conference) object;
                return conference.getId();
            }
        }

        // Default branch for every kind not listed above, including 5, 7, 8, 11, 17, 25 and 29.
        // The argument must be a MediaSDK.
        MediaSDK mediaSDK9 = (MediaSDK) object;
        return mediaSDK9.getEglBase();
    }

    @Override

    public Object readValue(JsonReader reader) throws IOException {

        // Reads one JSON object into a Notification. The name, importance and frames fields are
        // required, and unknown fields are skipped. Frames are read through
        // SdkRouter.FRAMES_READER, whose kind 10 takes the JsonAdapters.readDefault path.
        JsonDescriptor descriptor = JsonAdapters.DESCRIPTOR;
        String name = null;
        Integer importance = null;
        Frames frames = null;

        reader.beginObject();

        while (reader.hasNext()) {
            String next = JsonNameReader.readName(reader);
            // A repeated field overwrites the earlier value, so the last occurrence wins. For
            // example, two "importance" entries of 1 and then 3 leave 3.
            switch (next) {
                case "name":
                    name = Objects.requireNonNull(reader.nextString(), "Null name");
                    break;

                case "importance":
                    importance = reader.nextInt();
                    break;

                case "frames":
                    frames = JsonAdapters.readFrames(reader, SdkRouter.FRAMES_READER);
                    break;

                default:
                    // Skipping keeps the reader aligned on the next name; without it, hasNext
                    // would be followed by a value token instead of a name.
                    reader.skipValue();
                    break;
            }

        }

        // Consumes the closing brace before validation, so an enclosing reader sees the correct
        // next token.
        reader.endObject();

        // Each absent field adds its own name to this text. If the text is not empty once all
        // three checks have run, reading aborts with IllegalStateException listing those names.
        // For example, an object holding only "importance" fails on both name and frames.
        String missing = "";

        if (name == null) {
            missing += " name";
        }

        if (importance == null) {
            missing = MessageBuilder.append(missing, " importance");
        }

        if (frames == null) {
            missing = MessageBuilder.append(missing, " frames");
        }

        if (!missing.isEmpty()) {
            throw new IllegalStateException(MessageBuilder.append("Missing required properties:", missing));
        }

        // Built only after all three required values are known to be non-null.
        return new Notification(name, importance, frames, null);

    }

    @Override

    public Extractor[] createExtractors() {
        // Kind 7 yields a SampleExtractor and kind 8 a TsExtractor. Every other kind yields a
        // single Mp3Extractor. Each call builds fresh extractor instances.
        switch (this.kind) {
            case 7:
                return new Extractor[]{new SampleExtractor()};
            case 8:
                return new Extractor[]{new TsExtractor(0)};
        }
        return new Extractor[]{new Mp3Extractor(0)};
    }

    @Override

    public void call(Object object) {

        // Kind 17 hands the flag to CameraListenerStopOnError, and any other kind hands it to a
        // static helper on ConferenceService.
        switch (kind) {

            case 17: {
                Boolean bool = (Boolean) object;
                CameraListenerStopOnError.a(bool);
                return;
            }
        }

        Boolean bool2 = (Boolean) object;
        ConferenceService.p(bool2);
    }

    @Override

    public int i(Object object) {

        // Ranks a decoder by its name string, ignoring kind. A name starting with "OMX.google" or
        // "c2.android" scores 1, for example "c2.android.aac.decoder". The single raw-audio
        // decoder name tested below scores -1 only when DeviceInfo.sdkInt is below 26. On 26 or
        // later, that name and any other name score 0.
        com.google.android.exoplayer2.mediacodec.c_2 codecInfo = (com.google.android.exoplayer2.mediacodec.c_2) object;
        Pattern pattern = MediaCodecUtil.a;

        String name = codecInfo.a;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {

            return 1;
        }

        return (DeviceInfo.sdkInt >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;

    }

    @Override

    public Extractor[] createExtractors(Uri uri, Map headers) {
        // Hands this instance, the uri and the headers to ExtractorsHelper and returns the array
        // it builds.
        return ExtractorsHelper.createExtractorsFor(this, uri, headers);
    }

    @Override
    public void onDispatchEvent(DispatchEvent dispatchEvent) {

        EventHandler.Listener<Object> listener = EventRegistry.LISTENER;
    }

    @Override

    public boolean apply(Object object) {

        // Lets every value through except SdkError instances. A null argument passes, because
        // instanceof is false for null.
        return !(object instanceof SdkError);
    }

    @Override

    public String extract(Object object) {

        // The argument must be a Context. ApplicationInfo.minSdkVersion exists only from platform
        // API 24, so older platforms and a null ApplicationInfo give an empty string. For example,
        // an app whose minSdkVersion is 21, running on API 30, yields "21".
        ApplicationInfo applicationInfo = ((Context) object).getApplicationInfo();
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void release() {
        // Ignores kind; every instance runs the same cleanup.
        ResourceCleaner.cleanup();
    }

    public SdkDispatcher(int i) {
        this.kind = i;
    }

}
