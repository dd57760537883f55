// Video SDK REST endpoints (missing from the SDK copy): the video qualities wanted per participant.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.services.simulcast.ParticipantQuality;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiSimulcast {
    @POST("conferences/{id}/simulcast")
    Call<ResponseBody> simulcast(@Path("id") String conferenceId, @Body ParticipantExpectedQualityBody body);

    class ParticipantExpectedQualityBody {
        public final List<ParticipantQuality> qualities;

        public ParticipantExpectedQualityBody(List<ParticipantQuality> qualities) {
            this.qualities = qualities;
        }
    }
}
