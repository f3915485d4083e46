package com.jalvito.shoper.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jalvito.shoper.ui.fragment.categories.CategoriesFragment;
import com.jalvito.shoper.ui.fragment.categories.select.CategoriesSelectFragment;

/**
 * Categories for the products filter (extra-mode 0) or one category for a product (extra-mode 1).
 */
public class CategoriesActivity extends BaseActivity {

    public static final String EXTRA_MODE = "extra-mode";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            if (getIntent().getIntExtra(EXTRA_MODE, 0) == 1) {
                showFragment(new CategoriesSelectFragment());
            } else {
                showFragment(new CategoriesFragment());
            }
        }
    }
}
