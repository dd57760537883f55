/*
 * Bundles up to three captured values with an integer kind, so one class can serve as many
 * different callbacks. Each constructor fixes the kind and the values, and each interface method
 * switches on kind to pass those values, plus the method's own argument, to a static helper. The
 * event-store kinds carry their own logic: kind 0 persists an event and schedules an upload, kind
 * 1 writes an event with its payload chunks and metadata into SQLite, and kind 2 turns cursor rows
 * into persisted events. A task works only through the method matching its kind, because the casts
 * assume that constructor's value types.
 */
package app.transport;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import app.adapters.DispatchFunction;

import com.calvofen.android.media.client.DvcClientDump;
import com.calvofen.audio2.AudioDeviceManager;
import com.calvofen.audio2.devices.description.DeviceType;
import com.calvofen.promise.solve.PromiseSolver;
import com.calvofen.promise.solve.Solver;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.events.restapi.ReplayConferenceResult;
import com.calvofen.sdk.json.CreateConferenceParams;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.constraints.Constraints;
import com.calvofen.sdk.media.peer.SdpMessage;
import com.calvofen.sdk.models.v1.CreateConferenceResult;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.FilePresentationService;
import com.calvofen.sdk.services.NotificationService;
import com.calvofen.sdk.services.TelemetryService;
import com.calvofen.sdk.services.CalvofenHttp;
import com.calvofen.sdk.services.builders.ConferenceJoinOptions;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.conference.information.ConferenceStatus;
import com.calvofen.sdk.services.conference.promises.CreateConferencePromiseable;
import com.calvofen.sdk.services.conference.promises.InvitePromise;
import com.calvofen.sdk.services.conference.promises.ReplayPromise;
import com.calvofen.sdk.services.conference.promises.StartAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopAudioPromise;
import com.calvofen.sdk.services.conference.promises.StopVideoPromise;
import com.calvofen.sdk.services.conference.promises.VideoForwardingPromiseable;
import com.calvofen.sdk.services.telemetry.device.HardwareInfo;
import com.calvofen.sdk.utils.Callback;
import com.calvofen.sdk.utils.HttpHelper;

import delivery.TransportName;

import events.EventData;
import events.EventPayload;
import events.EventRecord;
import events.TransportContext;

import invites.InviteResult;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import persistence.PersistedEvent;
import persistence.SqliteEventStore;

import priority.PriorityMapper;


import sync.EventLock;

/**
 * The kinds map to methods as follows: call handles 3, 5, 11, 12, 13, 14, 18, 19 and 21, with 22
 * reaching its default; transform handles 7 and 9, with 20 reaching its default; onCall handles 4,
 * 6 and 8, with 10 reaching its default; onResult handles 15 and 16, with 17 reaching its default;
 * apply handles 1, with 2 reaching its default; recordAndNotify serves kind 0.
 */
public final class PromiseTask
        implements EventLock.Listener, SqliteEventStore.Step, ThenVoid, PromiseSolver, ThenPromise, HttpHelper.HttpCallback {
    /** Selects which of the wrapped callbacks this task forwards to. */
    public final int kind;
    /**
     * The types and order of the captured values depend on kind; for example, kind 2 keeps the
     * list in third and the context in second, which differs from its constructor's parameter
     * order.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind 11 is used through call, which receives an HTTP answer.
     */
    public PromiseTask(FilePresentationService filePresentationService, String str, Solver solver) {
        this.kind = 11;
        this.first = filePresentationService;
        this.second = str;
        this.third = solver;
    }

    /**
     * Kind 3 is used through call, which receives a List.
     */
    public PromiseTask(AudioDeviceManager audioDeviceManager, Solver solver, DeviceType deviceType) {
        this.kind = 3;
        this.first = audioDeviceManager;
        this.second = solver;
        this.third = deviceType;
    }

    /**
     * Kind 0 is used only through recordAndNotify, which reads these three values as dispatcher,
     * context and record.
     */
    public PromiseTask(EventDispatcher dispatcher, TransportContext transportContext, EventRecord eventRecord) {
        this.kind = 0;
        this.first = dispatcher;
        this.second = transportContext;
        this.third = eventRecord;
    }

    /**
     * Kind 1 is used through apply, which inserts the record under this context into the
     * SQLiteDatabase that apply receives.
     */
    public PromiseTask(SqliteEventStore store, TransportContext transportContext, EventRecord eventRecord) {
        this.kind = 1;
        this.first = store;
        this.second = transportContext;
        this.third = eventRecord;
    }

    /**
     * Kind 2 is used through apply's default branch, which fills this list from a Cursor.
     */
    public PromiseTask(SqliteEventStore store, List list, TransportContext transportContext) {
        this.kind = 2;
        this.first = store;
        this.third = list;
        this.second = transportContext;
    }

    @Override
    public void call(Object obj) {
        // Every kind that call does not name falls into the default branch and is cast as kind 22,
        // so calling call on a task built for another method throws ClassCastException.
        switch (this.kind) {
            case 3:
                AudioDeviceManager.h((AudioDeviceManager) this.first, (Solver) this.second, (DeviceType) this.third, (List) obj);
                return;
            case 5:
                ConferenceService.E0((ConferenceService) this.first, (Runnable) this.second, (String) this.third, (DvcClientDump) obj);
                return;
            case 11:
                FilePresentationService.g((FilePresentationService) this.first, (String) this.second, (Solver) this.third, (HttpHelper.HttpAnswer) obj);
                return;
            case 12:
                NotificationService.e((List) this.first, (Callback) this.second, (Solver) this.third, (HttpHelper.HttpAnswer) obj);
                return;
            case 13:
                TelemetryService.i((TelemetryService) this.first, (Solver) this.second, (HardwareInfo) this.third, (List) obj);
                return;
            case 14:
                CalvofenHttp.m((CalvofenHttp) this.first, (String) this.second, (Solver) this.third, (Boolean) obj);
                return;
            case 18:
                StartAudioPromise.c((StartAudioPromise) this.first, (ConferenceInformation) this.second, (Solver) this.third, (Boolean) obj);
                return;
            case 19:
                StopAudioPromise.d((StopAudioPromise) this.first, (ConferenceInformation) this.second, (Solver) this.third, (Boolean) obj);
                return;
            case 21:
                StopVideoPromise.c((StopVideoPromise) this.first, (ConferenceInformation) this.second, (Solver) this.third, (Boolean) obj);
                return;
            default:
                VideoForwardingPromiseable.b((VideoForwardingPromiseable) this.first, (ConferenceInformation) this.second, (Solver) this.third, (HttpHelper.HttpAnswer) obj);
                return;
        }
    }

    /**
     * Kind 20 reaches the default branch of transform.
     */
    public PromiseTask(StopVideoPromise stopVideoPromise, MediaSDK mediaSDK, ConferenceInformation conferenceInformation) {
        this.kind = 20;
        this.first = stopVideoPromise;
        this.second = mediaSDK;
        this.third = conferenceInformation;
    }

    /**
     * Kind 5 is used through call, which receives a DvcClientDump.
     */
    public PromiseTask(ConferenceService conferenceService, Runnable runnable, String str) {
        this.kind = 5;
        this.first = conferenceService;
        this.second = runnable;
        this.third = str;
    }

    /**
     * Kind 9 is used through transform, which receives a File.
     */
    public PromiseTask(ConferenceService conferenceService, String str, DvcClientDump dump) {
        this.kind = 9;
        this.first = conferenceService;
        this.second = str;
        this.third = dump;
    }

    @Override
    public Object transform(Object obj) {
        // Kinds other than 7 and 9 take the default branch, so only kind 20 has matching types
        // there; the helper's return value becomes the transform result.
        switch (this.kind) {
            case 7:
                return ConferenceService.W((ConferenceService) this.first, (ConferenceInformation) this.second, (Constraints) this.third, (HttpHelper.HttpAnswer) obj);
            case 9:
                return ConferenceService.o0((ConferenceService) this.first, (String) this.second, (DvcClientDump) this.third, (File) obj);
            default:
                return StopVideoPromise.a((StopVideoPromise) this.first, (MediaSDK) this.second, (ConferenceInformation) this.third, (HttpHelper.HttpAnswer) obj);
        }
    }

    @Override
    public void onCall(Solver solver) {
        // Unlisted kinds are treated as kind 10, which expects an SdpMessage in second and a
        // String in third.
        switch (this.kind) {
            case 4:
                ConferenceService.a((ConferenceService) this.first, (List) this.second, (String) this.third, solver);
                return;
            case 6:
                ConferenceService.x0((ConferenceService) this.first, (ConferenceInformation) this.second, (ConferenceStatus) this.third, solver);
                return;
            case 8:
                ConferenceService.q0((ConferenceService) this.first, (ConferenceInformation) this.second, (ConferenceJoinOptions) this.third, solver);
                return;
            default:
                ConferenceService.Q((ConferenceService) this.first, (SdpMessage) this.second, (String) this.third, solver);
                return;
        }
    }

    @Override
    public Object recordAndNotify() {
        // recordAndNotify ignores kind, so it only works on a task built with the EventDispatcher
        // constructor; any other first value throws ClassCastException.
        EventDispatcher dispatcher = (EventDispatcher) this.first;
        TransportContext transportContext = (TransportContext) this.second;
        EventRecord eventRecord = (EventRecord) this.third;
        // The event is persisted before the upload is scheduled, so it is already in the store
        // when the schedule call is made.
        dispatcher.eventStore.persist(transportContext, eventRecord);
        dispatcher.uploader.schedule(transportContext, 1);
        return null;
    }

    @Override
    public void onResult(retrofit2.Response promiseContext, Object obj, Throwable th) {
        // The response, the result object and the throwable are passed on unchanged; kinds other
        // than 15 and 16 are treated as kind 17.
        switch (this.kind) {
            case 15:
                CreateConferencePromiseable.b((CreateConferencePromiseable) this.first, (CreateConferenceParams) this.second, (Solver) this.third, promiseContext, (CreateConferenceResult) obj, th);
                return;
            case 16:
                InvitePromise.a((InvitePromise) this.first, (Solver) this.second, (List) this.third, promiseContext, (InviteResult) obj, th);
                return;
            default:
                ReplayPromise.a((ReplayPromise) this.first, (Solver) this.second, (ConferenceInformation) this.third, promiseContext, (ReplayConferenceResult) obj, th);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kind 1 returns the new event row id, or -1 when storage is full; every other kind is
        // read as kind 2, returns null, and delivers its results through the captured list.
        switch (this.kind) {
            case 1:
                SqliteEventStore sqliteEventStore = (SqliteEventStore) this.first;
                TransportContext transportContext = (TransportContext) this.second;
                EventRecord eventRecord = (EventRecord) this.third;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // The page count and page size are read from the store's own database rather than
                // from the argument.
                long simpleQueryForLong = DatabaseUtils.longForQuery(sqliteEventStore.getDatabase(), "PRAGMA page_count", null);
                long simpleQueryForLong2 = DatabaseUtils.longForQuery(sqliteEventStore.getDatabase(), "PRAGMA page_size", null);
                // The product of page count and page size is the database size in bytes. For
                // example, 1000 pages of 4096 bytes give 4,096,000 bytes; against a 4,000,000-byte
                // limit the method returns -1 and inserts nothing.
                if (simpleQueryForLong * simpleQueryForLong2 >= sqliteEventStore.limits.maxStorageBytes()) {
                    return -1L;
                }
                // An existing context row is reused; otherwise a row is inserted with
                // next_request_ms 0, and its new row id becomes the event's context_id.
                Long findContextId = sqliteEventStore.findContextId(database, transportContext);
                long longValue;
                if (findContextId != null) {
                    longValue = findContextId.longValue();
                } else {
                    ContentValues contextValues = new ContentValues();
                    contextValues.put("backend_name", transportContext.backendName());
                    contextValues.put("priority", Integer.valueOf(PriorityMapper.toInt(transportContext.priority())));
                    contextValues.put("next_request_ms", (Integer) 0);
                    // The extras column is written only when extras are present, and then as
                    // Base64 with flag 0 (DEFAULT).
                    if (transportContext.extras() != null) {
                        contextValues.put("extras", Base64.encodeToString(transportContext.extras(), 0));
                    }
                    longValue = database.insert("transport_contexts", null, contextValues);
                }
                int maxPayloadBytes = sqliteEventStore.limits.maxPayloadBytes();
                byte[] bytes = eventRecord.payload().bytes;
                // A payload exactly at the limit is still stored inline; only larger payloads are
                // split.
                boolean inline = bytes.length <= maxPayloadBytes;
                ContentValues contentValues = new ContentValues();
                contentValues.put("context_id", Long.valueOf(longValue));
                contentValues.put("transport_name", eventRecord.transportName());
                contentValues.put("timestamp_ms", Long.valueOf(eventRecord.timestamp()));
                contentValues.put("uptime_ms", Long.valueOf(eventRecord.uptime()));
                contentValues.put("payload_encoding", eventRecord.payload().encoding.value);
                contentValues.put("code", eventRecord.code());
                contentValues.put("num_attempts", (Integer) 0);
                contentValues.put("inline", Boolean.valueOf(inline));
                // For payloads that are not inline, the events row stores an empty array, and the
                // bytes go to event_payloads below.
                contentValues.put("payload", inline ? bytes : new byte[0]);
                long insert = database.insert("events", null, contentValues);
                // The chunks are keyed by the new event id, so the events row must be inserted
                // first.
                if (!inline) {
                    // Payloads over the inline limit are stored as numbered chunks.
                    int ceil = (int) Math.ceil((double) bytes.length / maxPayloadBytes);
                    int i = 1;
                    while (i <= ceil) {
                        int offset = (i - 1) * maxPayloadBytes;
                        // Math.min trims the last chunk to the bytes that remain, so only the
                        // final chunk can be shorter than the limit.
                        byte[] copyOfRange = Arrays.copyOfRange(bytes, offset, Math.min(i * maxPayloadBytes, bytes.length));
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("event_id", Long.valueOf(insert));
                        contentValues2.put("sequence_num", Integer.valueOf(i));
                        contentValues2.put("bytes", copyOfRange);
                        database.insert("event_payloads", null, contentValues2);
                        i++;
                    }
                }
                // Each metadata entry becomes its own event_metadata row tied to the event id; an
                // empty map inserts no rows.
                for (Map.Entry<String, String> entry : Collections.unmodifiableMap(eventRecord.metadata()).entrySet()) {
                    ContentValues contentValues3 = new ContentValues();
                    contentValues3.put("event_id", Long.valueOf(insert));
                    contentValues3.put("name", entry.getKey());
                    contentValues3.put("value", entry.getValue());
                    database.insert("event_metadata", null, contentValues3);
                }
                return Long.valueOf(insert);
            default:
                SqliteEventStore store = (SqliteEventStore) this.first;
                List list = (List) this.third;
                TransportContext queriedContext = (TransportContext) this.second;
                Cursor cursor = (Cursor) obj;
                Objects.requireNonNull(store);
                // The column positions assume the query selects id, transport name, timestamp,
                // uptime, payload encoding, payload, code and inline flag in that order.
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean isInline = cursor.getInt(7) != 0;
                    EventData.Builder builder = new EventData.Builder();
                    // Metadata starts as an empty map; this loop does not read event_metadata.
                    builder.metadata = new HashMap();
                    builder.transportName(cursor.getString(1));
                    builder.timestamp(cursor.getLong(2));
                    builder.uptime(cursor.getLong(3));
                    if (isInline) {
                        String string = cursor.getString(4);
                        // A null encoding column falls back to SqliteEventStore.DEFAULT_NAME; this
                        // fallback applies to both inline and chunked payloads.
                        builder.payload(new EventPayload(string == null ? SqliteEventStore.DEFAULT_NAME : new TransportName(string), cursor.getBlob(5)));
                    } else {
                        // Chunked payloads are read from event_payloads sorted by sequence_num,
                        // which is the order the writer in kind 1 gives them.
                        Cursor query = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        DispatchFunction dispatchFunction = DispatchFunction.READ_BYTES;
                        String string2 = cursor.getString(4);
                        builder.payload(new EventPayload(string2 == null ? SqliteEventStore.DEFAULT_NAME : new TransportName(string2), (byte[]) SqliteEventStore.firstRow(query, dispatchFunction)));
                    }
                    // The code is set only when the column is not NULL; otherwise the builder
                    // keeps its own default.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    // Each row becomes a PersistedEvent paired with the context captured at
                    // construction, not with a context read from the row.
                    list.add(new PersistedEvent(eventId, queriedContext, builder.build()));
                }
                return null;
        }
    }

    /**
     * Kind 10 reaches the default branch of onCall.
     */
    public PromiseTask(ConferenceService conferenceService, SdpMessage sdpMessage, String str) {
        this.kind = 10;
        this.first = conferenceService;
        this.second = sdpMessage;
        this.third = str;
    }

    /**
     * Kind 14 is used through call, which receives a Boolean.
     */
    public PromiseTask(CalvofenHttp calvofenHttp, String str, Solver solver) {
        this.kind = 14;
        this.first = calvofenHttp;
        this.second = str;
        this.third = solver;
    }

    /**
     * Kind 22 reaches the default branch of call, which receives an HTTP answer.
     */
    public PromiseTask(VideoForwardingPromiseable videoForwardingPromiseable, ConferenceInformation conferenceInformation, Solver solver) {
        this.kind = 22;
        this.first = videoForwardingPromiseable;
        this.second = conferenceInformation;
        this.third = solver;
    }

    public PromiseTask(List list, Callback callback, Solver solver) {
        this.kind = 12;
        this.first = list;
        this.second = callback;
        this.third = solver;
    }

    /**
     * Kind 7 is used through transform, which receives an HTTP answer.
     */
    public PromiseTask(ConferenceService conferenceService, ConferenceInformation conferenceInformation, Constraints constraints) {
        this.kind = 7;
        this.first = conferenceService;
        this.second = conferenceInformation;
        this.third = constraints;
    }

    public PromiseTask(TelemetryService telemetryService, Solver solver, HardwareInfo hardwareInfo) {
        this.kind = 13;
        this.first = telemetryService;
        this.second = solver;
        this.third = hardwareInfo;
    }

    public PromiseTask(ConferenceService conferenceService, ConferenceInformation conferenceInformation, ConferenceStatus conferenceStatus) {
        this.kind = 6;
        this.first = conferenceService;
        this.second = conferenceInformation;
        this.third = conferenceStatus;
    }

    public PromiseTask(ConferenceService conferenceService, ConferenceInformation conferenceInformation, ConferenceJoinOptions conferenceJoinOptions) {
        this.kind = 8;
        this.first = conferenceService;
        this.second = conferenceInformation;
        this.third = conferenceJoinOptions;
    }

    /**
     * Kind 4 is used through onCall, together with kinds 6 and 8 below.
     */
    public PromiseTask(ConferenceService conferenceService, List list, String str) {
        this.kind = 4;
        this.first = conferenceService;
        this.second = list;
        this.third = str;
    }

    /**
     * Kind 15 is used through onResult, together with kind 16 below; kind 17 reaches onResult's
     * default branch.
     */
    public PromiseTask(CreateConferencePromiseable createConferencePromiseable, CreateConferenceParams createConferenceParams, Solver solver) {
        this.kind = 15;
        this.first = createConferencePromiseable;
        this.second = createConferenceParams;
        this.third = solver;
    }

    public PromiseTask(InvitePromise invitePromise, Solver solver, List list) {
        this.kind = 16;
        this.first = invitePromise;
        this.second = solver;
        this.third = list;
    }

    public PromiseTask(ReplayPromise replayPromise, Solver solver, ConferenceInformation conferenceInformation) {
        this.kind = 17;
        this.first = replayPromise;
        this.second = solver;
        this.third = conferenceInformation;
    }

    public PromiseTask(StartAudioPromise startAudioPromise, ConferenceInformation conferenceInformation, Solver solver) {
        this.kind = 18;
        this.first = startAudioPromise;
        this.second = conferenceInformation;
        this.third = solver;
    }

    public PromiseTask(StopAudioPromise stopAudioPromise, ConferenceInformation conferenceInformation, Solver solver) {
        this.kind = 19;
        this.first = stopAudioPromise;
        this.second = conferenceInformation;
        this.third = solver;
    }

    public PromiseTask(StopVideoPromise stopVideoPromise, ConferenceInformation conferenceInformation, Solver solver) {
        this.kind = 21;
        this.first = stopVideoPromise;
        this.second = conferenceInformation;
        this.third = solver;
    }
}
