/*
 * Fetches the dashboard statistics once for each subscription to the returned Observable.
 */
package com.jalvito.shoper.service.api.resource;

import com.jalvito.shoper.service.api.model.DashboardStats;

import retrofit.http.GET;

import rx.Observable;

public interface DashboardStatsApi {
    @GET("/webapi/rest/dashboard-stats")
    Observable<DashboardStats> getDashboardStat();
}
