/*
 * Reads taxes synchronously, as a paged list shaped by limit, order, page, offset and filters, or
 * as one tax by id.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Tax;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface TaxesApi {

    @GET("/webapi/rest/taxes")
    Pagination<Tax> getTaxes(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/taxes/{id}")
    Tax getTax(@Path("id") int id);
}
