/*
 * Runs the two network calls of adding a product, creating the product and uploading its image,
 * and reports each outcome to the ProductAddView passed to the constructor. Each call builds a
 * service through ServiceGenerator, subscribes on a new thread, delivers on the Android main
 * thread, and is handed to BasePresenter's add. Success is reported from onNext and failure from
 * onError; onCompleted does nothing.
 */
package com.jalvito.shoper.ui.fragment.product.add;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.ProductImageBody;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.resource.ProductImagesApi;
import com.jalvito.shoper.service.api.resource.ProductsApi;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ProductAddPresenter extends BasePresenter {
    private ProductAddView productAddView;

    ProductAddPresenter(ProductAddView productAddView) {
        this.productAddView = productAddView;
    }

    /**
     * The server's reply is the new product's id, passed on as onProductAdd(true, id, null); on
     * error the id is 0 and the throwable is passed along.
     */
    void addProduct(Product product) {
        add(
                ServiceGenerator.createService(ProductsApi.class).insertProduct(product)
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
                                productAddView.onProductAdd(false, 0, e);
                            }

                            @Override
                            public void onNext(Integer productId) {
                                Timber.d("onNext: " + productId);
                                productAddView.onProductAdd(true, productId, null);
                            }
                        })
        );
    }

    /**
     * Both outcomes report body.getFile(), the file name the fragment put into the request; the
     * returned id is only logged.
     */
    void insertProductImage(ProductImageBody body) {
        add(
                ServiceGenerator.createService(ProductImagesApi.class).insertProductImage(body)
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
                                productAddView.onProductImageUploaded(false, body.getFile());
                            }

                            @Override
                            public void onNext(Integer gfxId) {
                                Timber.d("onNext: " + gfxId);
                                productAddView.onProductImageUploaded(true, body.getFile());
                            }
                        })
        );
    }
}
