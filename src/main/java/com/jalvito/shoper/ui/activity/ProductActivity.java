package com.jalvito.shoper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.product.ProductFragment;
import com.jalvito.shoper.ui.fragment.product.edit.ProductEditFragment;

/**
 * Shows a product, or its edit form when started in edit mode.
 */
public class ProductActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(getIntent().getBooleanExtra("extra-edit-mode", false) ? new ProductEditFragment() : new ProductFragment());
        }
    }
}
