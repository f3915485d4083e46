/*
 * Declares shipping calls in two styles. Reads block and return parsed objects. Create, update and
 * delete return Observables whose response is left as a generic Object.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Shipping;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ShippingsApi {
    @GET("/webapi/rest/shippings")
    Pagination<Shipping> getShippings(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/shippings")
    Observable<Object> insertShipping(@Body Shipping shipping);

    @GET("/webapi/rest/shippings/{id}")
    Shipping getShipping(@Path("id") int id);

    @PUT("/webapi/rest/shippings/{id}")
    Observable<Object> updateShipping(@Path("id") int id, @Body Shipping shipping);

    @DELETE("/webapi/rest/shippings/{id}")
    Observable<Object> deleteShipping(@Path("id") int id);


}
