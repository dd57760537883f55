/*
 * Creates JCA cryptographic objects, answers analytics events with only a debug log line, and
 * supplies a single-thread executor. The kind passed to the constructor decides what
 * createInstance builds: kind 2 yields a Cipher and any other kind a Signature. For either type, a
 * null provider uses the platform's default provider lookup, while a non-null provider restricts
 * the lookup to that provider. The lookup exceptions are not caught and reach the caller.
 */
package app.security;

import android.os.Bundle;
import android.util.Log;

import analytics.EventLogger;

import app.tasks.ProviderLookup;

import concurrency.ExecutorConfig;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import lifecycle.Lifecycle2;

public class ProviderFactory implements ProviderLookup, EventLogger, Lifecycle2 {
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The kind is fixed at construction, so one instance always builds the same object type;
        // for example, new ProviderFactory(2) with "AES/GCM/NoPadding" returns a Cipher.
        switch (kind) {
            case 2:
                if (provider == null) {
                    return Cipher.getInstance(algorithm);
                } else {
                    return Cipher.getInstance(algorithm, provider);
                }

            default:
                if (provider == null) {
                    return Signature.getInstance(algorithm);
                } else {
                    return Signature.getInstance(algorithm, provider);
                }
        }
    }

    @Override
    public void logEvent(String eventName, Bundle eventData) {
        // The event name and data are ignored; the only effect is this message, and it is written
        // only when DEBUG logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public Object newExecutor() {
        // Every call creates a new executor whose threads come from the shared
        // ExecutorConfig.threadFactory; requireNonNull throws NullPointerException with this
        // message if the factory method returns null.
        return (ExecutorService) Objects.requireNonNull(
                Executors.newSingleThreadExecutor(ExecutorConfig.threadFactory),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
