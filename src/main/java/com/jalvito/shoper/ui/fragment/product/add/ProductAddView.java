/*
 * Callback contract through which the presenter reports product creation and image upload results
 * to the screen.
 */
package com.jalvito.shoper.ui.fragment.product.add;

public interface ProductAddView {
    void onProductAdd(boolean success, int productId, Throwable error);
    void onProductImageUploaded(boolean success, String imageFile);
}
