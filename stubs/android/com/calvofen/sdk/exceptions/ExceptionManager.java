// Stand-in for the video SDK's exception manager (missing from the SDK copy): hands SDK errors to the registered listeners.
package com.calvofen.sdk.exceptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ExceptionManager {
    private static final List<ExceptionListener> listeners = new CopyOnWriteArrayList<>();

    private ExceptionManager() {
    }

    public static void register(ExceptionListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void sendException(Throwable throwable) {
        for (ExceptionListener listener : listeners) listener.onException(throwable);
    }
}
