/*
 * Reads deliveries through blocking calls only: a paged list built from limit, order, page, offset
 * and filters, or one delivery by id. Any network or HTTP error surfaces as a thrown
 * RetrofitError.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Delivery;
import com.jalvito.shoper.service.api.model.Pagination;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface DeliveriesApi {

    @GET("/webapi/rest/deliveries")
    Pagination<Delivery> getDeliveries(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/deliveries/{id}")
    Delivery getDelivery(@Path("id") int id);
}
