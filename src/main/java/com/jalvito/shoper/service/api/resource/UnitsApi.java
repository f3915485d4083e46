/*
 * Retrofit endpoint declarations for units: fetch one by id, or fetch a page of them. Both methods
 * are synchronous, so they block the calling thread until the parsed response arrives.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Unit;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UnitsApi {

    @GET("/webapi/rest/units/{id}")
    Unit getUnit(@Path("id") int id);

    @GET("/webapi/rest/units")
    Pagination<Unit> getUnits(
            @Query("limit") int limit,
            @Query("order") String order,
            @Query("page") int page,
            @Query("offset") int offset,
            @Query("filters") String filter
    );

}
