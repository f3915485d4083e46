/*
 * Reads the version as a string, from a path outside the /webapi/rest prefix.
 */
package com.jalvito.shoper.service.api.resource;

import retrofit.http.GET;

import rx.Observable;

public interface ApplicationVersionApi {
    @GET("/console/debug/version")
    Observable<String> getApplicationVersion();
}
