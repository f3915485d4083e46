/*
 * Reads payments with blocking calls only, either a paged, filtered list or one payment by id.
 * These run on the calling thread, so a caller waits for the full HTTP round trip.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Payment;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PaymentsApi {

    @GET("/webapi/rest/payments")
    Pagination<Payment> getPayments(@Query("limit") int limit, @Query("order") String order, @Query("page") int page, @Query("offset") int offset, @Query("filters") String filters);

    @GET("/webapi/rest/payments/{id}")
    Payment getPayment(@Path("id") int id);
}
