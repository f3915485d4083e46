/*
 * Fetches the data the parcel form needs and submits the finished parcel, reporting back through
 * ParcelAddView. getOrder requests the order and its product list together and hands them over as
 * one pair. insertParcel posts the Parcel and reports the new id or a failure. Both requests
 * subscribe on a new thread and observe on the main thread, and each subscription is passed to add
 * from BasePresenter.
 */
package com.jalvito.shoper.ui.fragment.parcel.add;

import android.util.Pair;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.OrderProduct;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.resource.OrderProductsApi;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.service.api.resource.ParcelsApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ParcelAddPresenter extends BasePresenter {

    /**
     * Called only from the main-thread observer callbacks below.
     */
    private ParcelAddView parcelAddView;

    public ParcelAddPresenter(ParcelAddView parcelAddView) {
        this.parcelAddView = parcelAddView;
    }

    public void getOrder(int orderId) {
        // zip waits for one item from each request and pairs them, so setOrder always receives the
        // order and its products together; a failure in either request goes to onError and
        // setOrder is not called. The products request is filtered to rows whose order_id equals
        // orderId.
        add(Observable.zip(ServiceGenerator.createService(OrdersApi.class).getOrder(orderId),
                ServiceGenerator.createService(OrderProductsApi.class)
                        .getOrderProducts(50, null, 1, 0,
                                ResourceFilter.equals("order_id", orderId)),
                new Func2<Order, Pagination<OrderProduct>, Pair<Order, Pagination<OrderProduct>>>() {
                    @Override
                    public Pair<Order, Pagination<OrderProduct>> call(Order order,
                                                                      Pagination<OrderProduct> orderProductList) {
                        return new Pair<>(order, orderProductList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pair<Order, Pagination<OrderProduct>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        // The fragment switches to its error state from this call.
                        parcelAddView.onError(e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Pair<Order, Pagination<OrderProduct>> data) {
                        Timber.d("onNext: " + data.first + " | " + data.second);
                        // data.first is the order and data.second its product page, matching the
                        // pairing above.
                        parcelAddView.setOrder(data.first, data.second);
                    }
                }));
    }

    public void insertParcel(Parcel parcel) {
        add(ServiceGenerator.createService(ParcelsApi.class).insertParcel(parcel)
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
                        // A failure is reported as id 0 with success false; the id carries meaning
                        // only when success is true.
                        parcelAddView.onParcelAdded(0, false);
                    }

                    @Override
                    public void onNext(Integer parcelId) {
                        Timber.e("onNext: " + parcelId);
                        // The id emitted by the API is forwarded as the new parcel's id.
                        parcelAddView.onParcelAdded(parcelId, true);
                    }
                }));
    }

}
