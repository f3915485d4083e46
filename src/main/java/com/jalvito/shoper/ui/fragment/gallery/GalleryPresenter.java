/*
 * Runs the gallery's three server calls (listing a product's images, uploading one and deleting
 * one) and reports each outcome back through the view interface it was built with. Every call
 * subscribes on a new thread and observes on the Android main thread, so the view callbacks can
 * touch the UI. Each subscription is passed to add from the base presenter. Empty onCompleted
 * handlers mean that a stream ending without a value reports nothing.
 */
package com.jalvito.shoper.ui.fragment.gallery;

import com.jalvito.shoper.service.api.ServiceGenerator;
import com.jalvito.shoper.service.api.body.ProductImageBody;
import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.ProductImage;
import com.jalvito.shoper.service.api.resource.ProductImagesApi;
import com.jalvito.shoper.service.api.util.ResourceFilter;
import com.jalvito.shoper.ui.fragment.BasePresenter;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GalleryPresenter extends BasePresenter {

    private GalleryView galleryView;

    public GalleryPresenter(GalleryView view) {
        this.galleryView = view;
    }

    public void getProductImages(int productId) {

        // Only images whose product_id equals productId are requested.
        add(ServiceGenerator.createService(ProductImagesApi.class)
                .getProductImages(50, null, 1, 0,
                        ResourceFilter.equals("product_id", productId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Pagination<ProductImage>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError: " + e);
                        e.printStackTrace();

                        galleryView.onError(e);
                    }

                    @Override
                    public void onNext(Pagination<ProductImage> result) {
                        Timber.d("onNext: " + result);

                        // The whole page of results goes to the view, which replaces its remote
                        // list with it.
                        galleryView.setProductImages(result);
                    }
                })
        );
    }

    public void insertProductImage(ProductImageBody productImageBody) {

        add(ServiceGenerator.createService(ProductImagesApi.class)
                .insertProductImage(productImageBody)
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

                        // Only the file name, not the full path, is reported, so the view matches
                        // it against its local paths; e.g. the local path /sdcard/DCIM/a.jpg
                        // contains a.jpg.
                        galleryView.onProductImageUploaded(false, productImageBody.getFile());
                    }

                    @Override
                    public void onNext(Integer result) {
                        Timber.d("onNext: " + result);

                        // The returned integer is only logged; any value counts as success.
                        galleryView.onProductImageUploaded(true, productImageBody.getFile());
                    }
                })
        );
    }

    public void deleteProductImage(int gfxId) {

        add(ServiceGenerator.createService(ProductImagesApi.class)
                .deleteProductImage(gfxId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.d("onError: " + e);

                        galleryView.onImageDeleted(gfxId, false);
                    }

                    @Override
                    public void onNext(Object result) {
                        Timber.d("onNext: " + result);

                        // Any emitted value counts as a successful delete of gfxId, whatever its
                        // content.
                        galleryView.onImageDeleted(gfxId, true);
                    }
                })
        );
    }


}
