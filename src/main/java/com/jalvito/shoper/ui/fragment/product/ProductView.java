/*
 * Callbacks a ProductPresenter uses to hand a loaded product with its image page, or a load
 * failure, to the screen.
 */
package com.jalvito.shoper.ui.fragment.product;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;
import com.jalvito.shoper.service.api.model.ProductImage;

public interface ProductView {

    void setProduct(Product product, Pagination<ProductImage> productImagePagination);

    void onError(Throwable throwable);

}
