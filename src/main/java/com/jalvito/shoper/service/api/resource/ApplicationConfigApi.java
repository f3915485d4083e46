/*
 * Fetches the application config from one endpoint in two ways. One is asynchronous through a
 * Retrofit Callback; the other is a blocking call that returns the parsed object.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.ApplicationConfig;

import retrofit.Callback;
import retrofit.http.GET;

public interface ApplicationConfigApi {
    @GET("/webapi/rest/application-config")
    void getApplicationConfig(Callback<ApplicationConfig> callback);

    @GET("/webapi/rest/application-config")
    ApplicationConfig getApplicationConfig();
}
