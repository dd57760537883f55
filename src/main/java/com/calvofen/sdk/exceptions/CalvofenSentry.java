/*
 * The public constructor looks up a class by name, builds it with the Context, and caches its
 * onException(Throwable) Method. onException later forwards each throwable through that cached
 * Method. Every reflective failure is printed and swallowed, leaving sentry or onException null,
 * and forwarding then does nothing.
 */
package com.calvofen.sdk.exceptions;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards exceptions to com.calvofen.sentry.CalvofenSentry when that class is on the classpath. It is
 * resolved by reflection, so the SDK compiles without it.
 */
public class CalvofenSentry implements ExceptionListener {

    private final static String CLASS = "com.calvofen.sentry.CalvofenSentry";
    private final static String METHOD = "onException";
    private final static String TAG = CalvofenSentry.class.getSimpleName();

    /**
     * Both stay null when resolution fails. onException can only be set once sentry exists.
     */
    private Object sentry;
    private Method onException;

    /**
     * Leaves both fields null, so an instance built this way forwards nothing.
     */
    private CalvofenSentry() {
    }

    /**
     * getDeclaredMethod finds only methods declared on that exact class, not inherited ones. The
     * lookup needs a single Throwable parameter, and it returns null when no such method exists.
     */
    private Method getOnException(Object sentry) {
        try {
            return sentry.getClass().getDeclaredMethod(METHOD, Throwable.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Needs a public-or-declared constructor taking a Context. A missing class, a missing
     * constructor or a constructor that throws all end in null.
     */
    private static Object getCalvofenSentry(Context context) {
        try {
            final Class<?> clazz = Class.forName(CLASS);
            final Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onException(Throwable throwable) {
        try {
            // This guard makes the listener a no-op when either reflective step failed.
            if (null != sentry && null != onException)
                onException.invoke(sentry, throwable);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public CalvofenSentry(Context context) {
        sentry = getCalvofenSentry(context);
        // The method lookup needs the instance's class, so it is skipped when instantiation
        // failed.
        if (null != sentry) onException = getOnException(sentry);

        Log.d(CalvofenSentry.class.getSimpleName(), "CalvofenSentry: sentry := " + sentry);
        Log.d(CalvofenSentry.class.getSimpleName(), "CalvofenSentry: onException := " + onException);
    }
}
