package com.jalvito.shoper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.product.add.ProductAddFragment;

/**
 * Adds a product.
 */
public class ProductAddActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            showFragment(new ProductAddFragment());
        }
    }
}
