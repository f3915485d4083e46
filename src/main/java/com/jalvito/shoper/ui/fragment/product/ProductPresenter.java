/*
 * Loads product data for a ProductView over the API and reports back on the main thread. Both
 * getProduct overloads request the product's images filtered by product_id; the Product overload
 * reuses the given product, while the id overload also fetches the product and pairs it with the
 * images. Work runs on a new thread, results go to setProduct, failures to onError, and each
 * subscription is handed to BasePresenter through add.
 */
package com.jalvito.shoper.ui.fragment.product;

import android.util.Pair;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductImage;
import com.jalvito.shoper.service.api.resource.ProductImagesApi;
import com.jalvito.shoper.service.api.resource.ProductsApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ProductPresenter extends BasePresenter {

    /**
     * The view to call back, assigned once in the constructor.
     */
    public ProductView productView;

    public ProductPresenter(ProductView productView) {
        this.productView = productView;
    }

    public void getProduct(final Product product) {
        // Only images are requested; the product passed in is returned unchanged with the image
        // page, so its fields are not refreshed from the server.
        add(ServiceGenerator.createService(ProductImagesApi.class)
                .getProductImages(50, null, 1, 0, ResourceFilter.equals("product_id", product.getProductId())).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Pagination<ProductImage>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        // The view turns this into its error state.
                        productView.onError(e);
                    }

                    @Override
                    public void onNext(final Pagination<ProductImage> productImagePagination) {
                        Timber.d("onNext: " + productImagePagination);
                        productView.setProduct(product, productImagePagination);
                    }
                }));
    }

    public void getProduct(final int id) {
        // zip waits for both requests and emits one Pair; if either fails, onError runs once and
        // nothing is rendered.
        add(Observable.zip(ServiceGenerator.createService(ProductsApi.class).getProduct(id), ServiceGenerator.createService(ProductImagesApi.class)
                .getProductImages(50, null, 1, 0, ResourceFilter.equals("product_id", id)), new Func2<Product, Pagination<ProductImage>, Pair<Product, Pagination<ProductImage>>>() {
            @Override
            public Pair<Product, Pagination<ProductImage>> call(Product product, Pagination<ProductImage> productImagePagination) {
                return new Pair<>(product, productImagePagination);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<Pair<Product, Pagination<ProductImage>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Timber.e("onError: " + e);
                e.printStackTrace();
                productView.onError(e);
            }

            @Override
            public void onNext(Pair<Product, Pagination<ProductImage>> productResponse) {
                Timber.d("onNext: " + productResponse.first + " | " + productResponse.second);
                productView.setProduct(productResponse.first, productResponse.second);
            }
        }));
    }

}
