/*
 * Runs each OrdersApi or ParcelsApi request on a new background thread and delivers its result on
 * the Android main thread to the OrdersView given in the constructor. Each subscription is passed
 * to add() from BasePresenter. Each method maps one request to one view callback. Failed updates
 * go to onOrderUpdated with false, and other failures go to onError.
 */
package com.jalvito.shoper.ui.fragment.orders;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;
import com.jalvito.shoper.service.api.resource.OrdersApi;
import com.jalvito.shoper.service.api.resource.ParcelsApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OrdersPresenter extends BasePresenter {

    /**
     * Receives every result and error; the fragment itself when created from OrdersFragment.
     */
    private OrdersView ordersView;

    public OrdersPresenter(OrdersView ordersView) {
        this.ordersView = ordersView;
    }

    /**
     * Fetches one order and passes it to setOrder, which replaces the matching row.
     */
    public void getOrder(int orderId) {
        add(ServiceGenerator
                .createService(OrdersApi.class)
                .getOrder(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Order>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        ordersView.onError(e);
                    }

                    @Override
                    public void onNext(Order order) {
                        Timber.d("onNext: " + order);
                        ordersView.setOrder(order);
                    }
                }));
    }

    /**
     * Requests pages of 50 with the caller's sort string, page number and filter query, which may
     * be null.
     */
    public void getOrders(String order, int page, String filters) {
        add(ServiceGenerator
                .createService(OrdersApi.class)
                .getOrders(50, order, page, 0, filters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Pagination<Order>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        ordersView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Order> ordersPagination) {
                        Timber.d("onNext: " + ordersPagination);
                        ordersView.setOrders(ordersPagination);
                    }
                }));
    }

    /**
     * A failure is reported through onOrderUpdated with false rather than onError, so the list
     * stays visible and only a snackbar appears; the emitted Integer is only logged.
     */
    public void updateOrder(final int orderId, Order body) {
        add(ServiceGenerator
                .createService(OrdersApi.class)
                .updateOrder(orderId, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        ordersView.onOrderUpdated(orderId, false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Timber.d("onNext: " + integer);
                        ordersView.onOrderUpdated(orderId, true);
                    }
                }));
    }

    /**
     * Loads only the first page of up to 50 parcels of the order, sorted by parcel_id, so a picker
     * never lists more than 50.
     */
    public void getParcels(int orderId) {
        add(ServiceGenerator
                .createService(ParcelsApi.class)
                .getParcels(50, "parcel_id", 1, 0, ResourceFilter.equals("order_id", orderId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Pagination<Parcel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        ordersView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Parcel> parcelPagination) {
                        Timber.d("onNext: " + parcelPagination);
                        ordersView.setParcels(parcelPagination);
                    }
                }));
    }

}
