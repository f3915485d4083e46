/*
 * Declares producer calls in two styles. Reads block and return parsed objects, while writes
 * return Observables that send nothing until subscribed.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Producer;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ProducersApi {

    @GET("/webapi/rest/producers")
    Pagination<Producer> getProducers(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @POST("/webapi/rest/producers")
    Observable<Object> insertProducer(@Body Producer producer);

    @GET("/webapi/rest/producers/{id}")
    Producer getProducer(@Path("id") int id);

    @PUT("/webapi/rest/producers/{id}")
    Observable<Object> updateProducer(@Path("id") int id,@Body Producer producer);

    @DELETE("/webapi/rest/producers/{id}")
    Observable<Object> deleteProducer(@Path("id") int id);


}
