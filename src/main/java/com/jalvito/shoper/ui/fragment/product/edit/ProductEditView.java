/*
 * Callbacks through which the presenter hands loaded data, upload, deletion and update outcomes,
 * and load errors back to the screen, all on the main thread.
 */
package com.jalvito.shoper.ui.fragment.product.edit;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductImage;

public interface ProductEditView {
    void setProduct(Product product, Pagination<ProductImage> productImages);

    /**
     * On failure gfxId is 0, and file identifies which upload failed.
     */
    void onProductImageUploaded(boolean success, int gfxId, String file);

    void onProductImageDeleted(boolean success, int gfxId);

    void onError(Throwable err);

    void onProductUpdate(boolean success, Throwable err);
}
