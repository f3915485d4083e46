/*
 * Retrofit endpoints for user addresses covering read, list, create, update and delete. Each
 * method returns an RxJava Observable, and the HTTP request runs when that Observable is
 * subscribed to.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.UserAddress;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UserAddressesApi {

    @GET("/webapi/rest/user-addresses/{id}")
    Observable<UserAddress> getUserAddress(@Path("id") int id);

    @POST("/webapi/rest/user-addresses")
    Observable<Object> insertUserAddress(@Body UserAddress userAddress);

    /**
     * The path id selects the record, and the full UserAddress object is serialized as the request
     * body.
     */
    @PUT("/webapi/rest/user-addresses/{id}")
    Observable<Object> updateUserAddress(@Path("id") int id, @Body UserAddress userAddress);

    /**
     * Paged listing; filter takes a JSON string such as the one from ResourceFilter.getFilter().
     */
    @GET("/webapi/rest/user-addresses")
    Observable<Pagination<UserAddress>> getUserAddresses(
            @Query("limit") int limit,
            @Query("order") String order,
            @Query("page") int page,
            @Query("offset") int offset,
            @Query("filters") String filter
    );

    @DELETE("/webapi/rest/user-addresses/{id}")
    Observable<Object> deleteUserAddress(@Path("id") int id);

}
