/*
 * Callbacks the presenter uses to hand fetched images, upload results, deletion results and fetch
 * errors back to the gallery screen.
 */
package com.jalvito.shoper.ui.fragment.gallery;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.ProductImage;

public interface GalleryView {

    void setProductImages(Pagination<ProductImage> productImages);

    void onProductImageUploaded(boolean success, String imagePath);

    void onImageDeleted(int gfxId, boolean success);

    void onError(Throwable e);

}
