/*
 * Callbacks that OrderPresenter invokes on the main thread with loaded order data, parcels, load
 * errors and update outcomes.
 */
package com.jalvito.shoper.ui.fragment.order;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Parcel;

public interface OrderView {
    void setOrder(OrderPresenter.OrderPack orderPack);

    void setParcels(Pagination<Parcel> parcelPagination);

    void onError(Throwable e);

    void onOrderUpdate(boolean isSuccess, Throwable e);
}
