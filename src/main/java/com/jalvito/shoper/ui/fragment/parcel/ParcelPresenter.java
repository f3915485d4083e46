/*
 * Loads and updates one parcel through the parcels API and reports the results to a ParcelView.
 * Each method builds a service with ServiceGenerator, runs the request on a new thread, delivers
 * the result on the Android main thread, and registers the subscription through add. Load failures
 * go to onError, while update outcomes, success or failure, both go to onParcelUpdated along with
 * the parcel id.
 */
package com.jalvito.shoper.ui.fragment.parcel;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.ParcelBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.resource.ParcelsApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ParcelPresenter extends BasePresenter {
    /**
     * The screen that receives every callback; set once in the constructor.
     */
    private ParcelView parcelView;

    public ParcelPresenter(ParcelView parcelView) {
        this.parcelView = parcelView;
    }

    public void getParcel(final int parcelId) {
        Observable<Parcel> observable = ServiceGenerator.createService(ParcelsApi.class)
                .getParcel(parcelId);
        // observeOn routes the callbacks to the main thread so the view can touch its widgets, and
        // subscribeOn runs the network call on a fresh thread.
        add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Parcel>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError: " + e);
                        e.printStackTrace();

                        parcelView.onError(e);
                    }

                    @Override
                    public void onNext(Parcel parcel) {
                        Timber.d("onNext: " + parcel);

                        parcelView.setParcel(parcel);
                    }
                }));
    }

    /**
     * Finds the parcel for an order by requesting a page filtered on order_id equal to orderId and
     * taking the first entry.
     */
    public void getParcelByOrderId(final int orderId) {
        Observable<Pagination<Parcel>> observable = ServiceGenerator.createService(ParcelsApi.class)
                .getParcels(50, "parcel_id", 1, 0,
                        ResourceFilter.equals("order_id", orderId));
        add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Pagination<Parcel>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();

                        parcelView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Parcel> pagination) {
                        Timber.d("onNext: " + pagination);

                        // A count of zero means no parcel exists for the order; it becomes an
                        // error, so the view goes down the same path as a failed request.
                        if (pagination.getCount() > 0) {
                            parcelView.setParcel(pagination.getList().get(0));
                        } else {
                            parcelView.onError(new IllegalStateException("No shipment for order " + orderId));
                        }
                    }
                }));
    }

    public void updateParcel(final int parcelId, ParcelBody parcelBody) {
        Observable<Integer> observable = ServiceGenerator.createService(ParcelsApi.class)
                .updateParcel(parcelId, parcelBody);
        add(observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();

                        // A failed update is reported as false rather than through onError, so the
                        // loaded details stay on screen.
                        parcelView.onParcelUpdated(parcelId, false);
                    }

                    @Override
                    public void onNext(Integer result) {
                        Timber.d("onNext: " + result);

                        // Any emitted value counts as success; the returned integer is only
                        // logged.
                        parcelView.onParcelUpdated(parcelId, true);
                    }
                }));
    }
}
