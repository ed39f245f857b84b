/*
 * Retrofit service interface: each method POSTs its argument as a Gson-serialized JSON body to a
 * path relative to the base URL, and returns a Call that is executed or enqueued to get the typed
 * reply.
 */
package com.renritra.renritra.api;

import com.renritra.renritra.model.Basic_SendData;
import com.renritra.renritra.model.DashboardResponse;
import com.renritra.renritra.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface api {
    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("update")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);
}
