/*
 * Fetches dashboard activities as an Observable that sends the request on subscription; limit,
 * type and time are ints, so they are always present in the query.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.DashboardActivity;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface DashboardActivitiesApi {

    @GET("/webapi/rest/dashboard-activities")
    Observable<List<DashboardActivity>> getDashboardActivities(@Query("limit") int limit, @Query("type") int type, @Query("time") int time);
}
