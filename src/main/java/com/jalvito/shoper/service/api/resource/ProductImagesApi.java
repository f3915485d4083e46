/*
 * Declares Observable-based calls for product images. Both writes send a ProductImageBody while
 * reads return ProductImage, so the sent and received types differ.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.body.ProductImageBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.ProductImage;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ProductImagesApi {

    @GET("/webapi/rest/product-images")
    Observable<Pagination<ProductImage>> getProductImages(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/product-images")
    Observable<Integer> insertProductImage(@Body ProductImageBody productImage);

    @PUT("/webapi/rest/product-images/{id}")
    Observable<Integer> updateProductImage(@Path("id") int id,@Body ProductImageBody productImage);

    @GET("/webapi/rest/product-images/{id}")
    Observable<ProductImage> getProductImage(@Path("id") int id);

    @DELETE("/webapi/rest/product-images/{id}")
    Observable<Integer> deleteProductImage(@Path("id") int id);


}
