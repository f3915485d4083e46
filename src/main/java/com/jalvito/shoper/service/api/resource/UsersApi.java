/*
 * Retrofit endpoints for users with read, list, create, update and delete, each returned as an
 * RxJava Observable that performs the HTTP call once subscribed.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.User;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UsersApi {

    @GET("/webapi/rest/users/{id}")
    Observable<User> getUser(@Path("id") int id);

    @DELETE("/webapi/rest/users/{id}")
    Observable<Object> deleteUser(@Path("id") int id);

    @POST("/webapi/rest/users")
    Observable<Object> insertUser(@Body User user);

    @PUT("/webapi/rest/users/{id}")
    Observable<Object> updateUser(@Path("id") int id, @Body User user);

    /**
     * Unlike the other list endpoints in these interfaces, the response is parsed as a plain List
     * of users, with no Pagination wrapper.
     */
    @GET("/webapi/rest/users")
    Observable<List<User>> getUsers(
            @Query("limit") int limit,
            @Query("order") String order,
            @Query("page") int page,
            @Query("offset") int offset,
            @Query("filters") String filter
    );

}
