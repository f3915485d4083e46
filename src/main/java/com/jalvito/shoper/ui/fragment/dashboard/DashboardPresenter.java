/*
 * Loads dashboard data off the main thread and hands the results to a DashboardView. getDashboard
 * requests stats and the activity list together and combines them into one pair. getApiVersion
 * fetches the server's version string separately. Both methods deliver results and errors to the
 * same view on the main thread, and each passes its subscription to the inherited add.
 */
package com.jalvito.shoper.ui.fragment.dashboard;

import android.util.Pair;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.DashboardActivity;
import com.jalvito.shoper.service.api.model.DashboardStats;
import com.jalvito.shoper.service.api.resource.ApplicationVersionApi;
import com.jalvito.shoper.service.api.resource.DashboardActivitiesApi;
import com.jalvito.shoper.service.api.resource.DashboardStatsApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DashboardPresenter extends BasePresenter {
    /**
     * Receives every success and error callback from both requests.
     */
    private DashboardView dashboardView;

    public DashboardPresenter(DashboardView dashboardView) {
        this.dashboardView = dashboardView;
    }

    public void getDashboard() {
        DashboardStatsApi dashboardStatsApi = ServiceGenerator.createService(DashboardStatsApi.class);
        Observable<DashboardStats> dashboardStats = dashboardStatsApi.getDashboardStat();

        DashboardActivitiesApi dashboardActivitiesApi = ServiceGenerator.createService(DashboardActivitiesApi.class);
        // The three zero arguments are passed unchanged to the activities endpoint.
        final Observable<List<DashboardActivity>> dashboardActivities = dashboardActivitiesApi.getDashboardActivities(0, 0, 0);

        // zip waits until both requests have emitted and pairs their first values, so the view
        // gets stats and activities together or not at all; if either request fails, the combined
        // stream errors and onError runs once.
        Observable apiObservable = Observable.zip(dashboardStats, dashboardActivities,
            new Func2<DashboardStats, List<DashboardActivity>, Pair<DashboardStats, List<DashboardActivity>>>() {
                @Override
                public Pair<DashboardStats, List<DashboardActivity>> call(DashboardStats dashboardStats, List<DashboardActivity> dashboardActivityList) {
                    return new Pair<DashboardStats, List<DashboardActivity>>(dashboardStats, dashboardActivityList);
                }
            });

        // subscribeOn acts upstream wherever it appears in the chain, so the requests run on a new
        // thread, while observeOn delivers onNext and onError on the main thread, where the view
        // can touch its widgets.
        add(apiObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pair<DashboardStats, List<DashboardActivity>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and printed, then forwarded to the view.
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        dashboardView.onError(e);
                    }

                    @Override
                    public void onNext(Pair<DashboardStats, List<DashboardActivity>> dashboard) {
                        Timber.d("onNext: " + dashboard.first + " | " + dashboard.second);
                        // first holds the stats and second the activity list, in the order the zip
                        // function built the pair.
                        dashboardView.setDashboard(dashboard.first, dashboard.second);
                    }
                }));
    }

    /**
     * Runs independently of getDashboard, so a version failure does not stop the dashboard data,
     * and both requests may report errors to the view.
     */
    public void getApiVersion() {
        ApplicationVersionApi applicationVersionApi = ServiceGenerator.createService(ApplicationVersionApi.class);

        add(applicationVersionApi.getApplicationVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        dashboardView.onError(e);
                    }

                    @Override
                    public void onNext(String apiVersion) {
                        Timber.d("onNext: " + apiVersion.toString());
                        dashboardView.setApiVersion(apiVersion);
                    }
                }));
    }
}
