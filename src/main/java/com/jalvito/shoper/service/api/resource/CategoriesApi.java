/*
 * Declares the Retrofit calls for categories, mixing Observable, blocking and Callback styles.
 * Both list reads take limit, order, page, offset and filters.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.body.CategoryBody;
import com.jalvito.shoper.service.api.model.Category;
import com.jalvito.shoper.service.api.model.Pagination;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface CategoriesApi {
    @GET("/webapi/rest/categories")
    Observable<Pagination<Category>> getCategoriesObservable(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/categories")
    Pagination<Category> getCategories(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/categories")
    Observable<Integer> insertCategory(@Body CategoryBody categoryBody);

    @PUT("/webapi/rest/categories/{id}")
    Observable<Integer> updateCategory(@Path("id") int id,@Body Category category);

    @GET("/webapi/rest/categories/{id}")
    Category getCategory(@Path("id") int id);

    @GET("/webapi/rest/categories/{id}")
    void getCategory(@Path("id") int id, Callback<Category> callback);

    @DELETE("/webapi/rest/categories/{id}")
    Observable<Object> deleteCategory(@Path("id") int id);

}
