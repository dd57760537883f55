// Video SDK telemetry answer (missing from the SDK copy): when a telemetry request started, the server's headers and
// its result.
package com.calvofen.sdk.services.telemetry;

import okhttp3.Headers;

public class TelemetryAnswer<TYPE> {
    public final long startTime;
    public final Headers headers;
    public final TYPE holder;

    public TelemetryAnswer(long startTime, Headers headers, TYPE holder) {
        this.startTime = startTime;
        this.headers = headers;
        this.holder = holder;
    }
}
