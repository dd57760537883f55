package com.calvofen.sdk.log.endpoints;

import com.calvofen.sdk.log.models.Connect;
import com.calvofen.sdk.log.models.Disconnect;
import com.calvofen.sdk.log.models.Identify;
import com.calvofen.sdk.log.models.Logout;

import pf.e0_2;

import ug.a_2;

import xg.k_2;
import xg.o_2;

/**
 * Four session reports, one per event model; LogFactory builds every model with the same sessionId
 * so the events can be matched to one another.
 */
public interface LogEndpoints {
    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/connect")
    a_2<e0_2> connect(@xg.a_2 Connect connect);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/disconnect")
    a_2<e0_2> disconnect(@xg.a_2 Disconnect disconnect);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/identify")
    a_2<e0_2> identify(@xg.a_2 Identify identify);

    @k_2("Content-Type: application/json")
    @o_2("api/v1/android/logout")
    a_2<e0_2> logout(@xg.a_2 Logout logout);
}
