/*
 * Reads currencies with blocking Retrofit calls, either a paged, filtered list or one currency by
 * id. Each call runs on the caller's thread and throws RetrofitError on failure.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Currency;
import com.jalvito.shoper.service.api.model.Pagination;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface CurrenciesApi {

    @GET("/webapi/rest/currencies")
    Pagination<Currency> getCurrencies(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/currencies/{id}")
    Currency getCurrency(@Path("id") int id);
}
