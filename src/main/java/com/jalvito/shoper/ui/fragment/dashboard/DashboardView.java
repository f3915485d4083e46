/*
 * Callbacks through which the presenter delivers combined stats and activities, the version
 * string, or an error.
 */
package com.jalvito.shoper.ui.fragment.dashboard;

import com.jalvito.shoper.service.api.model.DashboardActivity;
import com.jalvito.shoper.service.api.model.DashboardStats;

import java.util.List;

public interface DashboardView {
    void setDashboard(DashboardStats dashboardStats, List<DashboardActivity> dashboardActivity);

    void setApiVersion(String apiVersion);

    void onError(Throwable e);
}
