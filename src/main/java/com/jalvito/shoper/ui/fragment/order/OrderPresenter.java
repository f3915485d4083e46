/*
 * Loads and updates one order for the order screen through the REST service interfaces and reports
 * the results to an OrderView. Each request is built with ServiceGenerator, subscribed on a new
 * thread and observed on the Android main thread, so view callbacks can touch widgets; its
 * subscription is handed to the base presenter's add. getOrder fetches the order and its products
 * together and packs them into an OrderPack, whose getOrderDiscount sums the per-product
 * discounts. getParcels and updateOrder each make one call. Every failure is logged and passed to
 * the view rather than thrown.
 */
package com.jalvito.shoper.ui.fragment.order;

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

import java.math.BigDecimal;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class OrderPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback below reports to it.
     */
    private OrderView orderView;

    public OrderPresenter(OrderView orderView) {
        this.orderView = orderView;
    }

    public void getOrder(final int orderId) {
        // zip waits until both the order and its product page have arrived, then emits one
        // OrderPack. If either call fails, onError runs and setOrder is not called. The product
        // request is filtered to rows whose order_id equals orderId.
        add(Observable.zip(
                ServiceGenerator.createService(OrdersApi.class).getOrder(orderId),
                ServiceGenerator.createService(OrderProductsApi.class).getOrderProducts(50, null, 1, 0, ResourceFilter.equals("order_id", orderId)),
                new Func2<Order, Pagination<OrderProduct>, OrderPack>() {
                    @Override
                    public OrderPack call(Order order, Pagination<OrderProduct> orderProductPagination) {
                        return new OrderPack(order, orderProductPagination);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<OrderPack>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        orderView.onError(e);
                    }

                    @Override
                    public void onNext(OrderPack orderPack) {
                        Timber.d(orderPack.toString());
                        orderView.setOrder(orderPack);
                    }
                }));
    }


    public void getParcels(final int orderId) {
        // Fetches the parcels whose order_id equals orderId. The resulting Pagination is passed to
        // the view without being inspected, even when its list is empty.
        add(ServiceGenerator.createService(ParcelsApi.class).getParcels(50, "send_date", 1, 0, ResourceFilter.equals("order_id", orderId))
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
                        orderView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Parcel> parcelPagination) {
                        Timber.d("onNext: " + parcelPagination);
                        orderView.setParcels(parcelPagination);

                    }
                }));
    }

    public void updateOrder(int orderId, Order order) {
        // The server's Integer reply is only logged. The view learns only success or failure, and
        // the throwable is set only on failure.
        add(ServiceGenerator.createService(OrdersApi.class).updateOrder(orderId, order)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        orderView.onOrderUpdate(false, e);
                    }

                    @Override
                    public void onNext(Integer orderResponse) {
                        Timber.d("onNext: " + orderResponse);
                        orderView.onOrderUpdate(true, null);
                    }
                }));
    }

    /**
     * Holds the results of getOrder's two calls. As a non-static inner class, each instance keeps
     * a reference to the presenter that created it.
     */
    public class OrderPack {

        private Order order;
        private Pagination<OrderProduct> orderProductPagination;

        public OrderPack() {
        }

        public OrderPack(Order order, Pagination<OrderProduct> orderProductPagination) {
            this.order = order;
            this.orderProductPagination = orderProductPagination;
        }

        public void setOrder(Order order) {
            this.order = order;
        }

        public void setOrderProductPagination(Pagination<OrderProduct> orderProductPagination) {
            this.orderProductPagination = orderProductPagination;
        }

        public Order getOrder() {
            return order;
        }

        public Pagination<OrderProduct> getOrderProductPagination() {
            return orderProductPagination;
        }

        /**
         * Returns the total money discount over the listed products, or 0 when the pagination or
         * its list is null.
         */
        public float getOrderDiscount() {
            if (orderProductPagination != null && orderProductPagination.getList() != null) {
                BigDecimal orderDiscount = BigDecimal.valueOf(0f);
                for (OrderProduct orderProduct : orderProductPagination.getList()) {

                    // Products with a null or zero percentage add nothing to the total.
                    if (orderProduct.getDiscountPerc() != null && orderProduct.getDiscountPerc() != 0) {
                        // The percentage is set to four decimal places before dividing, and divide
                        // keeps that scale, so 15 becomes 0.1500 and 12.5 becomes 0.1250.
                        BigDecimal discountPerc = BigDecimal
                                .valueOf(orderProduct.getDiscountPerc()).setScale(4, BigDecimal.ROUND_HALF_UP)
                                .divide(BigDecimal.valueOf(100f), BigDecimal.ROUND_HALF_UP);
                        // The per-unit discount is rounded to cents before it is multiplied by
                        // quantity. For example, a price of 20.0 at 0.1500 gives 3.00, and with
                        // quantity 3 this adds 9 to the total.
                        BigDecimal discountMn = BigDecimal.valueOf(orderProduct.getPrice())
                                .multiply(discountPerc).setScale(2, BigDecimal.ROUND_HALF_UP)
                                .multiply(BigDecimal.valueOf(orderProduct.getQuantity()));
                        orderDiscount = orderDiscount.add(discountMn);
                    }
                }

                // The exact decimal sum is converted to float at the end, so it can lose
                // precision.
                return orderDiscount.floatValue();

            } else
                return 0f;
        }

        @Override
        public String toString() {
            return "OrderPack{" +
                    "order=" + order +
                    ", orderProductPagination=" + orderProductPagination +
                    '}';
        }
    }

}
