// Video SDK telemetry service (missing from the SDK copy): uploads a client report file of a conference to the
// telemetry server. The media engine's debug dumps are off (dolbyVoiceDebug).
package com.calvofen.sdk.services;

import com.calvofen.CalvofenSDK;
import com.calvofen.promise.Promise;
import com.calvofen.sdk.network.endpoints.IRestApiTelemetry;
import com.calvofen.sdk.services.telemetry.TelemetryAnswer;
import com.calvofen.sdk.utils.HttpHelper;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TelemetryService extends AbstractCalvofenService {
    public static boolean dolbyVoiceDebug = false;

    public TelemetryService(SdkEnvironmentHolder holder) {
        super(holder);
    }

    public Promise<TelemetryAnswer<Boolean>> upload(String conferenceId, File file) {
        return new Promise<>(solver -> {
            IRestApiTelemetry service = getCalvofenHttp().getServiceFallback(IRestApiTelemetry.class);
            if (null == service) {
                solver.reject(new IllegalStateException("The SDK is not initialized"));
                return;
            }
            long startTime = System.currentTimeMillis();
            HttpHelper.enqueue(service.upload("dump", conferenceId, CalvofenSDK.session().getParticipantId(), startTime,
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)), (response, body, error) -> {
                if (null != error) solver.reject(error);
                else solver.resolve(new TelemetryAnswer<>(startTime, response.headers(), response.isSuccessful()));
            });
        });
    }
}
