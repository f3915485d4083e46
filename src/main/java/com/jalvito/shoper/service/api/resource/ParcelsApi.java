/*
 * Declares Observable-based calls to list, create, read, update and delete parcels.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.body.ParcelBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ParcelsApi {

    @GET("/webapi/rest/parcels")
    Observable<Pagination<Parcel>> getParcels(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/parcels")
    Observable<Integer> insertParcel(@Body Parcel parcel);

    @PUT("/webapi/rest/parcels/{id}")
    Observable<Integer> updateParcel(@Path("id") int id,@Body ParcelBody parcelBody);

    @GET("/webapi/rest/parcels/{id}")
    Observable<Parcel> getParcel(@Path("id") int id);

    @DELETE("/webapi/rest/parcels/{id}")
    Observable<Integer> deleteParcel(@Path("id") int id);
}
