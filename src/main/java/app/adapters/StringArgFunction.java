/*
 * Pairs one fixed string with an int kind and feeds the string, together with each argument, to a
 * storage, telemetry or media helper. transform runs SQL or telemetry calls and apply runs string
 * filters, each choosing its branch by kind. call ignores kind and always forwards the string and
 * the Boolean to SoundManager.
 */
package app.adapters;

import android.database.sqlite.SQLiteDatabase;

import app.arch.Transform;
import app.eventstore.SqliteEventStore;
import app.storage.SupportDatabase;
import app.transport.Encoding;

import com.calvofen.promise.solve.ThenVoid;
import com.calvofen.sdk.media.audio.SoundManager;
import com.calvofen.sdk.media.stream.FakeMediaStreamWrapper;
import com.calvofen.sdk.services.conference.information.VideoForwarding;
import com.calvofen.sdk.telemetry.BitrateFilter;
import com.calvofen.sdk.telemetry.io.TelemetryIO;
import com.calvofen.sdk.utils.MapFilter;
import com.calvofen.sdk.utils.Opt;

import java.io.File;

public final class StringArgFunction
    implements Transform, SqliteEventStore.Step, ThenVoid, MapFilter, Opt.Call {

    public final String argument;
    public final int kind;

    @Override

    public Object transform(Object object) {

        switch (kind) {
            case 0: {
                String str = argument;
                SupportDatabase supportDatabase = (SupportDatabase) object;
                // Runs the stored SQL on the SupportDatabase and returns null.
                supportDatabase.execSql(str);
                return null;
            }
            case 1: {
                String str2 = argument;
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) object;
                // Read only for its class-initialisation side effect.
                Encoding encoding = SqliteEventStore.ENCODING;
                // Runs the stored statement first and then deletes every event whose num_attempts
                // is 16 or more. The purge therefore also covers any attempt counts the first
                // statement has just raised.
                sQLiteDatabase.compileStatement(str2).execute();
                sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            }
            case 6: {
                return BitrateFilter.a(argument, (com.google.gson.j_2) object);
            }
            case 7: {
                return TelemetryIO.b(argument, (File) object);
            }
        }

        File file = (File) object;
        return TelemetryIO.a(argument, file);
    }

    @Override

    public boolean apply(Object object) {

        // Kinds 3 and 4 compare through FakeMediaStreamWrapper, and any other kind through
        // VideoForwarding. Each one passes the stored string first and the candidate second.
        switch (kind) {
            case 3:
                String str = (String) object;
                return FakeMediaStreamWrapper.a(argument, str);

            case 4:
                String str2 = (String) object;
                return FakeMediaStreamWrapper.b(argument, str2);
        }

        String str3 = (String) object;
        return VideoForwarding.a(argument, str3);
    }

    @Override

    public void call(Object object) {

        // Every kind takes this path, so the stored string always reaches SoundManager with the
        // flag.
        Boolean bool = (Boolean) object;
        SoundManager.f(argument, bool);
    }

    public StringArgFunction(String str, int i) {
        this.kind = i;

        this.argument = str;
    }

}
