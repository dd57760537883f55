/*
 * One final class stands in for many single-method callbacks: mapping functions, a tag-frame
 * filter, a version source, a JSON object reader, extractor providers and several promise and
 * optional callbacks. Each static KIND_n instance stores its number in kind. Only apply and the
 * no-argument createExtractors switch on it, and every other method behaves the same whichever
 * instance runs it. Instances hold no state besides the final kind, so one shared instance per
 * kind is enough, and callers choose a behaviour by choosing the constant.
 */
package app.adapters;

import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.calvofen.android.media.MediaStream;
import com.calvofen.android.media.errors.MediaEngineException;
import com.calvofen.audio.utils.__Opt;
import com.calvofen.audio2.manager.BluetoothHeadsetDeviceManager;
import com.calvofen.audio2.manager.bluetooth.BluetoothHeadsetServiceListener;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.network.endpoints.IRestApiConferenceAccess;
import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.utils.Execute;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class CallbackDispatcher implements functional.Mapper, transport.EventCallback, persistence.SqlEventStorage.Step, callbacks.Receiver, extractor.ExtractorProvider, metadata.TagDecoder.FrameFilter, components.VersionComponent.VersionSource, reportjson.ReportJsonParser.ObjectReader, ThenVoid, __Opt.Call, Opt.Call, MapCallback, Execute {
    public static final CallbackDispatcher KIND_0;
    public static final CallbackDispatcher KIND_1;
    public static final CallbackDispatcher KIND_2;
    public static final CallbackDispatcher KIND_3;
    public static final CallbackDispatcher KIND_4;
    public static final CallbackDispatcher KIND_6;
    public static final CallbackDispatcher KIND_7;
    public static final CallbackDispatcher KIND_8;
    public static final CallbackDispatcher KIND_10;
    public static final CallbackDispatcher KIND_11;
    public static final CallbackDispatcher KIND_12;
    public static final CallbackDispatcher KIND_13;
    public static final CallbackDispatcher KIND_14;
    public static final CallbackDispatcher KIND_15;
    public static final CallbackDispatcher KIND_16;
    public static final CallbackDispatcher KIND_17;
    public static final CallbackDispatcher KIND_18;
    public static final CallbackDispatcher KIND_19;
    public static final CallbackDispatcher KIND_20;
    public static final CallbackDispatcher KIND_21;
    public static final CallbackDispatcher KIND_22;
    public static final CallbackDispatcher KIND_23;
    public static final CallbackDispatcher KIND_24;
    public static final CallbackDispatcher KIND_25;
    public static final CallbackDispatcher KIND_26;
    public static final CallbackDispatcher KIND_27;
    public static final CallbackDispatcher KIND_28;
    public static final CallbackDispatcher KIND_29;
    /**
     * Fixed at construction. apply and the no-argument createExtractors read it, and a value that
     * matches none of their cases takes their default branch.
     */
    public final int kind;

    static {
        // Builds one instance per number and stores it in the constant with the same suffix. None
        // of these constants uses 5, so the kind 5 branch of createExtractors is reached only by
        // an instance made through the public constructor.
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(0);
        KIND_0 = callbackDispatcher;
        CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(1);
        KIND_1 = callbackDispatcher2;
        CallbackDispatcher callbackDispatcher3 = new CallbackDispatcher(2);
        KIND_2 = callbackDispatcher3;
        CallbackDispatcher callbackDispatcher4 = new CallbackDispatcher(3);
        KIND_3 = callbackDispatcher4;
        CallbackDispatcher callbackDispatcher5 = new CallbackDispatcher(4);
        KIND_4 = callbackDispatcher5;
        CallbackDispatcher callbackDispatcher6 = new CallbackDispatcher(6);
        KIND_6 = callbackDispatcher6;
        CallbackDispatcher callbackDispatcher7 = new CallbackDispatcher(7);
        KIND_7 = callbackDispatcher7;
        CallbackDispatcher callbackDispatcher8 = new CallbackDispatcher(8);
        KIND_8 = callbackDispatcher8;
        CallbackDispatcher callbackDispatcher9 = new CallbackDispatcher(10);
        KIND_10 = callbackDispatcher9;
        CallbackDispatcher callbackDispatcher10 = new CallbackDispatcher(11);
        KIND_11 = callbackDispatcher10;
        CallbackDispatcher callbackDispatcher11 = new CallbackDispatcher(12);
        KIND_12 = callbackDispatcher11;
        CallbackDispatcher callbackDispatcher12 = new CallbackDispatcher(13);
        KIND_13 = callbackDispatcher12;
        CallbackDispatcher callbackDispatcher13 = new CallbackDispatcher(14);
        KIND_14 = callbackDispatcher13;
        CallbackDispatcher callbackDispatcher14 = new CallbackDispatcher(15);
        KIND_15 = callbackDispatcher14;
        CallbackDispatcher callbackDispatcher15 = new CallbackDispatcher(16);
        KIND_16 = callbackDispatcher15;
        CallbackDispatcher callbackDispatcher16 = new CallbackDispatcher(17);
        KIND_17 = callbackDispatcher16;
        CallbackDispatcher callbackDispatcher17 = new CallbackDispatcher(18);
        KIND_18 = callbackDispatcher17;
        CallbackDispatcher callbackDispatcher18 = new CallbackDispatcher(19);
        KIND_19 = callbackDispatcher18;
        CallbackDispatcher callbackDispatcher19 = new CallbackDispatcher(20);
        KIND_20 = callbackDispatcher19;
        CallbackDispatcher callbackDispatcher20 = new CallbackDispatcher(21);
        KIND_21 = callbackDispatcher20;
        CallbackDispatcher callbackDispatcher21 = new CallbackDispatcher(22);
        KIND_22 = callbackDispatcher21;
        CallbackDispatcher callbackDispatcher22 = new CallbackDispatcher(23);
        KIND_23 = callbackDispatcher22;
        CallbackDispatcher callbackDispatcher23 = new CallbackDispatcher(24);
        KIND_24 = callbackDispatcher23;
        CallbackDispatcher callbackDispatcher24 = new CallbackDispatcher(25);
        KIND_25 = callbackDispatcher24;
        CallbackDispatcher callbackDispatcher25 = new CallbackDispatcher(26);
        KIND_26 = callbackDispatcher25;
        CallbackDispatcher callbackDispatcher26 = new CallbackDispatcher(27);
        KIND_27 = callbackDispatcher26;
        CallbackDispatcher callbackDispatcher27 = new CallbackDispatcher(28);
        KIND_28 = callbackDispatcher27;
        CallbackDispatcher callbackDispatcher28 = new CallbackDispatcher(29);
        KIND_29 = callbackDispatcher28;
    }

    /**
     * Any int is accepted here. An unexpected value is not rejected; it just lands in the default
     * branches below.
     */
    public CallbackDispatcher(int i) {
        this.kind = i;
    }

    @Override // functional.Mapper
    public final Object apply(Object obj) {
        // Each branch casts obj to the single type it expects, so a value of another type throws
        // ClassCastException. Kinds with no case, such as 1 or 29, fall to default and treat obj
        // as a ConferenceInformation.
        switch (this.kind) {
            case 0:
                // Kind 0 executes the already-bound insert statement and boxes the long that
                // executeInsert returns.
                return Long.valueOf(((sqlite.SqlStatementWriter) obj).executeInsert());
            case 2:
                transport.StoreFormat storeFormat = persistence.SqlEventStorage.DEFAULT_FORMAT;
                Cursor cursor = (Cursor) obj;
                Long l = null;
                // Kind 2 reads only the first column of the next row. An empty cursor yields null
                // rather than 0, so callers must handle a null Long. Closing the cursor is left to
                // whoever supplied it.
                if (cursor.moveToNext()) {
                    l = Long.valueOf(cursor.getLong(0));
                }
                return l;
            case 13:
                return BluetoothHeadsetServiceListener.a((BluetoothHeadset) obj);
            case 14:
                // Kind 14 reads the value straight through entry, while kind 24 goes through
                // read() on the same holder type.
                return ((bluetooth.HeadsetHolder) obj).entry.value;
            case 15:
                return ((MediaStream) obj).videoTracks();
            case 16:
                return new IRestApiConferenceAccess.InvitationParticipant((ParticipantInvited) obj);
            case 17:
                return ((MediaEngineException) obj).getMessage();
            case 18:
                return ((ParticipantInfo) obj).getName();
            case 19:
                return ((MediaDeviceService) obj).getMedia();
            case 20:
                return ((ConferenceInformation) obj).getVideoForwarding();
            // Kinds 21, 26 and 28 all map a Conference to its id. Kinds 23 and 27 share the
            // ConferenceInformation-to-conference mapping that default also uses, and 19 and 22
            // both return getMedia.
            case 21:
            case 26:
            case 28:
                return ((Conference) obj).getId();
            case 22:
                return ((MediaDeviceService) obj).getMedia();
            case 23:
            case 27:
                return ((ConferenceInformation) obj).getConference();
            case 24:
                return ((bluetooth.HeadsetHolder) obj).read();
            case 25:
                return Boolean.valueOf(((BaseSubscription) obj).isNetworkCall());
            default:
                return ((ConferenceInformation) obj).getConference();
        }
    }

    // Accepts "COMM" and "MLLT" frames; for major version 2 only the first three id characters must match.
    @Override // metadata.TagDecoder.FrameFilter
    public final boolean accepts(int majorVersion, int id0, int id1, int id2, int id3) {
        metadata.TagDecoder.FrameFilter frameFilter = audio.AudioStreamReader.FRAME_FILTER;
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    /**
     * obj must be a Context. The target SDK level is returned as a decimal string, so 33 becomes
     * "33". A context without ApplicationInfo yields an empty string instead of throwing.
     */
    @Override // components.VersionComponent.VersionSource
    public final String extractVersion(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object call() {
        return CalvofenHttp.i();
    }

    @Override
    public final void call(Object obj) {
        // obj must be a Boolean or null. It is passed on unchanged, the same for every kind.
        BluetoothHeadsetDeviceManager.j((Boolean) obj);
    }

    /**
     * Errors delivered to this callback are dropped: nothing is logged, stored or rethrown.
     */
    @Override // transport.EventCallback
    public final void onError(Exception exc) {
    }

    @Override // reportjson.ReportJsonParser.ObjectReader
    public final Object readFileContents(JsonReader jsonReader) throws IOException {
        // Collects one leading-space fragment per absent required key, and later becomes the tail
        // of the error message.
        String missing;
        jsonencoding.JsonCodec codec = reportjson.ReportJsonParser.CODEC;
        // The reader must be positioned at the start of an object. Keys may come in any order, and
        // unknown keys are skipped, so extra fields do not break parsing.
        jsonReader.beginObject();
        String str = null;
        byte[] bArr = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // If a key appears twice, the later value overwrites the earlier one.
            if (nextName.equals("filename")) {
                str = jsonReader.nextString();
                Objects.requireNonNull(str, "Null filename");
            } else if (nextName.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP. Text that is not valid Base64 makes decode throw
                // IllegalArgumentException, which propagates to the caller.
                bArr = Base64.decode(jsonReader.nextString(), 2);
                Objects.requireNonNull(bArr, "Null contents");
            } else {
                jsonReader.skipValue();
            }
        }
        // The object is closed before validation, so the reader has consumed the whole object even
        // when the method then throws.
        jsonReader.endObject();
        // Absent keys are recorded in a fixed order. An object with only "contents" gives "
        // filename". One with neither key starts from " filename" and then has " contents"
        // appended through MessageBuilder.concat.
        if (str == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (bArr == null) {
            missing = text.MessageBuilder.concat(missing, " contents");
        }
        // The ReportFile is built only when both keys were seen, and its third argument is always
        // null from this path.
        if (missing.isEmpty()) {
            return new crashreport.ReportFile(str, bArr, null);
        }
        // Otherwise the caller gets an IllegalStateException whose message is the fixed prefix
        // followed by the absent key names.
        throw new IllegalStateException(text.MessageBuilder.concat("Missing required properties:", missing));
    }

    @Override // extractor.ExtractorProvider
    public final extractor.ContainerExtractor[] createExtractors() {
        // Only kind 5 returns the shared default factory list. Every other kind, including every
        // KIND_ constant, gets a fresh one-element array holding a new StreamExtractor on each
        // call.
        switch (this.kind) {
            case 5:
                return extractors();
            default:
                return new extractor.ContainerExtractor[]{new formats.StreamExtractor()};
        }
    }

    @Override // callbacks.Receiver
    public final void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) obj).c();
    }

    /**
     * Used only by the kind 5 branch, and delegates entirely to ExtractorFactories.defaults().
     */
    private extractor.ContainerExtractor[] extractors() {
        return extractor.ExtractorFactories.defaults();
    }

    /**
     * Passes this dispatcher itself, along with the uri and map, to ExtractorFactories.create,
     * whatever the kind.
     */
    @Override // extractor.ExtractorProvider
    public final extractor.ContainerExtractor[] createExtractors(Uri uri, Map map) {
        return extractor.ExtractorFactories.create(this, uri, map);
    }
}
