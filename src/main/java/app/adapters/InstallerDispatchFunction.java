/*
 * Another set of single-method callbacks merged into one class, where the integer kind chooses the
 * behaviour of apply_2 and the no-argument createExtractors. The other methods act the same for
 * every instance. Most mapping branches pull one field off a conference, participant, token,
 * telemetry or media object. The cursor branch reads a single long, and the installer-name
 * extraction and JSON parsing are delegated. As in the sibling dispatcher, any kind a switch does
 * not name takes its default branch.
 */
package app.adapters;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;

import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.firebase.FirebaseCommonRegistrar;
import library.version.LibraryVersionComponent;
import com.calvofen.android.media.MediaStream;
import com.calvofen.promise.solve.ThenPromise;
import com.calvofen.sdk.authent.token.AccessTokenBody;
import com.calvofen.sdk.authent.token.AccessTokenScheduler;
import com.calvofen.sdk.json.ParticipantInfo;
import com.calvofen.sdk.json.ParticipantInvited;
import com.calvofen.sdk.media.MediaSDK;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.models.Participant;
import com.calvofen.sdk.network.websocket.WebSocketProxy;
import com.calvofen.sdk.services.ConferenceService;
import com.calvofen.sdk.services.MediaDeviceService;
import com.calvofen.sdk.services.conference.information.ConferenceInformation;
import com.calvofen.sdk.services.telemetry.rest.TelemetryConfiguration;
import com.calvofen.sdk.utils.MapCallback;
import com.calvofen.sdk.utils.Opt;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import arch.Mapper;
import database.SupportDatabase;
import extractor.ContainerExtractor;
import extractor.ExtractorProvider;
import extractor.ExtractorProviders;
import playback.SourceCallback;
import report.ReportJsonTransform;
import storage.LocalEventStore;
import stream.ClearLeaveSuccessCallback;
import transport.PayloadEncoding;

public final class InstallerDispatchFunction implements Mapper, LocalEventStore.Step, ExtractorProvider, SourceCallback,
        LibraryVersionComponent.VersionExtractor, ReportJsonTransform.JsonObjectParser,
        com.google.firebase.database.collection.b_2.a_2.a_3, Opt.Call, MapCallback, ThenPromise {
    /**
     * Kinds 1, 3 and 4 have no preset instance. A caller needing one of them would construct it
     * and get the defaults.
     */
    public static final InstallerDispatchFunction INSTANCE_0 = new InstallerDispatchFunction(0);
    public static final InstallerDispatchFunction INSTANCE_2 = new InstallerDispatchFunction(2);
    public static final InstallerDispatchFunction INSTANCE_5 = new InstallerDispatchFunction(5);
    public static final InstallerDispatchFunction INSTANCE_6 = new InstallerDispatchFunction(6);
    public static final InstallerDispatchFunction INSTANCE_7 = new InstallerDispatchFunction(7);
    public static final InstallerDispatchFunction INSTANCE_8 = new InstallerDispatchFunction(8);
    public static final InstallerDispatchFunction INSTANCE_9 = new InstallerDispatchFunction(9);
    public static final InstallerDispatchFunction INSTANCE_10 = new InstallerDispatchFunction(10);
    public static final InstallerDispatchFunction INSTANCE_11 = new InstallerDispatchFunction(11);
    public static final InstallerDispatchFunction INSTANCE_12 = new InstallerDispatchFunction(12);
    public static final InstallerDispatchFunction INSTANCE_13 = new InstallerDispatchFunction(13);
    public static final InstallerDispatchFunction INSTANCE_14 = new InstallerDispatchFunction(14);
    public static final InstallerDispatchFunction INSTANCE_15 = new InstallerDispatchFunction(15);
    public static final InstallerDispatchFunction INSTANCE_16 = new InstallerDispatchFunction(16);
    public static final InstallerDispatchFunction INSTANCE_17 = new InstallerDispatchFunction(17);
    public static final InstallerDispatchFunction INSTANCE_18 = new InstallerDispatchFunction(18);
    public static final InstallerDispatchFunction INSTANCE_19 = new InstallerDispatchFunction(19);
    public static final InstallerDispatchFunction INSTANCE_20 = new InstallerDispatchFunction(20);
    public static final InstallerDispatchFunction INSTANCE_21 = new InstallerDispatchFunction(21);
    public static final InstallerDispatchFunction INSTANCE_22 = new InstallerDispatchFunction(22);
    public static final InstallerDispatchFunction INSTANCE_23 = new InstallerDispatchFunction(23);
    public static final InstallerDispatchFunction INSTANCE_24 = new InstallerDispatchFunction(24);
    public static final InstallerDispatchFunction INSTANCE_25 = new InstallerDispatchFunction(25);
    public static final InstallerDispatchFunction INSTANCE_26 = new InstallerDispatchFunction(26);
    public static final InstallerDispatchFunction INSTANCE_27 = new InstallerDispatchFunction(27);
    public static final InstallerDispatchFunction INSTANCE_28 = new InstallerDispatchFunction(28);
    public static final InstallerDispatchFunction INSTANCE_29 = new InstallerDispatchFunction(29);
    // Selects which of the merged callbacks this instance performs.
    public final int kind;

    public InstallerDispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply_2(Object object) {
        // Kinds 14, 17 and 21 all map a ParticipantInfo to its name, and kinds 22 and 25 both map
        // a Conference to its id. Kind 19 is the only branch that builds a new object, wrapping
        // the ParticipantInfo in a ParticipantInvited. Kinds not listed, including 24 and 29, fall
        // through to the default, which returns the conference of a ConferenceInformation.
        switch (this.kind) {
            case 28: {
                return ((ConferenceService)object).getConferenceId();
            }
            case 27: {
                return ((TelemetryConfiguration)object).samplingFreqSec();
            }
            case 26: {
                return ((ConferenceInformation)object).getVideoState();
            }
            case 25: {
                return ((Conference)object).getId();
            }
            case 23: {
                return ((MediaDeviceService)object).getMedia();
            }
            case 22: {
                return ((Conference)object).getId();
            }
            case 21: {
                return ((ParticipantInfo)object).getName();
            }
            case 20: {
                return ((MediaSDK)object).getAlarmsStatus();
            }
            case 19: {
                return new ParticipantInvited((ParticipantInfo)object);
            }
            case 18: {
                return ((Participant)object).getInfo();
            }
            case 17: {
                return ((ParticipantInfo)object).getName();
            }
            case 16: {
                return ((WebSocketProxy)object).expandedSocketState();
            }
            case 15: {
                return ((ParticipantInfo)object).getAvatarUrl();
            }
            case 14: {
                // Kinds 11 and 12 hand the argument to AccessTokenScheduler.a and SoundManager.e
                // rather than reading a field.
                return ((ParticipantInfo)object).getName();
            }
            case 13: {
                return ((MediaStream)object).videoTracks();
            }
            case 12: {
                return SoundManager.e((String)object);
            }
            case 11: {
                return AccessTokenScheduler.a((AccessTokenBody)object);
            }
            case 2: {
                Cursor cursor = (Cursor)object;
                // Static read that makes sure the event store class is initialized.
                PayloadEncoding encoding = LocalEventStore.ENCODING;
                // Reads column 0 of the first row only, as a long. A cursor with no rows gives 0
                // instead of null, so callers always receive a number.
                Long l = cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                return l;
            }
            case 0: {
                // Kind 0 reads the details straight from the SupportDatabase.
                return ((SupportDatabase)object).readDetails();
            }
        }
        return ((ConferenceInformation)object).getConference();
    }

    @Override
    public ContainerExtractor[] createExtractors() {
        // Kind 5 gets a new FlvExtractor. Every other kind gets a ClearLeaveSuccessCallback built
        // with the fixed arguments 1, 0 and 112800, and a new array is built on each call.
        if (this.kind != 5) return new ContainerExtractor[]{new ClearLeaveSuccessCallback(1, 0, 112800)};
        return new ContainerExtractor[]{new FlvExtractor()};
    }

    @Override
    public void releaseSource(Object object) {
        ((com.google.android.exoplayer2.source.o_2.c_2)object).b.release();
    }

    @Override
    public String extract(Object object) {
        Context context = (Context)object;
        // Asks the package manager which package installed this app. When none is reported, the
        // result is an empty string; otherwise the name goes through
        // FirebaseCommonRegistrar.safeValue first.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName == null ? "" : FirebaseCommonRegistrar.safeValue(installerPackageName);
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // Hands this instance, the URI and the map to ExtractorProviders.createExtractors, the
        // same for every kind.
        return ExtractorProviders.createExtractors(this, uri, map);
    }

    @Override
    public Object call_2(Object object) {
        // Casts the argument to List and returns MediaDeviceService.a for it, whatever the kind.
        return MediaDeviceService.a((List)object);
    }

    @Override
    public Object readFromJson(JsonReader jsonReader) throws IOException {
        // Unlike the field-by-field reader in DispatchFunction, this leaves the whole object to
        // ReportJsonTransform.parseEntry.
        return ReportJsonTransform.parseEntry(jsonReader);
    }
}
