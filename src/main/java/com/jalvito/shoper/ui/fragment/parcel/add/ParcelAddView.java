/*
 * Callbacks through which the presenter hands the fragment a loaded order with its products, a
 * parcel insert outcome, or a load failure.
 */
package com.jalvito.shoper.ui.fragment.parcel.add;

import com.jalvito.shoper.service.api.model.Order;
import com.jalvito.shoper.service.api.model.OrderProduct;
import com.jalvito.shoper.service.api.model.Pagination;

public interface ParcelAddView {

    void setOrder(Order order, Pagination<OrderProduct> orderProductList);

    void onParcelAdded(int parcelId, boolean success);

    void onError(Throwable throwable);
}
