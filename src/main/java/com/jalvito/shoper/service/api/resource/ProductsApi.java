/*
 * Declares Observable-based list, create, read, update and delete calls for products. The same
 * Product type is sent on writes and returned on reads.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ProductsApi {

    @GET("/webapi/rest/products")
    Observable<Pagination<Product>> getProducts(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/products")
    Observable<Integer> insertProduct(@Body Product product);

    @PUT("/webapi/rest/products/{id}")
    Observable<Integer> updateProduct(@Path("id") int id,@Body Product product);

    @GET("/webapi/rest/products/{id}")
    Observable<Product> getProduct(@Path("id") int id);

    @DELETE("/webapi/rest/products/{id}")
    Observable<Integer> deleteProduct(@Path("id") int id);


}
