/*
 * Callbacks through which ProductsPresenter returns page loads, single-product updates, delete
 * outcomes and load errors to the screen.
 */
package com.jalvito.shoper.ui.fragment.products;

import com.jalvito.shoper.service.api.model.Pagination;
import com.jalvito.shoper.service.api.model.Product;

public interface ProductsView {

    void setProducts(Pagination<Product> pagination);

    void onProductUpdated(Product product);

    void onProductDeleted(int productId, boolean success);

    void onError(Throwable e);

}
