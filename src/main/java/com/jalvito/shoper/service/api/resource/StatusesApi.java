/*
 * Reads order statuses with blocking calls only, either a paged, filtered list or one status by
 * id. Failures surface as a thrown RetrofitError.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Status;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface StatusesApi {

    @GET("/webapi/rest/statuses")
    Pagination<Status> getStatuses(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/statuses/{id}")
    Status getStatus(@Path("id") int id);
}
