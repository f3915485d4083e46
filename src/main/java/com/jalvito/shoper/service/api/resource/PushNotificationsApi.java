/*
 * Registers, updates and removes a push-notification device, keyed in the path by a string
 * endpoint rather than an int id.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.GcmDevice;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

import rx.Observable;

public interface PushNotificationsApi {

    @POST("/webapi/rest/push-notifications")
    void addDevice(@Body GcmDevice body, Callback<String> callback);

    @DELETE("/webapi/rest/push-notifications/{id}")
    void deleteDevice(@Path("id") String deviceEndpoint, Callback<String> callback);

    @PUT("/webapi/rest/push-notifications/{id}")
    void updateDevice(@Path("id") String deviceEndpoint,@Body GcmDevice body, Callback<String> callback);

    @PUT("/webapi/rest/push-notifications/{id}")
    Observable<String> updateDevice(@Path("id") String deviceEndpoint, @Body GcmDevice body);
}
