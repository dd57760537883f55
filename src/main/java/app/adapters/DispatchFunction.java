/*
 * Bundles many small single-method callbacks into one class, where the integer kind chooses what
 * an instance does, so each shared static instance can be handed to a different caller through
 * whichever interface that caller expects. The span predicate, codec score, device-type
 * extraction, URI extractor overload, participant filter and JSON reader act the same for every
 * kind. Extractor creation, the void call and the apply_2 mapping switch on kind. In each of
 * those, any kind not listed falls to a default branch instead of failing, so a new number
 * silently gets that default.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.common.base.Predicate;
import library.version.LibraryVersionComponent;
import com.calvofen.audio2.manager.BluetoothHeadsetDeviceManager;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.authent.token.AccessToken;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.websocket.CalvofenWebSocket;
import com.calvofen.sdk.network.websocket.WebSocketProxy;
import com.calvofen.sdk.services.conference.ConferenceWarnVideoIssue;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.promises.GetConferenceStatusPromiseable;
import com.calvofen.sdk.services.conference.promises.LeavePromise;
import com.calvofen.sdk.services.conference.promises.VideoForwardingPromiseable;
import com.calvofen.sdk.services.notification.internal.EventConference;
import com.calvofen.sdk.services.notification.internal.WebSocketConferenceEnded;
import com.calvofen.sdk.utils.Filter;
import com.calvofen.sdk.utils.HttpHelper;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import app.descriptor.ReportEncoder;
import arch.Mapper;
import crash.BinaryImageEntry;
import crash.ReportEncoding;
import database.SupportDatabase;
import extractor.ContainerExtractor;
import extractor.ExtractorProvider;
import extractor.ExtractorProviders;
import report.ReportJsonTransform;
import sample.SampleExtractor;
import storage.LocalEventStore;
import stream.StreamExtractor;
import text.Strings;
import track.TrackExtractor;
import transport.PayloadEncoding;

public final class DispatchFunction implements Mapper, LocalEventStore.Step, ExtractorProvider, MediaCodecUtil.ScoreProvider,
        Predicate, LibraryVersionComponent.VersionExtractor, ReportJsonTransform.JsonObjectParser, ThenVoid, Opt.Call,
        Filter.Valid {
    /**
     * A kind that none of the switches name gets every default: INSTANCE_3, for example, creates a
     * StreamExtractor, passes call arguments to ConferenceWarnVideoIssue.b and maps through
     * WebSocketConferenceEnded.b.
     */
    public static final DispatchFunction INSTANCE_0 = new DispatchFunction(0);
    public static final DispatchFunction INSTANCE_1 = new DispatchFunction(1);
    public static final DispatchFunction INSTANCE_2 = new DispatchFunction(2);
    public static final DispatchFunction INSTANCE_3 = new DispatchFunction(3);
    public static final DispatchFunction INSTANCE_4 = new DispatchFunction(4);
    public static final DispatchFunction INSTANCE_6 = new DispatchFunction(6);
    public static final DispatchFunction INSTANCE_7 = new DispatchFunction(7);
    public static final DispatchFunction INSTANCE_8 = new DispatchFunction(8);
    public static final DispatchFunction INSTANCE_9 = new DispatchFunction(9);
    public static final DispatchFunction INSTANCE_11 = new DispatchFunction(11);
    public static final DispatchFunction INSTANCE_12 = new DispatchFunction(12);
    public static final DispatchFunction INSTANCE_13 = new DispatchFunction(13);
    public static final DispatchFunction INSTANCE_14 = new DispatchFunction(14);
    public static final DispatchFunction INSTANCE_15 = new DispatchFunction(15);
    public static final DispatchFunction INSTANCE_16 = new DispatchFunction(16);
    public static final DispatchFunction INSTANCE_17 = new DispatchFunction(17);
    public static final DispatchFunction INSTANCE_18 = new DispatchFunction(18);
    public static final DispatchFunction INSTANCE_19 = new DispatchFunction(19);
    public static final DispatchFunction INSTANCE_20 = new DispatchFunction(20);
    public static final DispatchFunction INSTANCE_21 = new DispatchFunction(21);
    public static final DispatchFunction INSTANCE_22 = new DispatchFunction(22);
    public static final DispatchFunction INSTANCE_23 = new DispatchFunction(23);
    public static final DispatchFunction INSTANCE_24 = new DispatchFunction(24);
    public static final DispatchFunction INSTANCE_25 = new DispatchFunction(25);
    public static final DispatchFunction INSTANCE_26 = new DispatchFunction(26);
    public static final DispatchFunction INSTANCE_27 = new DispatchFunction(27);
    public static final DispatchFunction INSTANCE_28 = new DispatchFunction(28);
    public static final DispatchFunction INSTANCE_29 = new DispatchFunction(29);
    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    /**
     * Any int is accepted and stored without a range check. A value outside the listed cases only
     * chooses the default branches.
     */
    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    /**
     * True only for absolute or relative text-size spans, so a filter keeps only spans that change
     * font size. A null argument gives false, because instanceof is false for null.
     */
    @Override
    public boolean apply(Object object) {
        return object instanceof AbsoluteSizeSpan || object instanceof RelativeSizeSpan;
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // Kind 6 yields a SampleExtractor, kind 7 a TrackExtractor, and every other kind a
        // StreamExtractor. Each call builds a new one-element array holding a new extractor, so no
        // state is shared between calls.
        switch (this.kind) {
            case 6: {
                return new ContainerExtractor[]{new SampleExtractor(0)};
            }
            case 7: {
                return new ContainerExtractor[]{new TrackExtractor(0)};
            }
        }
        return new ContainerExtractor[]{new StreamExtractor()};
    }

    @Override
    public int getScore(Object object) {
        // A codec whose name starts with OMX.google scores 1 and every other codec scores 0, so
        // sorting by score ranks those codecs ahead. An argument that is not a MediaCodecInfo
        // throws ClassCastException.
        MediaCodecInfo codecInfo = (MediaCodecInfo)object;
        Pattern pattern = MediaCodecUtil.PROFILE_PATTERN;
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void call(Object object) {
        // Kinds 13 and 15 pass the Boolean to BluetoothHeadsetDeviceManager.a and SoundManager.a.
        // Every other kind passes it to ConferenceWarnVideoIssue.b. A null argument survives the
        // cast and reaches the target as null.
        switch (this.kind) {
            case 13: {
                BluetoothHeadsetDeviceManager.a((Boolean)object);
                return;
            }
            case 15: {
                SoundManager.a((Boolean)object);
                return;
            }
        }
        ConferenceWarnVideoIssue.b((Boolean)object);
    }

    @Override
    public String extract(Object object) {
        // Checks system features in a fixed priority and returns on the first match: television,
        // then watch, then automotive. A device reporting both the watch and automotive features
        // therefore yields watch.
        Context context = (Context)object;
        int sdkInt = Build.VERSION.SDK_INT;
        String deviceType = "";
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        // The embedded feature is checked only on API 26 and above. When no feature matches, the
        // result is an empty string, never null.
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            deviceType = "embedded";
        }
        return deviceType;
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // Hands this instance, the URI and the map to ExtractorProviders.createExtractors, the
        // same for every kind.
        return ExtractorProviders.createExtractors(this, uri, map);
    }

    @Override
    public boolean isValid(Object object) {
        // Casts the argument to Participant and returns Conference.a for it, whatever the kind. A
        // non-Participant argument throws ClassCastException.
        return Conference.a((Participant)object);
    }

    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonTransform.ENCODER;
        // Reads one JSON object into a BinaryImageEntry. Unrecognised keys reach skipValue, so
        // extra fields are ignored instead of breaking the parse.
        jsonReader.beginObject();
        Long baseAddress = null;
        Long size = null;
        String name = null;
        String uuid = null;
        while (jsonReader.hasNext()) {
            switch (JsonKeys.nextKey(jsonReader)) {
                case "name": {
                    name = jsonReader.nextString();
                    // Throws NullPointerException with the message Null name if the read name is
                    // null.
                    Objects.requireNonNull(name, "Null name");
                    continue;
                }
                case "size": {
                    size = jsonReader.nextLong();
                    continue;
                }
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP. The decoded bytes become a string in
                    // ReportEncoding.CHARSET. The uuid is optional: if it is absent it stays null
                    // and is not reported as missing.
                    byte[] uuidBytes = Base64.decode(jsonReader.nextString(), 2);
                    uuid = new String(uuidBytes, ReportEncoding.CHARSET);
                    continue;
                }
                case "baseAddress": {
                    baseAddress = jsonReader.nextLong();
                    continue;
                }
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        // Collects every absent required field, in the order baseAddress, size, name, and throws
        // once with all of them listed. For example, an object holding only a name fails with
        // "Missing required properties: baseAddress size".
        String missing = "";
        if (baseAddress == null) {
            missing = " baseAddress";
        }
        if (size == null) {
            missing = Strings.concat(missing, " size");
        }
        if (name == null) {
            missing = Strings.concat(missing, " name");
        }
        if (!missing.isEmpty()) throw new IllegalStateException(Strings.concat("Missing required properties:", missing));
        // The fifth constructor argument is always null on this path.
        return new BinaryImageEntry(baseAddress, size, name, uuid, null);
    }

    @Override
    public Object apply_2(Object object) {
        // Kinds 25 and 27 both return the conference of a ConferenceInformation. Kinds 28, 24 and
        // 23 each hand an HttpAnswer to a different promise helper. Kinds not listed here, such as
        // 21 or 29, fall through to WebSocketConferenceEnded.b, which requires an EventConference.
        switch (this.kind) {
            case 28: {
                return VideoForwardingPromiseable.c((HttpHelper.HttpAnswer)object);
            }
            case 27: {
                return ((ConferenceInformation)object).getConference();
            }
            case 26: {
                return ((Conference)object).getId();
            }
            case 25: {
                return ((ConferenceInformation)object).getConference();
            }
            case 24: {
                return LeavePromise.c((HttpHelper.HttpAnswer)object);
            }
            case 23: {
                return GetConferenceStatusPromiseable.b((HttpHelper.HttpAnswer)object);
            }
            case 22: {
                return ((AccessToken)object).getTokenString();
            }
            case 20: {
                return ((ParticipantInfo)object).getExternalId();
            }
            case 19: {
                return CalvofenWebSocket.a((WebSocketProxy)object);
            }
            case 18: {
                return ((ParticipantInfo)object).getName();
            }
            case 16: {
                return ((String)object).toLowerCase();
            }
            case 14: {
                return ((AccessToken)object).getBody();
            }
            case 2: {
                Cursor cursor = (Cursor)object;
                // Static read that makes sure the event store class is initialized.
                PayloadEncoding encoding = LocalEventStore.ENCODING;
                ArrayList chunks = new ArrayList();
                int totalLength = 0;
                // Reads column 0 of every remaining row as a blob and keeps a running total of the
                // lengths, so the result array is allocated once at its final size. A null blob
                // would throw at blob.length.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    chunks.add(blob);
                    totalLength += blob.length;
                }
                byte[] result = new byte[totalLength];
                int index = 0;
                int offset = 0;
                // Copies the blobs back in row order at increasing offsets. For example, rows of 3
                // and 5 bytes give an 8-byte array with the second blob starting at offset 3. A
                // cursor with no rows gives an empty array.
                while (index < chunks.size()) {
                    byte[] chunk = (byte[])chunks.get(index);
                    System.arraycopy(chunk, 0, result, offset, chunk.length);
                    offset += chunk.length;
                    ++index;
                }
                return result;
            }
            case 1: {
                // This kind never returns a value. It always throws a SynchronizationException
                // that carries the given throwable as its cause.
                Throwable throwable = (Throwable)object;
                PayloadEncoding encoding = LocalEventStore.ENCODING;
                throw new SynchronizationException("Timed out while trying to open db.", throwable);
            }
            case 0: {
                // Kind 0 reads the status straight from the SupportDatabase.
                return ((SupportDatabase)object).readStatus();
            }
        }
        return WebSocketConferenceEnded.b((EventConference)object);
    }
}
