/*
 * Runs the parcel API requests for one ParcelsView and reports each outcome back to it. Each
 * method builds the API through ServiceGenerator, does the request on a new thread, delivers
 * results on the Android main thread so the view can touch widgets, and hands the Subscription to
 * the base class with add. Load errors go to the view's onError, while update and delete failures
 * come back as a false result for that parcel id.
 */
package com.jalvito.shoper.ui.fragment.parcels;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.ParcelBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.resource.ParcelsApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ParcelsPresenter extends BasePresenter {

    private ParcelsView parcelsView;

    public ParcelsPresenter(ParcelsView parcelsView) {
        this.parcelsView = parcelsView;
    }

    public void getParcel(int parcelId) {
        // One parcel is fetched and passed to setParcel, which replaces its row; a failure goes to
        // the general onError, which puts the whole screen into the error state.
        Subscription subscription = ServiceGenerator.createService(ParcelsApi.class)
                .getParcel(parcelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Parcel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        parcelsView.onError(e);
                    }

                    @Override
                    public void onNext(Parcel response) {
                        Timber.d("onNext:" + response);
                        parcelsView.setParcel(response);
                    }
                });

        add(subscription);
    }

    public void getParcels(String order, int page, String filters) {
        // Page, sort key and filter string come from the caller, while 50 and 0 are the same for
        // every request; each page received goes to setParcels.
        Subscription subscription = ServiceGenerator.createService(ParcelsApi.class)
                .getParcels(50, order, page, 0, filters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pagination<Parcel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        parcelsView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Parcel> response) {
                        Timber.d("onNext: " + response);
                        parcelsView.setParcels(response);
                    }
                });

        add(subscription);
    }

    public void updateParcel(final int parcelId, ParcelBody body) {
        // Any emitted Integer counts as success, whatever its value, and only an error reports
        // false; parcelId is final so both callbacks can report it.
        Subscription subscription = ServiceGenerator.createService(ParcelsApi.class)
                .updateParcel(parcelId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        parcelsView.onParcelUpdated(parcelId, false);
                    }

                    @Override
                    public void onNext(Integer response) {
                        Timber.d("onNext: " + response);
                        parcelsView.onParcelUpdated(parcelId, true);
                    }
                });

        add(subscription);
    }

    public void deleteParcel(final int parcelId) {
        // Same mapping as updateParcel: an emitted value reports true to onParcelDeleted, an error
        // reports false.
        Subscription subscription = ServiceGenerator.createService(ParcelsApi.class)
                .deleteParcel(parcelId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        parcelsView.onParcelDeleted(parcelId, false);
                    }

                    @Override
                    public void onNext(Integer response) {
                        Timber.d("onNext: " + response);
                        parcelsView.onParcelDeleted(parcelId, true);
                    }
                });

        add(subscription);
    }
}
