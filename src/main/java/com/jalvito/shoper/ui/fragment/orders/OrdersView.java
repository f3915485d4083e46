/*
 * Callbacks through which OrdersPresenter delivers request results and errors to the orders
 * screen, each called on the main thread.
 */
package com.jalvito.shoper.ui.fragment.orders;

import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;

public interface OrdersView {

    void setOrder(Order order);

    void setOrders(Pagination<Order> ordersPagination);

    /**
     * success is false when the update request failed.
     */
    void onOrderUpdated(int orderId, boolean success);

    void setParcels(Pagination<Parcel> parcelPagination);

    void onError(Throwable throwable);

}
