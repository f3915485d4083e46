/*
 * Loads a product and its images, uploads and deletes product images, and saves product edits
 * through the remote APIs. Each method builds an RxJava chain that does its work on a new
 * background thread and reports back on the Android main thread. The result always goes to the
 * matching ProductEditView callback. Every subscription is handed to the inherited add method.
 */
package com.jalvito.shoper.ui.fragment.product.edit;

import android.util.Pair;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.ProductImageBody;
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

class ProductEditPresenter extends BasePresenter {
    /**
     * Receives every result and error. It is set once in the constructor and is never replaced.
     */
    private ProductEditView productEditView;

    ProductEditPresenter(ProductEditView productEditView) {
        this.productEditView = productEditView;
    }

    void getProduct(int id) {
        // zip emits only after both the product request and the image request have produced a
        // value, so the view receives them together; if either request fails, the combined stream
        // errors and setProduct is not called.
        add(Observable.zip(ServiceGenerator.createService(ProductsApi.class).getProduct(id),
                ServiceGenerator.createService(ProductImagesApi.class).getProductImages(
                        50, null, 1, 0,
                        ResourceFilter.equals("product_id", id)),
                new Func2<Product, Pagination<ProductImage>, Pair<Product, Pagination<ProductImage>>>() {
                    @Override
                    public Pair<Product, Pagination<ProductImage>> call(
                            Product product,
                            Pagination<ProductImage> productImages) {
                        // Pairs the two results so that one onNext can deliver both.
                        return new Pair<>(product, productImages);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pair<Product, Pagination<ProductImage>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("onError: " + e);
                        e.printStackTrace();
                        // Only the general error callback runs here; the view gets no partial
                        // data.
                        productEditView.onError(e);
                    }

                    @Override
                    public void onNext(Pair<Product, Pagination<ProductImage>> response) {
                        Timber.d("onNext: " + response.first + " | " + response.second);
                        productEditView.setProduct(response.first, response.second);
                    }
                }));
    }

    void insertProductImage(ProductImageBody productImage) {
        add(ServiceGenerator.createService(ProductImagesApi.class).insertProductImage(productImage)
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
                        // On failure the view is given id 0 together with the file path, so it can
                        // tell which upload failed without having a real id.
                        productEditView.onProductImageUploaded(false, 0, productImage.getFile());
                    }

                    @Override
                    public void onNext(Integer id) {
                        Timber.d("onNext: " + id);
                        // The id returned by the API is passed on with the original file path, so
                        // the view can match the upload to its local image.
                        productEditView.onProductImageUploaded(true, id, productImage.getFile());
                    }
                }));
    }

    void updateProduct(int id, Product product) {
        // Sends the whole product object for the given id; the view learns only whether the update
        // succeeded.
        add(ServiceGenerator.createService(ProductsApi.class).updateProduct(id, product)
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
                        productEditView.onProductUpdate(false, e);
                    }

                    @Override
                    public void onNext(Integer response) {
                        Timber.d("onNext: " + response);
                        // The returned integer is only logged; any emitted value counts as success
                        // and no error is passed.
                        productEditView.onProductUpdate(true, null);
                    }
                }));
    }

    /**
     * gfxId is echoed back in both outcomes, so the view knows which image the result refers to.
     */
    void deleteProductImage(final int gfxId) {
        add(ServiceGenerator.createService(ProductImagesApi.class).deleteProductImage(gfxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Timber.d("onError: " + e);
                        productEditView.onProductImageDeleted(false, gfxId);
                    }

                    @Override
                    public void onNext(Integer response) {
                        Timber.d("onNext: " + response);
                        productEditView.onProductImageDeleted(true, gfxId);
                    }
                }));
    }
}
