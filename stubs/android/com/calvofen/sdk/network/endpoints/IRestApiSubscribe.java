// Video SDK REST endpoints (missing from the SDK copy): subscriptions to conference notifications.
package com.calvofen.sdk.network.endpoints;

import com.calvofen.sdk.push.center.subscription.register.BaseSubscription;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IRestApiSubscribe {
    @POST("notifications/subscribe")
    Call<ResponseBody> subscribe(@Body Subscriptions subscriptions);

    @POST("notifications/unsubscribe")
    Call<ResponseBody> unsubscribe(@Body Subscriptions subscriptions);

    class Subscriptions {
        public final List<BaseSubscription> subscriptions;

        public Subscriptions(List<BaseSubscription> subscriptions) {
            this.subscriptions = subscriptions;
        }
    }
}
