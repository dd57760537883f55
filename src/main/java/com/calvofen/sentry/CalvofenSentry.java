/*
 * Sets up a Sentry client for the app and reports caught throwables to it as error-level events.
 * Construction runs internalInit once, which initialises SentryFacade and, unless
 * enableOverride(true) was called first, puts back the thread's previous default
 * uncaught-exception handler. onException reads the shared client from SentryFacade on every call.
 * On the first call with a client present it also tags that client with the device's video codecs,
 * then builds and sends the event. Each step catches its own exceptions and only logs them, so
 * neither construction nor reporting throws to the caller.
 */
package com.calvofen.sentry;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.util.Log;

import io.sentry.event.Event;
import io.sentry.event.EventBuilder;
import io.sentry.event.interfaces.ExceptionInterface;

import java.util.ArrayList;
import java.util.Objects;

import org.webrtc.MediaCodecVideoHelperFactory;

import sentryapi.SentryClient;
import sentryapi.SentryFacade;

import sentryandroid.SentryClientFactory;

public class CalvofenSentry
{
    private static final String TAG = CalvofenSentry.class.getSimpleName();

    private CalvofenSentry() {}

    /**
     * Static, so it affects every instance constructed after it is set; it is read only inside
     * internalInit.
     */
    private static boolean enableOverride = false;

    public static void enableOverride(boolean enableOverride)
    {
        CalvofenSentry.enableOverride = enableOverride;
    }

    private void internalInit(Context context)
    {
        try
        {
            //get default handler before init.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

            // The handler saved just above is taken before this call because init may install its
            // own default handler; it is restored below when override is off.
            SentryFacade.init("https://PUBLIC_KEY@sentry.io/PROJECT_ID", new SentryClientFactory(context));

            Log.d(TAG, "internalInit: handler ? " + Thread.getDefaultUncaughtExceptionHandler());
            Log.d(TAG, "internalInit: overriding the default thread uncaught handler ? " + (enableOverride? "true" : "false"));
            Log.d(TAG, "internalInit: if it's not the intended behaviour, please use the method CalvofenSentry.enableOverride(true/false)");

            // With override off, uncaught exceptions keep going to whatever handler existed before
            // init.
            if (!enableOverride)
                Thread.setDefaultUncaughtExceptionHandler(defaultHandler);

            {
                SentryClient client = SentryFacade.getClient();
                // getClient may return null when init failed, in which case the extra entry is
                // skipped.
                if (null != client)
                {
                    client.extra.put("sdk", "3.1.2");
                }
            }
        } catch (Exception e)
        {
            Log.d(TAG, "internalInit: init calvofen sentry ... failed");
            e.printStackTrace();
        }
    }

    public CalvofenSentry(Context context)
    {
        // Runs the private no-arg constructor first, which does nothing else.
        this();
        internalInit(context);
    }

    public static final int INITIAL_VALUE = 0;
    /**
     * Null until the first successful fetch in onException, so codec tags are added at most once
     * per instance; if fetching throws, it stays null and is retried on the next report.
     */
    private ArrayList<MediaCodecInfo> codecs;

    private String toString(MediaCodecInfo info)
    {
        return info.getName() + " encoder? " + info.isEncoder();
    }

    public void onException(Throwable e)
    {
        try
        {
            SentryClient client = SentryFacade.getClient();

            if (null != client)
            {
                if (null == codecs)
                {
                    codecs = MediaCodecVideoHelperFactory.getCodecs();

                    // Keys are numbered from zero; with three codecs the tags are codec.0, codec.1
                    // and codec.2, each valued like "name encoder? true".
                    int pos = INITIAL_VALUE;
                    for (MediaCodecInfo info : codecs)
                        client.tags.put("codec." + pos++, toString(info));
                }
            }
        } catch (Exception e1)
        {
            Log.d(TAG, "onException: initializising the codecs to dump :: error !");
            e1.printStackTrace();
        }

        try
        {
            //send error
            SentryClient client = SentryFacade.getClient();
            // A null client throws here, so the catch below logs it and no event is sent.
            Objects.requireNonNull(client);
            EventBuilder eventBuilder = new EventBuilder();
            eventBuilder.withMessage(e.getMessage());
            eventBuilder.withLevel(Event.Level.ERROR);
            eventBuilder.withSentryInterface(new ExceptionInterface(e), true);
            client.capture(eventBuilder);
        } catch (Exception e1)
        {
            Log.d(TAG, "onException: having exception raised while capturing exception...");
            e1.printStackTrace();
        }

    }
}
