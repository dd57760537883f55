package app.dao;

import M3.RoomDatabase;
import M3.RoomSQLiteQuery;
import app.model.TileEntry;
import app.model.UrlType;
import lf.Intrinsics;
import t.L_2;
import t.b_2;
import t.e_2;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

public final class TodayImageTileConfigDao implements BaseDao {

    public final InsertProgramAdapter entityInsertAdapter;

    public final DeleteProgramAdapter deleteAdapter;

    public final DeleteProgramAdapter updateAdapter;

    public final RoomDatabase db;

    public final UpdateProgramAdapter queryAdapterA;

    public final UpdateProgramAdapter queryAdapterB;

    public final UpdateProgramAdapter queryAdapterC;

    public TodayImageTileConfigDao(RoomDatabase db) {
        Intrinsics.g(db, "__db");
        this.db = db;
        this.entityInsertAdapter = new InsertProgramAdapter(this.db, this, 15);
        this.deleteAdapter = new DeleteProgramAdapter(this.db, 22);
        this.updateAdapter = new DeleteProgramAdapter(this.db, 23);
        this.queryAdapterA = new UpdateProgramAdapter(this.db, 15);
        this.queryAdapterB = new UpdateProgramAdapter(this.db, 16);
        this.queryAdapterC = new UpdateProgramAdapter(this.db, 17);
    }

    /**
     * Matching is exact and case-sensitive: "InternalTracking" gives UrlType.InternalTracking,
     * while "internaltracking" reaches the throw with the value appended to the message. A null
     * value makes the switch throw NullPointerException.
     */
    public static final UrlType stringToUrlType(TodayImageTileConfigDao dao, String value) {
        switch (value) {
            case "NoUrl":
                return UrlType.NoUrl;
            case "InternalNoTracking":
                return UrlType.InternalNoTracking;
            case "InternalTracking":
                return UrlType.InternalTracking;
            case "ForceExternal":
                return UrlType.ForceExternal;
            default:
                break;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
    }

    /**
     * Fills the lists in the given map, keyed by locale tag, with the matching tile configs.
     */
    public final void loadTileConfigsByLocale(e_2 _map) {
        b_2 _mapKeys = (b_2) _map.keySet();
        L_2 localeTags = _mapKeys.a;
        // An empty key set returns before any SQL is built, so no statement with an empty IN ()
        // list is run.
        if (localeTags.isEmpty()) {
            return;
        }
        String query = "SELECT `localeTag`,`key`,`backgroundColor`,`foregroundColor`,`fontColor`,`image`,`subtitle`,`title` FROM `today_image_tile_config` WHERE `localeTag` IN (";
        // SQLite accepts at most 999 bound arguments, so larger maps are loaded in chunks
        if (_map.c > 999) {
            e_2 _tmpChunk = new e_2(999);
            int _tmpCount = _map.c;
            int index = 0;
            int chunkSize = 0;
            // With 2100 entries, recursive calls fire after the 999th and 1998th copies, and the
            // 102 left over go through the check after the loop.
            while (index < _tmpCount) {
                _tmpChunk.put(_map.g(index), _map.k(index));
                index++;
                if (++chunkSize == 999) {
                    loadTileConfigsByLocale(_tmpChunk);
                    // Clearing after each recursive call lets the next batch start empty, so no
                    // entry is sent twice.
                    _tmpChunk.clear();
                    chunkSize = 0;
                }
            }
            if (chunkSize > 0) {
                loadTileConfigsByLocale(_tmpChunk);
            }
            return;
        }
        StringBuilder stringBuilder = B0.a_2.o(query);
        int _inputSize = localeTags.c;
        V5.d_2.F(_inputSize, stringBuilder);
        // The closing parenthesis ends the IN list opened at the end of query.
        String _sql = stringBuilder.append(")").toString();
        Intrinsics.f(_sql, "toString(...)");
        TreeMap treeMap = RoomSQLiteQuery.i;
        RoomSQLiteQuery _statement = i7.b_2.J(_inputSize, _sql);
        Iterator _iterator = _mapKeys.iterator();
        // Bind positions start at 1, and keys are bound in iterator order, so keys en and de go to
        // positions 1 and 2.
        int _argIndex = 1;
        while (_iterator.hasNext()) {
            _statement.bindString(_argIndex, (String) _iterator.next());
            _argIndex++;
        }
        Cursor _cursor = I6.b_2.f0(this.db, _statement, false);
        try {
            int _cursorIndexOfLocaleTag = E1.d_2.W(_cursor, "localeTag");
            // When the lookup gives -1 the method returns with no list changed; the finally block
            // still closes the cursor.
            if (_cursorIndexOfLocaleTag == -1) {
                return;
            }
            while (_cursor.moveToNext()) {
                // Rows whose localeTag has no list in the map are skipped.
                ArrayList _tmpTileConfigCollection = (ArrayList) _map.get(_cursor.getString(_cursorIndexOfLocaleTag));
                if (_tmpTileConfigCollection != null) {
                    // Column positions follow the SELECT order: localeTag, then key,
                    // backgroundColor, foregroundColor, fontColor, image, subtitle and title. Only
                    // the first two are read without a null check.
                    _tmpTileConfigCollection.add(
                            new TileEntry(
                                    _cursor.getString(0),
                                    _cursor.getString(1),
                                    _cursor.isNull(2) ? null : _cursor.getString(2),
                                    _cursor.isNull(3) ? null : _cursor.getString(3),
                                    _cursor.isNull(4) ? null : _cursor.getString(4),
                                    _cursor.isNull(5) ? null : _cursor.getString(5),
                                    _cursor.isNull(6) ? null : _cursor.getString(6),
                                    _cursor.isNull(7) ? null : _cursor.getString(7)
                            )
                    );
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
