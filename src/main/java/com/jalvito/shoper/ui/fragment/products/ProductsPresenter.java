/*
 * Runs the product API calls for ProductsFragment and hands each answer back through ProductsView.
 * Every method builds a ProductsApi service, runs the call on a new thread and delivers results on
 * the Android main thread, where the view may touch widgets. Each subscription is then registered
 * with the base presenter through add.
 */
package com.jalvito.shoper.ui.fragment.products;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.resource.ProductsApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ProductsPresenter extends BasePresenter {

    /**
     * Set once in the constructor; every callback below goes to this view.
     */
    private ProductsView productsView;

    public ProductsPresenter(ProductsView productsView) {
        this.productsView = productsView;
    }

    /**
     * Requests one page of 50 products with the given order, page number and filter string, where
     * filters may be null for an unfiltered list. A successful page goes to setProducts and any
     * failure goes to onError.
     */
    public void getProducts(String order, int page, String filters) {
        // subscribeOn moves the network call off the main thread, and observeOn brings delivery
        // back to it regardless of where the request ran.
        Subscription subscription = ServiceGenerator.createService(ProductsApi.class).getProducts(50, order, page, 0, filters)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pagination<Product>>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        productsView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<Product> pagination) {
                        Timber.d("onNext: " + pagination);
                        productsView.setProducts(pagination);
                    }
                });
        add(subscription);
    }

    /**
     * Fetches one product after an edit or add; success goes to onProductUpdated, while a failure
     * is only logged and the view is not told.
     */
    public void getProduct(final int productId) {
        Subscription subscription = ServiceGenerator.createService(ProductsApi.class).getProduct(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Product>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError: " + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Product product) {
                        Timber.d("onNext: " + product);
                        productsView.onProductUpdated(product);
                    }
                });
        add(subscription);
    }

    /**
     * Deletes by id and reports the outcome to onProductDeleted as a boolean. The integer the call
     * emits is only logged, so any emitted value counts as success.
     */
    public void deleteProduct(final int productId) {
        Subscription subscription = ServiceGenerator.createService(ProductsApi.class).deleteProduct(productId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError: " + e);
                        e.printStackTrace();
                        productsView.onProductDeleted(productId, false);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        Timber.d("onNext: " + integer);
                        productsView.onProductDeleted(productId, true);
                    }
                });
        add(subscription);
    }

}
