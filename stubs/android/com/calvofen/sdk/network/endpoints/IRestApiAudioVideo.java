// Video SDK REST endpoints (missing from the SDK copy): starts and stops a participant's audio or video; the server
// answers with the renegotiated media.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.json.MediaResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IRestApiAudioVideo {
    @POST("conferences/{id}/media/{participantId}/start")
    Call<MediaResponse> startMedia(@Path("id") String conferenceId, @Path("participantId") String participantId,
                                   @Body MediaBody body);

    @POST("conferences/{id}/media/{participantId}/stop")
    Call<MediaResponse> stopMedia(@Path("id") String conferenceId, @Path("participantId") String participantId,
                                  @Body MediaBody body);

    class MediaBody {
        public final boolean video;
        public final boolean audio;

        public MediaBody(boolean video, boolean audio) {
            this.video = video;
            this.audio = audio;
        }
    }
}
