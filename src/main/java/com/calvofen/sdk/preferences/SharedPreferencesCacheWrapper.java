/*
 * Implements IPreferencesProvider over a SharedPreferences instance, with four per-type in-memory
 * maps in front of it. Reads look in the map for the requested type first and otherwise fall back
 * to SharedPreferences with the caller's default. Writes through EditorWrapper fill the matching
 * map on each put and stage the same value in a SharedPreferences.Editor that apply() persists.
 * Cached values therefore win over stored ones from the first put onward, before apply() runs.
 */
package com.calvofen.sdk.preferences;

import android.content.SharedPreferences;

import java.util.HashMap;

public class SharedPreferencesCacheWrapper implements IPreferencesProvider {
    /**
     * A key is looked up only in the map of the requested type, so getString for a key written
     * with putInt goes to SharedPreferences.
     */
    private HashMap<String, String> mStrings = new HashMap<>();
    private HashMap<String, Boolean> mBooleans = new HashMap<>();
    private HashMap<String, Long> mLongs = new HashMap<>();
    private HashMap<String, Integer> mInts = new HashMap<>();

    private SharedPreferences mPreferences;

    private SharedPreferencesCacheWrapper() {}

    public SharedPreferencesCacheWrapper(SharedPreferences preferences) {
        this();
        mPreferences = preferences;
    }

    @Override
    public boolean contains(String key) {
        if (mStrings.containsKey(key)) return true;
        if (mBooleans.containsKey(key)) return true;
        if (mLongs.containsKey(key)) return true;
        if (mInts.containsKey(key)) return true;
        return mPreferences.contains(key);
    }

    @Override
    public Editor edit() {
        return new EditorWrapper(this);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (mBooleans.containsKey(key)) {
            // Values here come from primitive puts, so unboxing never meets null.
            return mBooleans.get(key);
        }

        return mPreferences.getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        if (mInts.containsKey(key)) {
            return mInts.get(key);
        }

        return mPreferences.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        if (mLongs.containsKey(key)) {
            return mLongs.get(key);
        }

        return mPreferences.getLong(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        // A key cached with putString(key, null) returns null here rather than defValue, because
        // containsKey is true.
        if (mStrings.containsKey(key)) {
            return mStrings.get(key);
        }

        return mPreferences.getString(key, defValue);
    }

    public class EditorWrapper implements Editor {
        private SharedPreferencesCacheWrapper _wrapper;
        private SharedPreferences.Editor _editor;

        public EditorWrapper(SharedPreferencesCacheWrapper wrapper) {
            _wrapper = wrapper;
            _editor = _wrapper.mPreferences.edit();
        }


        @Override
        public void apply() {
            // apply() queues an asynchronous write, and commit() then writes synchronously on the
            // calling thread and its boolean result is discarded.
            _editor.apply();
            _editor.commit();
        }

        @Override
        public Editor putBoolean(String key, boolean value) {
            _wrapper.mBooleans.put(key, value);
            _editor.putBoolean(key, value);
            return this;
        }

        @Override
        public Editor putInt(String key, int value) {
            _wrapper.mInts.put(key, value);
            _editor.putInt(key, value);
            return this;
        }

        @Override
        public Editor putLong(String key, long value) {
            _wrapper.mLongs.put(key, value);
            _editor.putLong(key, value);
            return this;
        }

        @Override
        public Editor putString(String key, String value) {
            _wrapper.mStrings.put(key, value);
            _editor.putString(key, value);
            return this;
        }
    }
}
