/*
 * Declares Observable-based create, read, update and delete calls for orders. The list call takes
 * limit, order, page, offset and filters as query values.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Pagination;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface OrdersApi {

    @GET("/webapi/rest/orders")
    Observable<Pagination<Order>> getOrders(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @PUT("/webapi/rest/orders/{id}")
    Observable<Integer> updateOrder(@Path("id") int id,@Body Order order);

    @POST("/webapi/rest/orders")
    Observable<Integer> insertOrder(@Body Order order);

    @GET("/webapi/rest/orders/{id}")
    Observable<Order> getOrder(@Path("id") int id);

    @DELETE("/webapi/rest/orders/{id}")
    Observable<Integer> deleteOrder(@Path("id") int id);
}
