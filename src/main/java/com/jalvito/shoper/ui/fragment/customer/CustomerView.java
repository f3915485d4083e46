/*
 * Callbacks through which the presenter delivers a loaded customer with its address page, or the
 * failure that ended loading.
 */
package com.jalvito.shoper.ui.fragment.customer;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.User;
import com.jalvito.shoper.service.api.model.UserAddress;

public interface CustomerView {
    void setCustomer(User user, Pagination<UserAddress> userAddressList);
    void onError(Throwable e);
}
