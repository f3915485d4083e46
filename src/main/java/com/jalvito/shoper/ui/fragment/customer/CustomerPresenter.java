/*
 * Loads one customer for CustomerView. The user record and that user's address page are requested
 * in parallel and zipped into a single pair. The zip emits only when both requests succeed, and a
 * failure in either one reaches the view's onError. Work runs on a new thread, but results are
 * delivered on the Android main thread, so view updates happen there.
 */
package com.jalvito.shoper.ui.fragment.customer;

import android.util.Pair;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.User;
import com.jalvito.shoper.service.api.model.UserAddress;
import com.jalvito.shoper.service.api.resource.UserAddressesApi;
import com.jalvito.shoper.service.api.resource.UsersApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CustomerPresenter extends BasePresenter {

    private CustomerView customerView;

    public CustomerPresenter(CustomerView customerView) {
        this.customerView = customerView;
    }

    public void getCustomer(final int customerId) {
        // The subscription is passed to add from BasePresenter; the address request is filtered to
        // addresses whose user_id equals customerId.
        add(Observable.zip(ServiceGenerator.createService(UsersApi.class).getUser(customerId),
                ServiceGenerator.createService(UserAddressesApi.class).getUserAddresses(50, null, 1, 0,
                        ResourceFilter.equals("user_id", customerId)), new Func2<User, Pagination<UserAddress>, Pair<User, Pagination<UserAddress>>>() {
                    @Override
                    public Pair<User, Pagination<UserAddress>> call(User user, Pagination<UserAddress> userAddressPagination) {
                        return new Pair<>(user, userAddressPagination);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pair<User, Pagination<UserAddress>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        customerView.onError(e);
                    }

                    @Override
                    public void onNext(Pair<User, Pagination<UserAddress>> pair) {
                        Timber.d("onNext: " + pair.first + " | " + pair.second);
                        // Passes both halves on unchanged; the view handles a null address page.
                        customerView.setCustomer(pair.first, pair.second);
                    }
                }));
    }
}
