/*
 * Declares create, read, update and delete calls for order products. All of them return
 * Observables, so no request is sent until a caller subscribes.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.OrderProduct;
import com.jalvito.shoper.service.api.model.Pagination;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface OrderProductsApi {

    @GET("/webapi/rest/order-products")
    Observable<Pagination<OrderProduct>> getOrderProducts(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @PUT("/webapi/rest/order-products/{id}")
    Observable<Integer> updateOrderProduct(@Path("id") int id,@Body OrderProduct orderProduct);

    @POST("/webapi/rest/order-products")
    Observable<Integer> insertOrderProduct(@Body OrderProduct orderProduct);

    @GET("/webapi/rest/order-products/{id}")
    Observable<OrderProduct> getOrderProduct(@Path("id") int id);

    @DELETE("/webapi/rest/order-products/{id}")
    Observable<Integer> deleteOrderProduct(@Path("id") int id);
}
